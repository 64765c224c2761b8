/*
 * Drives the ModuleControl API end to end under Robolectric. Each test puts tags into a fresh
 * FakeUhfReader, attaches a USB device whose connection the ShadowUhfConnection shadow routes to
 * that reader, opens the port, and checks results through shared output buffers. Most calls take a
 * final mode byte, and the tests alternate PLAIN and CRC so both values are exercised on every
 * feature. setUp must install the reader before the port opens. tearDown closes the port and waits
 * for the receive threads, so nothing from one test runs into the next.
 */
package com.lorrovik.usbdriver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import usbreader.FakeUhfReader;

/** The reader library's jobs through ModuleControl, on the stand-in reader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUhfConnection.class)
public class ModuleControlTest {
    /**
     * Mode byte passed as the last argument of most ModuleControl calls; the tests switch between
     * the two values from call to call.
     */
    static final byte PLAIN = 0, CRC = 1;
    /**
     * PWD is the password the tests store in tag memory before using locked or protected commands;
     * NO_PWD is passed where no password has been set up.
     */
    static final byte[] NO_PWD = new byte[4], PWD = b(0x11, 0x22, 0x33, 0x44);
    static final byte[] EPC_A = b(0xE2, 0, 0x34, 0x12, 1, 0x23, 0x45, 0x67, 0x89, 0xAB, 0xCD, 0xEF);
    static final byte[] EPC_B = b(0x30, 0x14, 0xAA, 0x55, 0xFF, 0, 0, 0, 0, 0, 0, 2);
    /**
     * Expected identifiers as the reader reports them: 2 PC bytes plus the 12-byte EPC, 14 bytes
     * each.
     */
    static final byte[] ID_A = id(EPC_A), ID_B = id(EPC_B);

    /**
     * JUnit makes a new instance per test, so tag memory, registers, filters and firmware never
     * carry over between tests.
     */
    FakeUhfReader reader = new FakeUhfReader();
    Activity activity;
    /**
     * Output buffers reused by every call and compared through head(); out holds 256 bytes so the
     * 130- and 207-byte register reads fit.
     */
    byte[] err = new byte[1], st = new byte[1], len = new byte[2], out = new byte[256], id = new byte[32];

    static byte[] b(int... v) {
        byte[] r = new byte[v.length];
        for (int i = 0; i < v.length; i++) r[i] = (byte) v[i];
        return r;
    }

    /** PC (word count of the EPC) followed by the EPC. */
    static byte[] id(byte[] epc) {
        byte[] r = new byte[epc.length + 2];
        // The PC high byte holds the EPC length in words shifted left by 3: a 12-byte EPC is 6
        // words, and 6 << 3 = 0x30, so r[0] = 0x30, r[1] = 0 and the EPC starts at index 2.
        r[0] = (byte) (epc.length / 2 << 3);
        System.arraycopy(epc, 0, r, 2, epc.length);
        return r;
    }

    /**
     * Copies the first n bytes so only the part the reader filled is compared; where n comes from
     * a length the reader returned, a wrong length also fails the comparison.
     */
    static byte[] head(byte[] a, int n) {
        return Arrays.copyOf(a, n);
    }

    UsbDevice attach(int vid, int pid) {
        // One bulk IN endpoint (0x81) and one bulk OUT endpoint (0x01), both with 64-byte packets,
        // on a single vendor-specific interface.
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint outEp = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface intf = new UsbInterface(0, 0, "uhf", UsbConstants.USB_CLASS_VENDOR_SPEC, 0, 0);
        intf.setEndpoints(new Parcelable[]{in, outEp});
        UsbConfiguration cfg = new UsbConfiguration(1, "cfg", 0x80, 50);
        cfg.setInterfaces(new Parcelable[]{intf});
        // The device name ends in vid & 7 so the two devices a test can attach get different
        // names: 1155 & 7 = 3 and 0x046D & 7 = 5.
        UsbDevice dev = new UsbDevice.Builder("/dev/bus/usb/001/00" + (vid & 7), vid, pid, 0, 0, 0, "maker",
                "uhf", "1.0", new UsbConfiguration[]{cfg}, "1", false, false, false, false, false)
                .build(ReflectionHelpers.createNullProxy(IUsbSerialReader.class));
        // Passing true grants the app permission for the device at the moment it is attached.
        shadowOf(activity.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(dev, true);
        return dev;
    }

    @Before
    public void setUp() {
        // The shadow reads this static reference, so it must be set before any port is opened in
        // the test.
        ShadowUhfConnection.reader = reader;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    void open() {
        attach(1155, 22352);
        // Failing here stops the test early, so the later assertions check commands rather than
        // setup.
        assertTrue(ModuleControl.UhfOpenPort(activity, 115200, (byte) 0));
    }

    /** Closes the port and waits for the receive threads to end (one IN timeout at most). */
    @After
    public void tearDown() throws InterruptedException {
        ModuleControl.UhfClosePort();
        // Receive threads are found by type among all live threads; the two-second join then
        // checks that each one has ended after close.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof Comm.RecvThread) {
                t.join(2000);
                assertFalse(t.isAlive());
            }
        }
    }

    @Test
    public void openAndClosePort() {
        // A device with other vendor and product IDs is attached first, and UhfOpenPort does not
        // open it.
        attach(0x046D, 0xC31C);
        assertFalse(ModuleControl.UhfOpenPort(activity, 115200, (byte) 0));
        // first use: the call asks for permission and does not open; open() grants it and opens
        UsbDevice dev = attach(1155, 22352);
        // With permission revoked the open call returns false; open() then re-attaches the device
        // with permission granted and succeeds.
        shadowOf(activity.getSystemService(UsbManager.class)).revokePermission(dev, activity.getPackageName());
        assertFalse(ModuleControl.UhfOpenPort(activity, 115200, (byte) 0));
        open();
        assertTrue(ModuleControl.UhfGetVersion(out, id, PLAIN));
        ModuleControl.UhfClosePort();
        // Once the port is closed, commands return false.
        assertFalse(ModuleControl.UhfGetVersion(out, id, PLAIN));
    }

    @Test
    public void moduleStatusPowerFrequencyVersionUid() {
        open();
        byte[] pa = {9}, mode = new byte[1], start = new byte[1], step = new byte[2], cnt = new byte[1],
                retry = new byte[1], sw = new byte[1];
        assertTrue(ModuleControl.UhfGetPaStatus(pa, PLAIN));
        // pa starts at 9, so the assertion proves the call wrote 1 into it.
        assertEquals(1, pa[0]);
        assertTrue(ModuleControl.UhfGetPaStatus(pa, CRC));
        assertTrue(ModuleControl.UhfSetPower((byte) 20, (byte) 25, CRC));
        assertTrue(ModuleControl.UhfGetPower(out, CRC));
        assertEquals(20, out[0]);
        // The seven frequency values, with the two-byte step 01 F4, are read back below in the
        // same order to show they round-trip.
        assertTrue(ModuleControl.UhfSetFrequency((byte) 2, (byte) 5, b(1, 0xF4), (byte) 20, (byte) 3, (byte) 1, PLAIN));
        assertTrue(ModuleControl.UhfGetFrequency(mode, start, step, cnt, retry, sw, CRC));
        assertArrayEquals(b(2, 5, 1, 0xF4, 20, 3, 1), new byte[]{mode[0], start[0], step[0], step[1], cnt[0], retry[0], sw[0]});
        byte[] date = new byte[3];
        assertTrue(ModuleControl.UhfGetVersion(out, date, CRC));
        // Six version bytes go to out and three date bytes to date.
        assertArrayEquals(b(1, 2, 0, 0, 0, 7, 24, 6, 1), new byte[]{out[0], out[1], out[2], out[3], out[4], out[5], date[0], date[1], date[2]});
        assertTrue(ModuleControl.UhfGetReaderUID(out, CRC));
        assertEquals("HRD015000127", new String(out, 0, 12));
    }

    @Test
    public void inventoryAndSingleTagInventory() {
        reader.addTag(EPC_A, 1);
        reader.addTag(EPC_B, 2);
        open();
        // Tags come back one per UhfReadInventory call, in the order they were added; a call with
        // nothing left returns false.
        assertTrue(ModuleControl.UhfStartInventory((byte) 0, (byte) 0, CRC));
        assertTrue(ModuleControl.UhfReadInventory(len, id));
        assertArrayEquals(ID_A, head(id, len[0]));
        assertTrue(ModuleControl.UhfReadInventory(len, id));
        assertArrayEquals(ID_B, head(id, len[0]));
        assertFalse(ModuleControl.UhfReadInventory(len, id));
        assertTrue(ModuleControl.UhfStopOperation(CRC));
        // After this start, UhfGetUiiFromSingleTag returns tag A and the following
        // UhfReadInventory returns tag B.
        assertTrue(ModuleControl.UhfStartInventory((byte) 1, (byte) 1, PLAIN));
        assertTrue(ModuleControl.UhfGetUiiFromSingleTag(len, id));
        assertArrayEquals(ID_A, head(id, len[0]));
        assertTrue(ModuleControl.UhfReadInventory(len, id));
        assertArrayEquals(ID_B, head(id, len[0]));
        assertTrue(ModuleControl.UhfStopOperation(PLAIN));
        // With inventory stopped, a single-tag inventory still finds the first tag added.
        assertTrue(ModuleControl.UhfInventorySingleTag(len, id, CRC));
        assertArrayEquals(ID_A, head(id, len[0]));
    }

    @Test
    public void tagMemoryByEpc() {
        reader.addTag(EPC_A, 1);
        open();
        byte[] data = b(0x12, 0x34, 0xAA, 0x55);
        // Writes two words to bank 3 from word 0, then reads the four data bytes back using the
        // other mode.
        assertTrue(ModuleControl.UhfWriteDataByEPC(NO_PWD, (byte) 3, b(0), (byte) 2, ID_A, data, err, CRC));
        assertTrue(ModuleControl.UhfReadDataByEPC(NO_PWD, (byte) 3, b(0), (byte) 2, ID_A, out, err, PLAIN));
        assertArrayEquals(data, head(out, 4));
        // Block write at word 30, then a max-length read from word 30 reports the two-byte length
        // 00 04 followed by the same four bytes.
        assertTrue(ModuleControl.UhfBlockWriteDataByEPC(NO_PWD, (byte) 3, b(30), (byte) 2, ID_A, data, err, st, len, id, PLAIN));
        assertTrue(ModuleControl.UhfReadMaxDataByEPC(NO_PWD, (byte) 3, b(30), ID_A, len, out, err, CRC));
        assertArrayEquals(b(0, 4, 0x12, 0x34, 0xAA, 0x55), new byte[]{len[0], len[1], out[0], out[1], out[2], out[3]});
        // block write of the EPC bank from word 0 (StoredCRC and PC) hands back the PC and EPC
        assertTrue(ModuleControl.UhfBlockWriteDataByEPC(NO_PWD, (byte) 1, b(0), (byte) 2, ID_A, b(0, 0, 0x30, 0), err, st, len, id, PLAIN));
        // StoredCRC 00 00 and PC 30 00 leave the PC as it was, so the returned identifier equals
        // the 14 bytes of ID_A.
        assertArrayEquals(ID_A, head(id, 14));
        // erase one word at the two-byte offset 1
        assertTrue(ModuleControl.UhfEraseDataByEPC(NO_PWD, (byte) 3, b(0x80, 1), (byte) 1, ID_A, err, PLAIN));
        // Offset 80 00 reads from word 0: word 0 still holds 12 34, and word 1, erased above,
        // reads 00 00.
        assertTrue(ModuleControl.UhfReadDataByEPC(NO_PWD, (byte) 3, b(0x80, 0), (byte) 2, ID_A, out, err, CRC));
        assertArrayEquals(b(0x12, 0x34, 0, 0), head(out, 4));
        // kill and access password, then lock the user bank behind the access password
        assertTrue(ModuleControl.UhfWriteDataByEPC(NO_PWD, (byte) 0, b(0), (byte) 4, ID_A, b(0xDE, 0xAD, 0xBE, 0xEF, 0x11, 0x22, 0x33, 0x44), err, PLAIN));
        assertTrue(ModuleControl.UhfLockMemByEPC(PWD, b(0, 0x08, 0x02), ID_A, err, CRC));
        // Without the access password, the locked user bank refuses the write with error code 4.
        assertFalse(ModuleControl.UhfWriteDataByEPC(NO_PWD, (byte) 3, b(0), (byte) 1, ID_A, data, err, PLAIN));
        assertEquals(4, err[0]);
        assertTrue(ModuleControl.UhfWriteDataByEPC(PWD, (byte) 3, b(0), (byte) 1, ID_A, data, err, PLAIN));
        // The kill needs the kill password stored at bank 0 word 0: NO_PWD is refused and DE AD BE
        // EF succeeds.
        assertFalse(ModuleControl.UhfKillTagByEPC(NO_PWD, ID_A, err, PLAIN));
        assertTrue(ModuleControl.UhfKillTagByEPC(b(0xDE, 0xAD, 0xBE, 0xEF), ID_A, err, CRC));
        // A killed tag no longer answers, and the error byte reads 0xFF.
        assertFalse(ModuleControl.UhfReadDataByEPC(PWD, (byte) 3, b(0), (byte) 1, ID_A, out, err, PLAIN));
        assertEquals((byte) 0xFF, err[0]);
    }

    @Test
    public void writeByEpcAtTwoByteOffset() {
        reader.addTag(EPC_A, 1);
        open();
        // Words 1 and 2 are written through the 80 xx offset form; the plain read from word 0
        // shows word 0 still zero, followed by both values.
        assertTrue(ModuleControl.UhfWriteDataByEPC(NO_PWD, (byte) 3, b(0x80, 1), (byte) 1, ID_A, b(0x12, 0x34), err, PLAIN));
        assertTrue(ModuleControl.UhfWriteDataByEPC(NO_PWD, (byte) 3, b(0x80, 2), (byte) 1, ID_A, b(0x56, 0x78), err, CRC));
        assertTrue(ModuleControl.UhfReadDataByEPC(NO_PWD, (byte) 3, b(0), (byte) 3, ID_A, out, err, PLAIN));
        assertArrayEquals(b(0, 0, 0x12, 0x34, 0x56, 0x78), head(out, 6));
    }

    @Test
    public void tagMemoryOnSingleTag() {
        // The second addTag argument shows up as the bytes 01 02 at bank 2 word 5, read below.
        reader.addTag(EPC_A, 0x0102);
        open();
        byte[] data = b(0x12, 0x34, 0xAA, 0x55), idLen = new byte[1];
        // Single-tag calls also return the identifier of the tag they touched, through id and
        // idLen.
        assertTrue(ModuleControl.UhfWriteDataToSingleTag(NO_PWD, (byte) 3, b(0), (byte) 2, data, id, idLen, err, CRC));
        assertArrayEquals(ID_A, head(id, idLen[0]));
        assertTrue(ModuleControl.UhfReadDataFromSingleTag(NO_PWD, (byte) 3, b(0), (byte) 2, out, id, idLen, err, PLAIN));
        assertArrayEquals(data, head(out, 4));
        assertArrayEquals(ID_A, head(id, idLen[0]));
        assertTrue(ModuleControl.UhfReadMaxDataFromSingleTag(NO_PWD, (byte) 2, b(4), len, out, id, idLen, err, CRC));
        // Reading bank 2 from word 4 returns the length 00 04 and the bytes 00 00 01 02.
        assertArrayEquals(b(0, 4, 0, 0, 1, 2), new byte[]{len[0], len[1], out[0], out[1], out[2], out[3]});
        assertArrayEquals(ID_A, head(id, idLen[0]));
        // erase both words at the two-byte offset 0
        assertTrue(ModuleControl.UhfEraseDataFromSingleTag(NO_PWD, (byte) 3, b(0x80, 0), (byte) 2, id, err, PLAIN));
        assertTrue(ModuleControl.UhfReadDataFromSingleTag(NO_PWD, (byte) 3, b(0), (byte) 2, out, id, idLen, err, PLAIN));
        assertArrayEquals(new byte[4], head(out, 4));
        byte[] status = new byte[1], written = new byte[1];
        // Block write at word 2 after the erase; only the returned identifier is checked.
        assertTrue(ModuleControl.UhfBlockWriteDataToSingleTag(NO_PWD, (byte) 3, b(2), (byte) 2, data, id, idLen, status, err, written, PLAIN));
        assertArrayEquals(ID_A, head(id, idLen[0]));
        // lock the user bank for good: the next write is refused
        assertTrue(ModuleControl.UhfLockMemFromSingleTag(NO_PWD, b(0, 0x0C, 0x03), id, err, CRC));
        // After the permanent lock the user bank refuses with error 4, while bank 0 still accepts
        // the kill password 01 02 03 04 used next.
        assertFalse(ModuleControl.UhfWriteDataToSingleTag(NO_PWD, (byte) 3, b(0), (byte) 1, data, id, idLen, err, PLAIN));
        assertEquals(4, err[0]);
        assertTrue(ModuleControl.UhfWriteDataToSingleTag(NO_PWD, (byte) 0, b(0), (byte) 2, b(1, 2, 3, 4), id, idLen, err, PLAIN));
        assertTrue(ModuleControl.UhfKillSingleTag(b(1, 2, 3, 4), id, err, CRC));
        // The kill hands back the tag's identifier; afterwards no tag answers inventory.
        assertArrayEquals(ID_A, head(id, 14));
        assertFalse(ModuleControl.UhfInventorySingleTag(len, id, PLAIN));
    }

    @Test
    public void multiTagRead() {
        reader.addTag(EPC_A, 1);
        reader.addTag(EPC_B, 2);
        open();
        byte[] epcLen = new byte[2], extra = new byte[64], dataLen = new byte[1];
        // Each tag yields one record: status 0, the length 00 04, and the two words from bank 2
        // word 4, which end in the addTag value 1 or 2.
        assertTrue(ModuleControl.UhfStartReadDataFromMultiTag(NO_PWD, (byte) 2, b(4), (byte) 0, (byte) 0, b(3, 0xE8), CRC));
        for (byte[] tag : new byte[][]{ID_A, ID_B}) {
            assertTrue(ModuleControl.UhfGetDataFromMultiTag(st, epcLen, out, len, extra, id, dataLen));
            assertArrayEquals(b(0, 0, 4, 0, 0, 0, tag == ID_A ? 1 : 2), new byte[]{st[0], epcLen[0], epcLen[1], out[0], out[1], out[2], out[3]});
            assertArrayEquals(tag, head(id, dataLen[0]));
        }
        // Once every tag has reported, the next call returns false.
        assertFalse(ModuleControl.UhfGetDataFromMultiTag(st, epcLen, out, len, extra, id, dataLen));
        // with a second area: two words of the EPC bank from word 2
        assertTrue(ModuleControl.UhfStartReadDataFromMultiTag(NO_PWD, (byte) 2, b(5), (byte) 1, (byte) 1, b(1, 2, 2, 3, 0xE8), PLAIN));
        assertTrue(ModuleControl.UhfGetDataFromMultiTag(st, epcLen, out, len, extra, id, dataLen));
        assertArrayEquals(b(1, 0, 2, 1, 0, 4), new byte[]{st[0], epcLen[0], epcLen[1], out[1], len[0], len[1]});
        assertArrayEquals(head(EPC_A, 4), head(extra, 4));
        assertArrayEquals(ID_A, head(id, dataLen[0]));
        assertFalse(ModuleControl.UhfGetDataFromMultiTag(st, epcLen, out, len, extra, id, dataLen));
    }

    @Test
    public void registers() {
        open();
        // Registers start out holding the low byte of their own address, so 0x10 to 0x13 read 10
        // 11 12 13.
        assertTrue(ModuleControl.UhfGetRegister(0x10, 4, st, out, CRC));
        assertArrayEquals(b(0x10, 0x11, 0x12, 0x13), head(out, 4));
        assertTrue(ModuleControl.UhfSetRegister(0x10, 4, b(1, 2, 3, 4), st, PLAIN));
        // Save keeps 01 02 03 04; the later 09s are dropped by the reset, which brings back the
        // saved values.
        assertTrue(ModuleControl.UhfSaveRegister(CRC));
        assertTrue(ModuleControl.UhfSetRegister(0x10, 4, b(9, 9, 9, 9), st, CRC));
        assertTrue(ModuleControl.UhfGetRegister(0x10, 4, st, out, PLAIN));
        assertArrayEquals(b(9, 9, 9, 9), head(out, 4));
        assertTrue(ModuleControl.UhfResetRegister(CRC));
        assertTrue(ModuleControl.UhfGetRegister(0x10, 4, st, out, PLAIN));
        assertArrayEquals(b(1, 2, 3, 4), head(out, 4));
        // Writing 20 registers at 500 is refused, and the status byte reads 0x80.
        assertFalse(ModuleControl.UhfSetRegister(500, 20, new byte[20], st, PLAIN));
        assertEquals((byte) 0x80, st[0]);
        // long blocks go in frames with a two-byte length
        byte[] block = new byte[130];
        // i * 7 spreads varied values across the block, so a shifted or truncated copy would not
        // match.
        for (int i = 0; i < block.length; i++) block[i] = (byte) (i * 7);
        assertTrue(ModuleControl.UhfSetRegister(0x100, 130, block, st, PLAIN));
        assertTrue(ModuleControl.UhfGetRegister(0x100, 130, st, out, PLAIN));
        assertArrayEquals(block, head(out, 130));
        assertTrue(ModuleControl.UhfSetRegister(0x100, 130, new byte[130], st, CRC));
        assertTrue(ModuleControl.UhfGetRegister(0x100, 130, st, out, CRC));
        assertArrayEquals(new byte[130], head(out, 130));
        // A count of 0 still returns data; the assertion expects the two bytes at 0x182 and 0x183.
        assertTrue(ModuleControl.UhfGetRegister(0x182, 0, st, out, CRC));
        assertArrayEquals(b(0x82, 0x83), head(out, 2));
    }

    @Test
    public void refusedLongRegisterWriteGivesReaderStatus() {
        open();
        // The long-frame path reports the same 0x80 status as the short one; st is cleared in
        // between so the second check cannot pass on the first result.
        assertFalse(ModuleControl.UhfSetRegister(500, 130, new byte[130], st, PLAIN));
        assertEquals((byte) 0x80, st[0]);
        st[0] = 0;
        assertFalse(ModuleControl.UhfSetRegister(500, 130, new byte[130], st, CRC));
        assertEquals((byte) 0x80, st[0]);
    }

    @Test
    public void longRegisterReadsWithEscapedBytes() {
        open();
        byte[] regs = new byte[512];
        for (int i = 0; i < regs.length; i++) regs[i] = (byte) i;
        // the last data byte FF is escaped
        assertTrue(ModuleControl.UhfGetRegister(0x17E, 130, st, out, PLAIN));
        assertArrayEquals(Arrays.copyOfRange(regs, 0x17E, 0x200), head(out, 130));
        // the low length byte is 55, escaped
        assertTrue(ModuleControl.UhfGetRegister(0, 207, st, out, CRC));
        assertArrayEquals(head(regs, 207), head(out, 207));
    }

    @Test
    public void filters() {
        reader.addTag(EPC_A, 1);
        reader.addTag(EPC_B, 2);
        open();
        // The Srecord fields are static, so the array element carries nothing itself: the test
        // sets the class fields before adding, then clears Len and Mask so the readback below has
        // to restore them.
        ModuleCommand.Srecord[] f = {new ModuleCommand.Srecord()};
        // filter 1: EPC bank, from bit 0x20 (the EPC), 16 bits 30 14
        ModuleCommand.Srecord.Sindex = 1;
        ModuleCommand.Srecord.Slen = 10;
        ModuleCommand.Srecord.Target = 4;
        ModuleCommand.Srecord.Action = 0;
        ModuleCommand.Srecord.Bank = 1;
        ModuleCommand.Srecord.Ptr = b(0x20, 0);
        ModuleCommand.Srecord.Len = 16;
        // The mask is padded to 32 bytes with zeros after the two match bytes.
        ModuleCommand.Srecord.Mask = Arrays.copyOf(b(0x30, 0x14), 32);
        ModuleCommand.Srecord.Trancate = 0;
        assertTrue(ModuleControl.UhfAddFilter(f, st, CRC));
        ModuleCommand.Srecord.Len = 0;
        ModuleCommand.Srecord.Mask = new byte[32];
        assertTrue(ModuleControl.UhfStartGetFilterByIndex((byte) 1, (byte) 0, st, PLAIN));
        assertTrue(ModuleControl.UhfReadFilterByIndex(st, f));
        assertEquals(16, ModuleCommand.Srecord.Len);
        assertArrayEquals(b(0x30, 0x14, 0), head(ModuleCommand.Srecord.Mask, 3));
        // With the filter selected, only tag B, whose EPC starts 30 14, is found; after deletion
        // tag A is found again, and a second delete of the same index fails.
        assertTrue(ModuleControl.UhfSelectFilterByIndex((byte) 1, (byte) 0, st, CRC));
        assertTrue(ModuleControl.UhfInventorySingleTag(len, id, PLAIN));
        assertArrayEquals(ID_B, head(id, len[0]));
        assertTrue(ModuleControl.UhfDeleteFilterByIndex((byte) 1, st, CRC));
        assertFalse(ModuleControl.UhfDeleteFilterByIndex((byte) 1, st, PLAIN));
        assertTrue(ModuleControl.UhfInventorySingleTag(len, id, PLAIN));
        assertArrayEquals(ID_A, head(id, len[0]));
    }

    @Test
    public void sleep() {
        open();
        // Entering sleep twice in a row succeeds both times, and the next command still gets an
        // answer.
        assertTrue(ModuleControl.UhfEnterSleepMode(CRC));
        assertTrue(ModuleControl.UhfEnterSleepMode(PLAIN));
        assertTrue(ModuleControl.UhfGetPower(out, PLAIN));
    }

    @Test
    public void firmwareUpdate() {
        open();
        byte[] image = new byte[150], challenge = new byte[4];
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 3);
        assertTrue(ModuleControl.UhfUpdateInit(st, challenge, CRC));
        // Sending the size before the RN32 challenge is refused, so the sequence starts again with
        // a new init.
        assertFalse(ModuleControl.UhfUpdateSendSize(st, b(0, 0, 0, 150), PLAIN));
        assertTrue(ModuleControl.UhfUpdateInit(st, challenge, PLAIN));
        assertTrue(ModuleControl.UhfUpdateSendRN32(challenge, st, CRC));
        assertTrue(ModuleControl.UhfUpdateSendSize(st, b(0, 0, 0, 150), CRC));
        // The 150-byte image goes in two pieces, 130 then 20 bytes; a commit before the last piece
        // fails, and after it the reader's stored firmware equals the image.
        assertTrue(ModuleControl.UhfUpdateSendData(st, (byte) 0, (byte) 0xFF, 130, image, CRC));
        assertFalse(ModuleControl.UhfUpdateCommit(st, PLAIN));
        assertTrue(ModuleControl.UhfUpdateSendData(st, (byte) 1, (byte) 0xFE, 20, Arrays.copyOfRange(image, 130, 150), PLAIN));
        assertTrue(ModuleControl.UhfUpdateCommit(st, CRC));
        assertArrayEquals(image, reader.firmware);
    }

    @Test
    public void alienCommands() {
        reader.addTag(EPC_A, 1);
        open();
        byte[] code = new byte[1], flag = new byte[1], user = new byte[64], pc = new byte[2], idLen = new byte[1];
        for (int i = 0; i < 64; i++) user[i] = (byte) (i + 1);
        // pc8 and ctrl split ID_B into its first 8 bytes and its last 6, padded to 14, matching
        // the 8 + 14 image sizes.
        byte[] pc8 = Arrays.copyOf(ID_B, 8), ctrl = Arrays.copyOf(Arrays.copyOfRange(ID_B, 8, 14), 14);
        // images: kill pwd, access pwd, PC and EPC (8 + 14 bytes), user memory
        assertTrue(ModuleControl.UhfFastLoadImageByEPC(NO_PWD, NO_PWD, pc8, ctrl, ID_A, code, flag, CRC));
        // The single-tag fast load writes the PC and EPC of ID_A, leaving ID_A as the identifier
        // that the load by EPC below targets.
        assertTrue(ModuleControl.UhfFastLoadImageFromSingleTag(NO_PWD, NO_PWD, Arrays.copyOf(ID_A, 8),
                Arrays.copyOf(Arrays.copyOfRange(ID_A, 8, 14), 14), idLen, id, code, flag, PLAIN));
        assertArrayEquals(ID_A, head(id, idLen[0]));
        assertTrue(ModuleControl.UhfLoadImageByEPC(NO_PWD, NO_PWD, pc8, ctrl, user, ID_A, code, flag, PLAIN));
        // This load also sets the access password to PWD and leaves ID_B as the identifier used
        // from here on.
        assertTrue(ModuleControl.UhfLoadImageFromSingleTag(NO_PWD, PWD, pc8, ctrl, user, idLen, id, code, flag, CRC));
        assertArrayEquals(ID_B, head(id, idLen[0]));
        assertTrue(ModuleControl.UhfReadDataByEPC(PWD, (byte) 3, b(31), (byte) 1, ID_B, out, err, PLAIN));
        // User word 31 holds image bytes 62 and 63, which the loop set to 63 and 64.
        assertArrayEquals(b(63, 64), head(out, 2));
        // read lock on the first user block: only the access password reads it
        assertTrue(ModuleControl.UhfBlockReadLockByEPC(PWD, (byte) 1, ID_B, code, flag, CRC));
        assertFalse(ModuleControl.UhfReadDataByEPC(NO_PWD, (byte) 3, b(0), (byte) 1, ID_B, out, err, PLAIN));
        assertTrue(ModuleControl.UhfReadDataByEPC(PWD, (byte) 3, b(0), (byte) 1, ID_B, out, err, PLAIN));
        // After this single-tag call with block 0, word 0 reads again without a password.
        assertTrue(ModuleControl.UhfBlockReadLockFromSingleTag(PWD, (byte) 0, idLen, id, code, flag, PLAIN));
        assertTrue(ModuleControl.UhfReadDataByEPC(NO_PWD, (byte) 3, b(0), (byte) 1, ID_B, out, err, PLAIN));
        // perma lock of the first two user words, then read the lock bits back
        assertTrue(ModuleControl.UhfBlockPermaLockByEPC(PWD, (byte) 3, (byte) 1, (byte) 0, (byte) 1, b(0x80, 0), ID_B, pc, code, flag, CRC));
        // pc is filled with the lock bits 80 00; it is cleared before the second call so that
        // call's readback is checked on its own.
        assertArrayEquals(b(0x80, 0), pc);
        assertFalse(ModuleControl.UhfWriteDataByEPC(PWD, (byte) 3, b(0), (byte) 1, ID_B, b(0, 0), err, PLAIN));
        pc = new byte[2];
        assertTrue(ModuleControl.UhfBlockPermaLockFromSingleTag(PWD, (byte) 0, (byte) 3, (byte) 0, (byte) 1, b(0, 0), idLen, id, pc, code, flag, PLAIN));
        assertArrayEquals(b(0x80, 0), pc);
        assertArrayEquals(ID_B, head(id, idLen[0]));
    }

    @Test
    public void nxpCommands() {
        reader.addTag(EPC_A, 1);
        open();
        byte[] code = new byte[1], flag = new byte[1], n = new byte[1], word = b(0, 0x10);
        // Bank 0 word 2 receives PWD, which the NXP commands below then require.
        assertTrue(ModuleControl.UhfWriteDataByEPC(NO_PWD, (byte) 0, b(2), (byte) 2, ID_A, PWD, err, PLAIN));
        assertFalse(ModuleControl.UhfChangeConfigByEPC(NO_PWD, word, ID_A, code, flag, PLAIN));
        assertTrue(ModuleControl.UhfChangeConfigByEPC(PWD, word, ID_A, code, flag, CRC));
        // word is both input and output: it reads 00 10 after the call by EPC and 00 00 after the
        // single-tag call.
        assertArrayEquals(b(0, 0x10), word);
        assertTrue(ModuleControl.UhfChangeConfigFromSingleTag(PWD, word, n, id, code, flag, PLAIN));
        assertArrayEquals(b(0, 0), word);
        assertArrayEquals(ID_A, head(id, n[0]));
        // EAS on: the alarm sounds; off: it does not
        assertTrue(ModuleControl.UhfChangeEASByEPC(PWD, (byte) 1, ID_A, code, flag, CRC));
        // While EAS is on, the alarm returns the eight bytes EAS-NXP!; once it is switched off,
        // the alarm call returns false.
        assertTrue(ModuleControl.UhfEASAlarm(out, n, CRC));
        assertArrayEquals("EAS-NXP!".getBytes(), head(out, 8));
        assertTrue(ModuleControl.UhfChangeEASFromSingleTag(PWD, (byte) 0, n, id, code, flag, PLAIN));
        assertArrayEquals(ID_A, head(id, n[0]));
        assertFalse(ModuleControl.UhfEASAlarm(out, n, PLAIN));
        // read protection hides the memory from readers without the password
        assertTrue(ModuleControl.UhfReadProtectByEPC(PWD, ID_A, code, flag, CRC));
        // Read protection makes the bank 2 read fail without a password until the reset call; the
        // second protect and reset pair repeats this, with the reset done by EPC.
        assertFalse(ModuleControl.UhfReadDataFromSingleTag(NO_PWD, (byte) 2, b(0), (byte) 1, out, id, n, err, PLAIN));
        assertTrue(ModuleControl.UhfResetReadProtectFromSingleTag(PWD, n, id, code, flag, PLAIN));
        assertTrue(ModuleControl.UhfReadDataFromSingleTag(NO_PWD, (byte) 2, b(0), (byte) 1, out, id, n, err, PLAIN));
        assertTrue(ModuleControl.UhfReadProtectFromSingleTag(PWD, n, id, code, flag, PLAIN));
        assertTrue(ModuleControl.UhfResetReadProtectByEPC(PWD, ID_A, code, flag, CRC));
        assertTrue(ModuleControl.UhfReadDataByEPC(NO_PWD, (byte) 2, b(0), (byte) 1, ID_A, out, err, PLAIN));
    }
}
