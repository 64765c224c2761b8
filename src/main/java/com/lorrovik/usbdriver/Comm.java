/*
 * Finds one attached USB device by fixed vendor and product id, opens it and exchanges escaped
 * byte frames with it over bulk endpoints. InitPort locates the device, checks permission, takes
 * the endpoints of interface 0 and opens the connection. SetupComPort then starts a RecvThread
 * that copies every byte it reads into the static FifoBuffer queue while the connection field is
 * non-null. SendCommand empties that queue and writes a frame byte by byte, and ReceiveCommand
 * takes bytes back out, undoing the escapes and checking a CRC16 when a flag bit asks for it.
 * CloseComPort nulls the connection, which ends the receive loop.
 */
package com.lorrovik.usbdriver;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

// USBHost 设备接口类
public class Comm {
    private static final String TAG = "HID";
    /**
     * The same string builds both the permission PendingIntent and the receiver's IntentFilter, so
     * the two must stay equal or the user's answer never reaches USBBroadcastReceiver.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION"; // 用于广播接收者判断

    private UsbManager manager  = null;         // Usb总体管理
    private UsbDevice device  = null;           // 存储设备信息
    private UsbInterface usbinterface = null;   // 存储接口信息
    private UsbEndpoint tmpEndpoint = null;     // 存储端点信息
    private UsbEndpoint endpointIn = null;      // 存储接收端点
    private UsbEndpoint endpointOut = null;     // 存储发送端点
    /**
     * RecvThread tests this field in its loop while CloseComPort clears it from another thread;
     * volatile makes the null visible to the reader so the loop can end.
     */
    private volatile UsbDeviceConnection connection = null;
    /**
     * InitPort opens a device only when both ids match exactly; any other device in the list is
     * only logged.
     */
    private int vid = 1155, pid = 22352;     // 设备的vid和pid

    /**
     * In the shown code this is used only to render sent and received frames as hex text for the
     * log.
     */
    Function fun = new Function();

    // 初始化串口
    public boolean InitPort(Activity activity, int iBaudRate) {
        // Returns true only when the matching device is found, permission is already held and
        // openDevice succeeds; the endpoint and connection fields filled here are what
        // SendCommand, RecvThread and the buffer-draining methods later use.
        manager = (UsbManager) activity.getSystemService(Context.USB_SERVICE); // 获取

        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
        Log.v(TAG, "get device list size = " + deviceList.size());

        // After this loop device holds the match, or with no match the last device listed; with an
        // empty list it keeps whatever it held before, which is null on the first call, hence the
        // full recheck below.
        Iterator<UsbDevice> iterator = deviceList.values().iterator();
        while(iterator.hasNext()){
            device = iterator.next();    // 依次取出每一个USBDevice
            // 打印出vid和pid
            Log.v(TAG, "vid: " + device.getVendorId() + "\t pid: " + device.getProductId());

            if (device.getVendorId() == vid && device.getProductId() == pid) {  // 如果有vid和pid的设备，可以不做打印
                break;
            }
        }
        if (device != null&&device.getVendorId() == vid && device.getProductId() == pid) {  // 如果存在vid和pid设备
            Log.v(TAG, "find device:" + device.getVendorId() + "\t pid: " + device.getProductId());

            // 获取USB设备权限
            PendingIntent mPermissionIntent = PendingIntent.getBroadcast(activity, 0, new Intent(ACTION_USB_PERMISSION), 0);
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            // Each call that reaches here registers another receiver instance, and the receiver
            // only logs the user's answer.
            activity.registerReceiver(new USBBroadcastReceiver(), filter);
            if (!manager.hasPermission(device))   // 判断是否已有权限，若没有，则请求权限
                manager.requestPermission(device, mPermissionIntent);
            // requestPermission answers later through USBBroadcastReceiver, so this log shows the
            // state before the user replies; without permission the device is not opened, and a
            // later call opens it once the user has granted it.
            Log.v(TAG, manager.hasPermission(device)
                    ? "the caller has permission to access the device"
                    : "the caller does not have permission to access the device");
            if (!manager.hasPermission(device))
                return false;

            Log.v(TAG, "name of device is " + device.getDeviceName());
            Log.v(TAG, "count of interface is " + device.getInterfaceCount());
            // Only interface 0 is claimed; endpoints on any other interface are never used.
            usbinterface = device.getInterface(0);  // 只使用索引为0的接口 ?
            Log.v(TAG, "count of interface 0 is " + usbinterface.getEndpointCount());

            // 获得端口
            for (int i = 0; i < usbinterface.getEndpointCount(); i++) {
                // Every OUT endpoint overwrites endpointOut and every other one overwrites
                // endpointIn, so if several share a direction the one with the highest index is
                // kept.
                tmpEndpoint = usbinterface.getEndpoint(i);
                if (tmpEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    endpointOut = tmpEndpoint;
                    Log.v(TAG, "direction of UsbEndpoint " + i + " is out");
                } else {
                    endpointIn = tmpEndpoint;
                    Log.v(TAG, "direction of UsbEndpoint " + i + " is in");
                }
            }
            // 打开连接
            connection = manager.openDevice(device);
            if(connection != null) {
                // The true argument asks the system to detach a kernel driver bound to the
                // interface before claiming it.
                connection.claimInterface(usbinterface, true);   // 不太清楚有没有用
                return true;
            }else {
                Log.v(TAG,"open port fail");
                return false;
            }
        } else {    // 没有设备
            Log.v(TAG, "not find device");
            return false;
        }
    }

    // 使用串口成功才能启动接收线程
    public boolean SetupComPort(Activity activity ,int iBaudRate) {
        // RecvThread needs a non-null connection to run its loop, so it is started only after
        // InitPort has opened one.
        if (InitPort(activity, iBaudRate)) {
            // 启动接收线程
            new RecvThread().start();
            return true;
        } else {
            return false;
        }
    }

    // 自定义广播处理 ，onReceive：接收广播时回调此方法 （好像是设置了usb权限）
    public class USBBroadcastReceiver extends BroadcastReceiver {
        /**
         * Runs when the permission dialog is answered; only broadcasts whose action equals
         * ACTION_USB_PERMISSION are handled, and both a grant and a refusal are just logged.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_USB_PERMISSION.equals(intent.getAction())) {
                // Locks on the receiver instance itself, so it only orders calls made to this same
                // receiver.
                synchronized (this) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);  // 此处取出新增设备（本例只对新增做处理）
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {  // 表示用户允许连接
                        if(usbDevice != null){
                            Log.d(TAG, "permission allow for device " + usbDevice);
                        }
                    } else {
                        Log.d(TAG, "permission denied for device " + usbDevice);
                    }
                }
            }
        }
    }
    // 关闭串口并释放资源
    public void CloseComPort() {
        // Clearing connection ends RecvThread after its current read.
        if (connection != null) {
            // The interface is released while the connection is still open, since close() ends the
            // handle the release needs.
            connection.releaseInterface(usbinterface);
            connection.close();
            connection = null;
        }
    }

    // 发送驱动指令
    public boolean SendCommand(byte[] chCommand, int iLen) {
        // Sends one frame a byte at a time, each as its own bulk transfer with a 200 ms timeout
        // followed by a 10 ms pause, so an n-byte frame takes at least 10n ms. chCommand[0] and
        // chCommand[iLen-1] go out as they are; any byte between them equal to SOF, EOF or MARK is
        // preceded by MARK. Example: AA 01 FF 55 goes out as AA 01 FF FF 55. Returns false when
        // the port is not open.
        int sepos = 0, state = ModuleCommand.Frame.UART_STATE_SOF_T;
        // chTmp is the reused one-byte buffer for each data byte and Mark holds the escape byte
        // ready to send; sepos indexes the next byte of chCommand.
        byte[] chTmp = new byte[1], Mark = new byte[1];
        Mark[0] = ModuleCommand.Frame.SE_MARK;
        if (connection == null) {
            return false;
        }
        // Bytes still queued from earlier replies are dropped here so the following ReceiveCommand
        // does not parse them as the answer to this frame.
        FifoBuffer.clear();

        // The loop leaves only through a return: a failed transfer or the EOF state after the last
        // byte.
        while (true) {
            switch (state) {
                case ModuleCommand.Frame.UART_STATE_SOF_T:
                    chTmp[0] = chCommand[0];
                    // Any result other than 1 byte written, including a negative timeout result,
                    // aborts the frame with part of it already sent.
                    if (connection.bulkTransfer(endpointOut, chTmp, 1, 200) != 1) {
                        return false;
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    sepos++;
                    state = ModuleCommand.Frame.UART_STATE_DATA_T;
                    break;
                case ModuleCommand.Frame.UART_STATE_DATA_T:
                    // Escaping applies only between the first and last byte; the MARK goes out
                    // first and sepos is not advanced, so the MARK state sends this same byte
                    // next.
                    if (chCommand[sepos] == ModuleCommand.Frame.SE_SOF || chCommand[sepos] == ModuleCommand.Frame.SE_EOF ||
                            chCommand[sepos] == ModuleCommand.Frame.SE_MARK) {
                        // 特殊字符前先发送MARK
                        if (connection.bulkTransfer(endpointOut, Mark, 1, 200) != 1) {
                            return false;
                        }
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        state = ModuleCommand.Frame.UART_STATE_MARK_T;
                    } else {
                        chTmp[0] = chCommand[sepos];
                        if (connection.bulkTransfer(endpointOut, chTmp, 1, 200) != 1) {
                            return false;
                        }
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        sepos++;
                        // Worked case: iLen 4 sends index 0 in SOF, indices 1 and 2 here, and once
                        // sepos reaches 3 the EOF state sends chCommand[3] unescaped.
                        if (sepos == iLen - 1)// 最后一个字符
                            state = ModuleCommand.Frame.UART_STATE_EOF_T;
                    }
                    break;
                case ModuleCommand.Frame.UART_STATE_EOF_T:
                    chTmp[0] = chCommand[sepos];
                    if (connection.bulkTransfer(endpointOut, chTmp, 1, 200) != 1) {
                        return false;
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.v("BreakPoint", "发送数据：" + fun.bytesToHexString(chCommand, iLen));
                    return true;
                case ModuleCommand.Frame.UART_STATE_MARK_T:
                    chTmp[0] = chCommand[sepos];
                    if (connection.bulkTransfer(endpointOut, chTmp, 1, 200) != 1) {
                        return false;
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    sepos++;
                    // 发送完被转义的字符后回到DATA态
                    if (sepos == iLen - 1) {
                        // The escaped byte may be the next-to-last one, so this mirrors the DATA
                        // state check and goes straight to the raw final byte.
                        state = ModuleCommand.Frame.UART_STATE_EOF_T;
                    } else {
                        state = ModuleCommand.Frame.UART_STATE_DATA_T;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 接收指令
    public boolean ReceiveCommand(byte[] chSCB, int[] iLen, int iOTime) {
        // Pulls bytes from FifoBuffer until one frame, unescaped from SOF to EOF, is stored in
        // chSCB. Returns true with iLen[0] set to the length plus 2. Returns false on a bare
        // SOF or EOF inside the frame, a bad escape, a missing EOF, a CRC mismatch, or once iOTime
        // ms have passed. chSCB must be large enough for the whole frame.
        long timeOldTime = System.currentTimeMillis();
        // The start time is read once and compared after every pass of the switch, so the whole
        // frame, not each byte, must arrive within iOTime.
        long timeNewTime;
        int sepos = 0, state = ModuleCommand.Frame.UART_STATE_SOF_R;
        int len = 0;

        // One-element array that getElement fills as an out-parameter; it holds the byte as a
        // signed int from the queue.
        int[] ret = {-1};  // 存从队列取出的字节

        while (true) {
            switch (state) {
                case ModuleCommand.Frame.UART_STATE_SOF_R:// 0
                    // Bytes before an SOF are written to chSCB[0] and overwritten by the next one,
                    // since sepos stays 0 until SOF is seen.
                    if (FifoBuffer.getElement(ret)) {   // 已存在数据，提取
                        chSCB[sepos] = (byte) ret[0];
                        if (chSCB[sepos] == ModuleCommand.Frame.SE_SOF) {
                            sepos++;
                            state = ModuleCommand.Frame.UART_STATE_DATA_R;
                        }
                    }
                    break;
                case ModuleCommand.Frame.UART_STATE_DATA_R:// 1
                    if (FifoBuffer.getElement(ret)) {
                        chSCB[sepos] = (byte) ret[0];
                        //收到SOF返回
                        if (chSCB[sepos] == ModuleCommand.Frame.SE_SOF) {
                            Log.v("BreakPoint", "false：" + "1");
                            return false;
                        } else if (chSCB[sepos] == ModuleCommand.Frame.SE_MARK) {
                            // The MARK byte stays in chSCB[sepos] but sepos is not advanced, so
                            // the escaped byte read in MARK state overwrites it and the stored
                            // frame holds no escapes.
                            state = ModuleCommand.Frame.UART_STATE_MARK_R;
                        } else {
                            //EOF
                            if (chSCB[sepos] == ModuleCommand.Frame.SE_EOF) {
                                Log.v("BreakPoint", "false：" + "2");
                                return false;
                            }
                            // Once index 2 is stored the length is known: without the extension
                            // bit it is chSCB[1] itself, so indices 1..len hold the length, body
                            // and CRC and EOF is expected at index len + 1.
                            if (sepos == 2) {
                                len = chSCB[1];

                                // With bit 7 of chSCB[1] set, chSCB[1] & 0x7f is shifted left 7
                                // and chSCB[2], unsigned, is added. For 82 10 this gives
                                // (0x02 << 7) + 0x10 = 272.
                                if ((chSCB[1] & 0x080) != 0) {  //扩展Response Length
                                    len = (chSCB[1] & 0x7f);
                                    len <<= 7;
                                    len = len + (chSCB[2] & 0xff);
                                }

                            }
                            sepos++;
                            // Example: chSCB[1] of 0x04 gives len 4; after index 4 is stored sepos
                            // becomes 5 and the next byte must be EOF.
                            if (sepos == len + 1) {
                                state = ModuleCommand.Frame.UART_STATE_EOF_R;
                            }
                        }
                    }
                    break;
                case ModuleCommand.Frame.UART_STATE_EOF_R:// 2
                    if (FifoBuffer.getElement(ret)) {
                        chSCB[sepos] = (byte) ret[0];
                        if (chSCB[sepos] == ModuleCommand.Frame.SE_EOF) {
                            // Chooses the byte that carries the CRC flag: sepos - 1 equals len
                            // here, so chSCB[3] is tested when len exceeds 127 and chSCB[2]
                            // otherwise; bit 7 set means the CRC is checked.
                            if ((chSCB[(sepos - 1 > 127 ? 1 : 0) + 2] & 0x080) != 0) {// 需校验CRC
                                // The CRC covers chSCB[1] through chSCB[len - 2] and sits,
                                // high byte first, in the two bytes before EOF. Example: a length
                                // of 6 gives a CRC over indices 1..4, the CRC at 5 and 6, EOF
                                // at 7, and iLen 8.
                                byte[] byTmp = new byte[len - 2];
                                int i;
                                for (i = 0; i < len - 2; i++)
                                    byTmp[i] = chSCB[i + 1];

                                byte[] crcCheck = CRC16Calculation(byTmp);

                                // crcCheck[0] is the high byte, so it is matched against the
                                // earlier of the two CRC bytes.
                                if ((chSCB[len - 1] == crcCheck[0]) && (chSCB[len] == crcCheck[1])) {
                                    iLen[0] = len + 2;
                                    Log.v("BreakPoint", "返回数据：" + fun.bytesToHexString(chSCB, iLen[0]));
                                    return true;
                                } else {
                                    Log.v("BreakPoint", "false：" + "3");
                                    return false;
                                }

                            } else { // 不校验CRC
                                // Without the flag bit the frame is accepted as soon as EOF
                                // arrives at the expected index.
                                iLen[0] = len + 2;
                                Log.v("BreakPoint", "返回数据：" + fun.bytesToHexString(chSCB, iLen[0]));

                                return true;
                            }

                        } else {
                            // Any byte other than EOF at index len + 1 ends the read, so a frame
                            // whose length field disagrees with its content fails here rather than
                            // being resynchronised.
                            Log.v("BreakPoint", "false：" + "4");
                            return false;
                        }
                    }
                    break;
                case ModuleCommand.Frame.UART_STATE_MARK_R:// 3
                    if (FifoBuffer.getElement(ret)) {
                        chSCB[sepos] = (byte) ret[0];
                        // Only the three reserved values may follow a MARK; any other byte fails
                        // the call.
                        if (chSCB[sepos] == ModuleCommand.Frame.SE_SOF || chSCB[sepos] == ModuleCommand.Frame.SE_EOF || chSCB[sepos] == ModuleCommand.Frame.SE_MARK) {
                            // Same length rule as in DATA state, for the case where the escaped
                            // byte lands at index 2; the index advance below also mirrors DATA
                            // state.
                            if (sepos == 2)
                                len = (chSCB[1] & 0x080) != 0 ? ((chSCB[1] & 0x7f) << 7) + (chSCB[2] & 0xff) : chSCB[1];
                            sepos++;
                            if (sepos == len + 1) {
                                state = ModuleCommand.Frame.UART_STATE_EOF_R;
                            } else {
                                state = ModuleCommand.Frame.UART_STATE_DATA_R;
                            }

                        } else {
                            Log.v("BreakPoint", "false：" + "5");
                            return false;
                        }

                    }
                    break;
                default:
                    Log.v("BreakPoint", "false：" + "6");
                    break;
            }
            // 超时退出
            timeNewTime = System.currentTimeMillis();
            // The check also runs on passes where the queue was empty, so the loop spins without
            // sleeping until a byte arrives or the deadline passes; with iOTime 800 started at t,
            // the first pass at or after t + 800 returns false.
            if (timeNewTime < timeOldTime + iOTime)
                continue;
            else {
                Log.v("BreakPoint", "false：" + "7");
                return false;
            }
        }
    }


    /**
     * Producer for FifoBuffer: each bulk transfer reads at most 64 bytes with a 200 ms timeout and
     * appends every byte received to the queue in order.
     */
    public class RecvThread extends Thread {
        /**
         * Each transfer fills only the first 64 bytes of this buffer.
         */
        byte[] buf = new byte[4096];
        @Override
        public void run() {
            try {
                    while (connection != null) {
                        int transSize = connection.bulkTransfer(endpointIn, buf, 64, 200);
                        // A zero or negative result, such as a timeout with no data, is ignored
                        // and the loop reads again.
                        if (transSize > 0 ) {
                            for (int i = 0; i< transSize; i++) {
                                FifoBuffer.setElement(buf[i]);
                            }
                        }
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // Stop 前清除接收buffer中所有数据
    public void BeforeStop() {
        // Reads and discards whatever the IN endpoint holds until a 200 ms read returns nothing;
        // these bytes never reach FifoBuffer, and the connection must already be open since it is
        // not checked for null.
        byte[] buf = new byte[1024];
        while (connection.bulkTransfer(endpointIn,buf,1024,200) > 0) {
        }
    }

    /**
     * Bitwise CRC16 over every byte, most significant bit first, with polynomial 0x1021, start
     * value 0xFFFF and the result inverted; ReceiveCommand compares it high byte first with the
     * two bytes before EOF.
     */
    public byte[] CRC16Calculation(byte[] byBuffer)
    {
        byte byTmp;
        int nBufferLength = byBuffer.length;
        int u16TmpDataSum = 0xffff, u16CheckCode = 0, u16RorFlag = 0;
        for (int i = 0; i < nBufferLength; i++)
        {
            byTmp = byBuffer[i];
            for (int j = 0; j < 8; j++)
            {
                // Bit 7 of this value is the current data bit XOR bit 15 of the register; the mask
                // below keeps only that bit.
                u16RorFlag = (byTmp << j) ^ (u16TmpDataSum >> 8);
                u16RorFlag &= 0x80;
                u16TmpDataSum = u16TmpDataSum << 1;
                // The shift can carry into bit 16; masking with 0xfffe keeps the register at 16
                // bits.
                u16TmpDataSum &= 0xfffe;
                if (u16RorFlag != 0)
                {
                    u16TmpDataSum = u16TmpDataSum ^ 0x1021;
                }
            }
        }
        u16CheckCode = u16TmpDataSum;
        // Inverting the int also sets bits above 15, but only the low 16 bits reach the result.
        u16CheckCode = ~u16CheckCode;

        byte[] result = new byte[2]; // 放CRC的末尾，高位字节为第一个元素
        result[0] = (byte)(u16CheckCode >> 8);
        // The shifts leave the low 8 bits unchanged and the byte cast keeps just those, so this is
        // the low byte.
        result[1] = (byte)((u16CheckCode << 8) >> 8);

        return result;
    }

    /**
     * Reflected CRC16: each byte is XORed into the low end and the register shifts right, with
     * polynomial 0x8408, start 0xFFFF and the result inverted; unlike CRC16Calculation the low
     * byte comes first.
     */
    public byte[] Cal_CRC(byte[] pSrcData)
    {
        int nTmp1, nTmp2, crcSum = 0xffff;
        for (int nI = 0; nI < pSrcData.length; nI++)
        {
            nTmp1 = pSrcData[nI] & 0xff;
            crcSum = crcSum ^ nTmp1;
            for (int nJ = 0; nJ < 8; nJ++)
            {
                nTmp2 = crcSum;
                // A set low bit means the polynomial is XORed in after the shift.
                if ((nTmp2 & 0x0001) != 0)
                {
                    crcSum = crcSum >> 1;
                    crcSum = crcSum ^ 0x08408;
                }
                else
                {
                    crcSum = crcSum >> 1;
                }
            }
        }
        crcSum = ~crcSum;
        byte[] result = new byte[2];   // 放CRC的末尾，低位字节为第一个元素
        result[0] = (byte)((crcSum << 8 ) >> 8);
        result[1] = (byte)(crcSum >> 8);
        return result;
    }

    // 刷缓冲区
    public void clearBuffer() {
        // Drains the IN endpoint like BeforeStop but does nothing when the port is closed; bytes
        // already in FifoBuffer are left there.
        if (connection != null) {
            byte[] buf = new byte[4096];
            while (connection.bulkTransfer(endpointIn, buf, 4096, 200) > 0) {   // 所有数据都提取
            }
        }
    }

    /**
     * Zero-fills the whole array in place.
     */
    private void ClearByteArray(byte[] dataBuffer)
    {
        int nLength = dataBuffer.length;
        for (int nIndex = 0; nIndex < nLength; nIndex++) {
            dataBuffer[nIndex] = 0;
        }
    }


    /**
     * Static queue shared by all Comm instances and threads: RecvThread adds bytes, ReceiveCommand
     * removes them in order and SendCommand clears it; every method locks the class, so these
     * calls never interleave.
     */
    public static class FifoBuffer
    {
        /**
         * Each entry is a received byte widened to int, so values run from -128 to 127;
         * ReceiveCommand casts them back to byte before comparing with the frame constants.
         */
        static ArrayList<Integer> list = new ArrayList<Integer>();//用于储存队列
        public static synchronized void setElement(int element) {		//添加元素
            list.add(element);
        }

        public static synchronized boolean getElement(int[] output) {
            if(list.size() <= 0) {
                return false;
            }
            output[0] = list.get(0);
            // Removing index 0 shifts every remaining entry, so each take costs time in proportion
            // to the queued count.
            list.remove(0);
            return true;
        }

        public static synchronized void clear() { list.clear(); }
        public static synchronized int count() { return list.size(); }
    }
}
