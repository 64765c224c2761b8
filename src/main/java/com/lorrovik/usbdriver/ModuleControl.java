/*
 * Drives a UHF tag reader module over a serial link held in one shared static Comm. There is one
 * static method per module command. Each method fills a fresh buffer in this order: start byte, a
 * length field counting every byte after itself, the command byte, the payload, and when bit 0 of
 * bCrc is set two CRC16 bytes over the length field through the payload, then the end byte. The
 * CRC form's command code is the plain code with bit 0x80 set. Most methods send the frame, wait
 * once for a reply, accept it only if byte 2 echoes the command, then read status from byte 3 and
 * data from byte 4, returning results through caller arrays. UhfOpenPort must set the port up
 * first, and the inventory, multi-tag read and filter read commands are split into a start call
 * that sends and a read call that only receives.
 */
package com.lorrovik.usbdriver;

import android.app.Activity;
import android.util.Log;

/**
 * Apart from the shared Comm, the methods keep nothing between calls; each builds its own send and
 * receive buffers and returns everything through its arguments.
 */
public class ModuleControl
{
	/**
	 * Every command method sends and receives through this one Comm. It is the port UhfOpenPort
	 * sets up and UhfClosePort closes, and its CRC16Calculation supplies the two check bytes that
	 * each CRC-form frame carries.
	 */
	private static Comm comm = new Comm();

	Function fun = new Function();
	//Open UHF port
	public static boolean UhfOpenPort(Activity tcontext, int baudrate, byte lpt)
	{
		// The result is just whether Comm.SetupComPort accepts the activity and baud rate; nothing
		// is sent to the module here.
		if(comm.SetupComPort(tcontext,baudrate))
		{
			try
			{
				// Waits 200 ms after a successful setup so the first command does not follow it at
				// once; an interrupt only prints its stack trace and the method still returns
				// true.
				Thread.sleep(200);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			Log.v("BreakPoint", "true");
			return true;
		}
		else
		{
			Log.v("BreakPoint", "false");
			return false;
		}
	}
	//close port
	public static void UhfClosePort()
	{
		// Releases the port shared by every command method; run UhfOpenPort again before sending
		// further commands.
		comm.CloseComPort();
	}
	//get pa status
	public static boolean UhfGetPaStatus(byte status_pa[], byte bCrc)
	{
		// Buffers are made per call, so the methods share no frame data; RLen is the out slot
		// handed to ReceiveCommand.
		byte SendBuff[] = new byte[1024];
		byte ReceiveBuff[]= new byte[1024];
		int RLen[] = new int[1];
		byte length = 0;
		boolean bReturn;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// CRC form of a query with no payload: a 6-byte frame whose length field 4 counts command,
		// two CRC bytes and end byte, with the CRC taken over just the length and command bytes.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 0x04;
			SendBuff[2] = (byte) 0x80;
			byte crcBuff[] = { SendBuff[1], SendBuff[2] };
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[3] = SendCrc[0];
			SendBuff[4] = SendCrc[1];
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
			length = 6;
		}
		else
		{
			// Plain form: a 4-byte frame whose length field 2 counts the command and end byte.
			SendBuff[1] = 0x02;
			SendBuff[2] = 0x00;
			SendBuff[3] = ModuleCommand.Frame.SE_EOF;
			length = 4;
		}
		bReturn = false;
		// bReturn stays false on a send failure, a receive failure, a reply that does not echo the
		// command, or a nonzero status.
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				if(ReceiveBuff[2] == SendBuff[2])
				{
					// Only a status byte of exactly zero is accepted here, stricter than the
					// bit-0x80 test most other queries use.
					if((ReceiveBuff[3]&0xFF)==0)
					{
						// Only bit 0 of the first data byte is kept, so status_pa[0] ends up 0 or
						// 1.
						byte pa = (byte) (ReceiveBuff[4] & (byte)0x01);
						status_pa[0] = pa;
						bReturn = true;
					}
				}
			}
		}
		return bReturn;
	}
	//get Power
	public static boolean UhfGetPower(byte power[], byte bCrc)
	{
		byte[] SendBuff = new byte[1024];
		byte ReceiveBuff[]= new byte[1024];
		int[] RLen = new int[1];
		byte length = 0;
		boolean bReturn = false;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Same empty-payload frame as UhfGetPaStatus, with command 0x81 in CRC form and 0x01
		// plain.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 0x04;
			SendBuff[2] = (byte) 0x81;
			byte crcBuff[] = { SendBuff[1], SendBuff[2] };
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[3] = SendCrc[0];
			SendBuff[4] = SendCrc[1];
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
			length = 6;
		}
		else
		{
			SendBuff[1] = 0x02;
			SendBuff[2] = 0x01;
			SendBuff[3] = ModuleCommand.Frame.SE_EOF;
			length = 4;
		}

		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// Success needs the command echo and bit 0x80 of the status clear, with other
				// status bits ignored; the single data byte is copied unchanged into power[0].
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0x80)== 0)
				{
					power[0] = ReceiveBuff[4];
					bReturn = true;
				}
			}
		}
		return bReturn;

	}
	//Set Power
	public static boolean UhfSetPower(byte powerHL,byte powerR,byte bCrc)
	{
		byte[] SendBuff = new byte[1024];
		byte[] ReceiveBuff = new byte[1024];
		int[] RLen = new int[1];
		byte[] crcBuff = {  };
		byte length = 0;
		boolean bReturn = false;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// CRC form with two payload bytes: length field 6, and the CRC covers the four bytes from
		// the length field through powerR.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 0x06;
			SendBuff[2] = (byte) 0x82;
			SendBuff[3] =  powerHL;
			SendBuff[4] =  powerR;
			// crcBuff is rebuilt from literals and the two arguments instead of being copied out
			// of SendBuff, so it must be changed together with the bytes written just above.
			crcBuff = new byte[]{ 0x06,(byte) 0x82,powerHL,powerR };
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[5] = SendCrc[0];
			SendBuff[6] = SendCrc[1];
			SendBuff[7] = 0x55;//finish

			length = 8;
		}
		else
		{
			// Plain form: length field 4 counts command, powerHL, powerR and the end byte, giving
			// a 6-byte frame.
			SendBuff[1] = 0x04;
			SendBuff[2] = 0x02;
			SendBuff[3] = powerHL;
			SendBuff[4] = powerR;
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
			length = 6;
		}

		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// Nothing is read back; the acknowledgement with status bit 0x80 clear is the
				// whole result.
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0x80)== 0)
				{
					bReturn = true;
				}
			}
		}
		return bReturn;
	}
	//GetFrequency
	public static boolean UhfGetFrequency(byte mode[],byte Startfreq[],byte step[],byte CH_cnt[],byte retry[],byte Switch[],byte bCrc)
	{
		byte[] SendBuff = new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[] RLen = new int[1];
		byte length = 0;
		boolean bReturn =false;

		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Query with no payload: command 0x85 in CRC form, 0x05 plain.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 0x04;
			SendBuff[2] = (byte) 0x85;
			byte crcBuff[] = { SendBuff[1], SendBuff[2] };
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[3] = SendCrc[0];
			SendBuff[4] = SendCrc[1];
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
			length = 6;
		}
		else
		{
			SendBuff[1] = 0x02;
			SendBuff[2] = 0x05;
			SendBuff[3] = ModuleCommand.Frame.SE_EOF;
			length = 4;
		}

		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// Seven data bytes are split out of reply indices 4 to 10 in this order: mode,
				// start frequency, the two step bytes, channel count, retry and switch. step needs
				// two elements and the others one.
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0x80)== 0)
				{
					mode[0] = ReceiveBuff[4];
					Startfreq[0] = ReceiveBuff[5];
					step[0] = ReceiveBuff[6];
					step[1] = ReceiveBuff[7];
					CH_cnt[0] = ReceiveBuff[8];
					retry[0] = ReceiveBuff[9];
					Switch[0] = ReceiveBuff[10];
					bReturn = true;
				}
			}
		}
		return bReturn;

	}
	//set freq
	public static boolean UhfSetFrequency(byte mode, byte Startfreq, byte[] step, byte CH_cnt, byte retry, byte Switch, byte bCrc)
	{
		byte[]  SendBuff=new byte[1024];
		byte[]  ReceiveBuff = new byte[1024];
		int[] RLen = new int[1];
		byte length = 0;
		boolean bReturn= false;

		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// CRC form sends the same seven values in the order UhfGetFrequency returns them; length
		// field 11 is command, seven payload bytes, two CRC bytes and end byte.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 11;
			SendBuff[2] = (byte) 0x86;
			SendBuff[3] = mode;
			SendBuff[4] = Startfreq;
			SendBuff[5] = step[0];
			SendBuff[6] = step[1];
			SendBuff[7] = CH_cnt;
			SendBuff[8] = retry;
			SendBuff[9] = Switch;
			// CRC input is the nine bytes from the length field through Switch.
			byte crcBuff[] = new byte[9];
			for(int i = 0; i<9; i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[10] = SendCrc[0];
			SendBuff[11] = SendCrc[1];
			SendBuff[12] = ModuleCommand.Frame.SE_EOF;
			length = 13;
		}
		else
		{
			// Plain form: length field 9 is command, seven payload bytes and end byte, in an
			// 11-byte frame.
			SendBuff[1] = 9;
			SendBuff[2] = 6;
			SendBuff[3] = mode;
			SendBuff[4] = Startfreq;
			SendBuff[5] = step[0];
			SendBuff[6] = step[1];
			SendBuff[7] = CH_cnt;
			SendBuff[8] = retry;
			SendBuff[9] = Switch;
			SendBuff[10] = ModuleCommand.Frame.SE_EOF;
			length = 11;
		}

		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// Only the acknowledgement is checked; to see the values the module now holds,
				// read them back with UhfGetFrequency.
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0x80)== 0)
				{
					bReturn = true;
				}
			}
		}
		return bReturn;

	}
	//GetReaderUID
	public static boolean UhfGetReaderUID(byte[] uid,byte bCrc)
	{
		byte[]  SendBuff=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[] RLen = new int[1];
		byte length = 0;
		boolean bReturn =false;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Query with no payload: command 0x8A in CRC form, 10 plain.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 4;
			SendBuff[2] = (byte) 0x8A;
			byte crcBuff[] = { SendBuff[1], SendBuff[2] };
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[3] = SendCrc[0];
			SendBuff[4] = SendCrc[1];
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
			length = 6;
		}
		else
		{
			SendBuff[1] = 2;
			SendBuff[2] = 10;
			SendBuff[3] = ModuleCommand.Frame.SE_EOF;
			length = 4;
		}

		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// Needs a status of exactly zero; then twelve bytes from reply index 4 are copied,
				// so uid must hold at least twelve elements.
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0xFF)== 0)
				{
					for(int i = 0;i <12;i++)
					{
						uid[i] = ReceiveBuff[i+4];
					}
					bReturn =  true;
				}
			}
		}
		return bReturn;
	}
	//UhfStartInventory
	public static boolean UhfStartInventory(byte Mode, byte RepeatTime, byte bCrc)
	{
		byte SendBuff[] = new byte[1024];
		byte ReceiveBuff[]= new byte[1024];
		int RLen[] = new int[1];
		byte length = 0;
		boolean bReturn =false;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Mode 1 picks the command that carries a RepeatTime byte (0x91 CRC, 0x11 plain); any
		// other mode sends the command with no payload (0x90 or 0x10).
		if(Mode == 1)
		{
			if((bCrc & 1) == 1)
			{
				SendBuff[1] = 5;
				SendBuff[2] = (byte) 0x91;
				SendBuff[3] = RepeatTime;
				// CRC over length, command and RepeatTime, built from literals that match SendBuff
				// indices 1 to 3.
				byte crcBuff[] = { 5,(byte) 0x91,RepeatTime };
				byte SendCrc[] = comm.CRC16Calculation(crcBuff);
				SendBuff[4] = SendCrc[0];
				SendBuff[5] = SendCrc[1];
				SendBuff[6] = ModuleCommand.Frame.SE_EOF;
				length = 7;
			}
			else
			{
				SendBuff[1] = 3;
				SendBuff[2] = 0x11;
				SendBuff[3] = RepeatTime;
				SendBuff[4] = ModuleCommand.Frame.SE_EOF;
				length = 5;
			}
		}
		else
		{
			if((bCrc & 1) == 1)
			{
				SendBuff[1] = 4;
				SendBuff[2] = (byte) 0x90;
				byte crcBuff[] = { SendBuff[1], SendBuff[2] };
				byte SendCrc[] = comm.CRC16Calculation(crcBuff);
				SendBuff[3] =  SendCrc[0];
				SendBuff[4] =  SendCrc[1];
				SendBuff[5] = ModuleCommand.Frame.SE_EOF;
				length = 6;
			}
			else
			{
				SendBuff[1] = 2;
				SendBuff[2] = 0x10;
				SendBuff[3] = ModuleCommand.Frame.SE_EOF;
				length = 4;
			}
		}


		if(comm.SendCommand(SendBuff,length))
		{
			try
			{
				// Waits 50 ms after sending before reading the acknowledgement.
				Thread.sleep(50);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// Besides the echo, this acknowledgement must have bit 0x80 clear and bit 0 set.
				// Tag replies are not read here; UhfReadInventory, which only receives, picks them
				// up afterwards.
				if(ReceiveBuff[2] == SendBuff[2]  && ((ReceiveBuff[3] & 0x80)== 0) && ((ReceiveBuff[3] & 0x01)== 0x01))
				{
					bReturn = true;
				}
				else
				{
					bReturn = false;
				}
			}
		}
		return bReturn;
	}
	//UhfReadInventory
	public static boolean UhfReadInventory(byte[] totalLEN, byte[] EPC)
	{
		// Sends nothing and takes the next reply on the port, so it yields data only while an
		// inventory started by UhfStartInventory is running.
		byte ReceiveBuff[] = new byte[1024];
		int[]  RLen = new int[1];
		boolean bReturn =false;
		if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
		{
			// The low five bits of the command byte are matched against 0x10 and 0x11, so replies
			// to either inventory command in plain or CRC form pass. Status bits 0x80 and 0x01
			// must both be clear.
			if(((ReceiveBuff[2] & 0x1F) == 0x10 || (ReceiveBuff[2] & 0x1F) == 0x11) && ((ReceiveBuff[3] & 0x81)== 0))
			{
				// The data is a self-sized block: its first byte b gives ((b>>3)+1) words. For
				// example 0x30 gives 7 words, so 14 bytes from index 4 go to EPC and totalLEN[0]
				// is 14; EPC may need up to 64 bytes.
				byte tmp = (byte) (((ReceiveBuff[4] & 0xFF)>>3)+1);

				totalLEN[0] = (byte) (tmp*2);
				for(int i = 0;i< (tmp*2) ;i++)
				{
					EPC[i] = ReceiveBuff[i+4];
				}
				bReturn = true;
			}
			else
			{
				bReturn = false;
			}
		}
		return bReturn;
	}
	//UhfStopOperation
	public static boolean UhfStopOperation(byte bCrc)
	{
		byte[]  SendBuff=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		byte length = 0;
		boolean bReturn =false;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Stop command with no payload: 0x92 in CRC form, 0x12 plain.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 4;
			SendBuff[2] = (byte) 0x92;
			byte crcBuff[] = { SendBuff[1], SendBuff[2] };
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[3] = SendCrc[0];
			SendBuff[4] = SendCrc[1];
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
			length = 6;
		}
		else
		{
			SendBuff[1] = 2;
			SendBuff[2] = 0x12;
			SendBuff[3] = ModuleCommand.Frame.SE_EOF;
			length = 4;
		}
		// Makes up to five attempts. Each attempt sends the frame, waits 10 ms, sends it again and
		// waits for one reply, and the loop ends at the first reply that echoes the command with
		// bit 0x80 clear.
		for(int i=0;i<5;i++)
		{
			// The result of this first send is not checked; only the second send gates the
			// receive.
			comm.SendCommand(SendBuff, length);
			try
			{
				Thread.sleep(10);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			if(comm.SendCommand(SendBuff,length))
			{
				if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
				{
					if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0x80)== 0)
					{
						bReturn = true;
						break;
					}
				}
			}
		}


		return bReturn;
	}
	//UhfReadDataByEPC
	public static boolean UhfReadDataByEPC(byte[] pwd, byte memBank, byte[] Offset, byte totalWORD,
										   byte[] pwdlen, byte[] data, byte[] Error, byte bCrc)
	{
		byte[]  SendBuff=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		byte length = 0;
		boolean bReturn =false;
		// Byte count of the pwdlen block that is copied into the frame after the word count,
		// computed as ((pwdlen[0]>>3)+1)*2; for example 0x30 gives 14.
		byte tmp = (byte) (((pwdlen[0] & 0xFF)>>3)+1);
		tmp *= 2;
		// A zero word count is rejected before anything is sent, with Error[0] set to 0xFF.
		if(totalWORD == 0)
		{
			Error[0] = (byte) 0xFF;
			bReturn = false;
			return bReturn;
		}
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// The four pwd bytes fill indices 3 to 6, the memory bank goes to 7 and the first offset
		// byte to 8; the positions after that depend on the offset width.
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];
		SendBuff[7] = memBank;
		SendBuff[8] = Offset[0];
		// With offset bit 0x80 clear the offset is one byte, so the word count sits at 9 and the
		// pwdlen bytes start at 10; the other branch shifts both by one.
		if((Offset[0]&(byte)0x80)==0)
		{
			SendBuff[9] = totalWORD;
			for(int i = 0;i< tmp;i++)
			{
				SendBuff[i+10] = pwdlen[i];
			}
			if((bCrc&0x01)==0x01)
			{
				// tmp first becomes the length field, 11 plus the block size, then is reused as
				// the CRC span, 9 plus the block size. With 14 block bytes the field is 25, the
				// CRC covers indices 1 to 23 and lands at 24 to 25, the end byte is at 26, and the
				// frame is 27 bytes.
				tmp=(byte)(11+tmp);
				SendBuff[1] = (byte) tmp;
				SendBuff[2] = (byte) 0x93;
				tmp=(byte)(9+(tmp-11));
				byte[] tmpbuff = new byte[tmp];
				for(int j = 0 ;j< tmp;j++)
				{
					tmpbuff[j] = SendBuff[j+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(tmpbuff);
				SendBuff[tmp+1] = SendCrc[0];
				SendBuff[tmp+2] = SendCrc[1];
				SendBuff[tmp+3] = ModuleCommand.Frame.SE_EOF;
				length =(byte)(tmp+4);
			}
			else
			{
				// Plain form: the frame is 11 plus the block bytes and the field is 9 plus them;
				// with 14 block bytes the end byte sits at 24.
				length = (byte)(11+tmp);
				SendBuff[1] = (byte) (9+tmp);
				SendBuff[2] = 0x13;
				SendBuff[10+tmp] = ModuleCommand.Frame.SE_EOF;
			}
		}
		else
		{
			// Two-byte offset: Offset[1] takes index 9, pushing the word count to 10 and the
			// pwdlen bytes to 11.
			SendBuff[9] = Offset[1];
			SendBuff[10] = totalWORD;
			for(int i=0;i< tmp;i++)
			{
				SendBuff[i+11] = pwdlen[i];
			}
			if((bCrc&0x01)==0x01)
			{
				// Length field 12 plus the block bytes, with the CRC over field minus 2 bytes from
				// index 1. With 14 block bytes the field is 26, the CRC covers 24 bytes, and the
				// frame is 28 bytes.
				length = (byte)(12+tmp);
				SendBuff[1] = (byte) length;
				SendBuff[2] = (byte) 0x93;
				tmp=(byte)(length-2);
				byte tmpbuff[] = new byte[tmp];
				for(int j = 0;j < tmp;j++)
				{
					tmpbuff[j] = SendBuff[j+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(tmpbuff);
				SendBuff[tmp+1] = SendCrc[0];
				SendBuff[tmp+2] = SendCrc[1];
				SendBuff[tmp+3] = ModuleCommand.Frame.SE_EOF;
				length =(byte)(tmp+4);
			}
			else
			{
				length = (byte) (12+tmp);
				SendBuff[1] = (byte) (10+tmp);
				SendBuff[2] = 0x13;
				SendBuff[11+tmp] = ModuleCommand.Frame.SE_EOF;
			}
		}
		if(comm.SendCommand(SendBuff,length))
		{
			// Commands that act on tags wait with WAITTIME_LONG, while module queries use
			// WAITTIME_SHORT.
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// Error[0] becomes 0xFF, the value these tag methods report when the reply carries
				// no error byte, and totalWORD*2 bytes from reply index 4 go to data.
				if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0))
				{
					Error[0] = (byte) 0xFF;
					for(int i = 0;i < (totalWORD*2);i++)
					{
						data[i] = ReceiveBuff[i+4];
					}

					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					// A status with both 0x80 and 0x01 set carries an error byte at index 4, which
					// is passed back in Error[0].
					Error[0] = ReceiveBuff[4];
					bReturn =  false;
				}
				else
				{
					Error[0] = (byte) 0xFF;
					bReturn = false;
				}
			}
			else
			{
				Error[0] = (byte) 0xFF;
				bReturn = false;
			}
		}
		else
		{
			Error[0] = (byte) 0xFF;
			bReturn = false;
		}
		return bReturn;
	}
	//UhfWriteDataByEPC
	public static boolean UhfWriteDataByEPC(byte[] pwd, byte memBank, byte[] Offset, byte totalWORD, byte[] pwdlen,
											byte[] data, byte[] Error, byte bCrc)
	{
		byte[]  SendBuff=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		int length = 0;
		boolean bReturn =false;
		// The pwdlen block size is found as in UhfReadDataByEPC, held here in an int.
		int tmp = ((pwdlen[0] & 0xFF)>>3)+1;
		tmp *= 2;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];
		SendBuff[7] = memBank;
		SendBuff[8] = Offset[0];
		// Payload after the offset: the word count, then 2*totalWORD data bytes, then the pwdlen
		// block, so data needs at least 2*totalWORD elements.
		if((Offset[0]&0x80)==0)
		{
			SendBuff[9] = totalWORD;
			for(int i=0 ; i< 2*totalWORD ; i++)
			{
				SendBuff[i+10] = data[i];
			}
			for(int j=0 ; j< tmp ; j++)
			{
				SendBuff[j+10+2*totalWORD] = pwdlen[j];
			}
			if((bCrc&0x01)==0x01)
			{
				// Field is 11 plus data bytes plus block bytes, and tmp is reused as the CRC span,
				// 9 plus data plus block. For totalWORD 2 and a 14-byte block the field is 29, the
				// CRC covers 27 bytes, and the frame is 31 bytes.
				SendBuff[1] = (byte) (11+2*totalWORD+tmp);
				SendBuff[2] = (byte) 0x94;
				tmp=9+2*totalWORD+tmp;
				byte[] tmpbuff = new byte[tmp];
				for(int j = 0;j < tmp;j++)
				{
					tmpbuff[j] = SendBuff[j+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(tmpbuff);
				SendBuff[tmp+1] = SendCrc[0];
				SendBuff[tmp+2] = SendCrc[1];
				SendBuff[tmp+3] = ModuleCommand.Frame.SE_EOF;
				length = tmp+4;
			}
			else
			{
				// Plain form: the field is 9 plus data plus block, and the end byte is at 10 plus
				// data plus block.
				SendBuff[1] = (byte) (9+2*totalWORD+tmp);
				SendBuff[2] = 0x14;
				SendBuff[10+2*totalWORD+tmp] = ModuleCommand.Frame.SE_EOF;
				length = 11+2*totalWORD+tmp;
			}
		}
		else
		{
			// Two-byte offset: Offset[1] takes index 9, and the count, the data and the block each
			// move up by one.
			SendBuff[9] = Offset[1];
			SendBuff[10] = totalWORD;
			for(int i=0 ; i< 2*totalWORD ; i++)
			{
				SendBuff[i+11] = data[i];
			}
			for(int j=0 ; j< tmp ; j++)
			{
				SendBuff[j+11+2*totalWORD] = pwdlen[j];
			}

			if((bCrc&0x01)==0x01)
			{
				// In this branch every position and both counts grow by one: the field is 12 plus
				// data plus block, and the CRC span is 10 plus data plus block.
				SendBuff[1] = (byte) (12+2*totalWORD+tmp);
				SendBuff[2] = (byte) 0x94;
				tmp=10+2*totalWORD+tmp;
				byte[] tmpbuff = new byte[tmp];
				for(int j = 0; j< tmp;j++)
				{
					tmpbuff[j] = SendBuff[j+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(tmpbuff);
				SendBuff[tmp+1] = SendCrc[0];
				SendBuff[tmp+2] = SendCrc[1];
				SendBuff[tmp+3] = ModuleCommand.Frame.SE_EOF;
				length = tmp+4;
			}
			else
			{
				SendBuff[1] = (byte) (10+2*totalWORD+tmp);
				SendBuff[2] = 0x14;
				SendBuff[11+2*totalWORD+tmp] = ModuleCommand.Frame.SE_EOF;
				length = 12+2*totalWORD+tmp;
			}

		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// No data comes back. Success and failures are reported as in UhfReadDataByEPC.
				if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0))
				{
					Error[0] = (byte) 0xFF;
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					// A status with 0x81 set returns the tag's error byte from index 4.
					Error[0] = ReceiveBuff[4];
					bReturn =  false;
				}
				else
				{
					Error[0] = (byte) 0xFF;
					bReturn = false;
				}
			}
			else
			{
				Error[0] = (byte) 0xFF;
				bReturn =  false;
			}
		}
		else
		{
			Error[0] = (byte) 0xFF;
			bReturn =  false;
		}

		return bReturn;
	}
	//UhfEraseDataByEPC
	public static boolean UhfEraseDataByEPC(byte[] pwd, byte memBank, byte[] Offset, byte totalWORD,
											byte[] pwdlen, byte[] Error, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];

		boolean bReturn =false;
		int length = 0;
		// pwdlen block size, computed as in the read and write commands.
		int tmp = ((pwdlen[0] & 0xFF)>>3)+1;
		tmp *= 2;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];
		SendBuff[7] = memBank;
		SendBuff[8] = Offset[0];
		// Erase sends the word count and pwdlen block laid out as in UhfReadDataByEPC, with
		// command 0x95 in CRC form and 0x15 plain.
		if((Offset[0]&0x80)==0)
		{
			SendBuff[9] = totalWORD;
			for(int i=0;i<tmp;i++)
			{
				SendBuff[i+10] = pwdlen[i];
			}
			if((bCrc & 0x01)==0x01)
			{
				// Field is 11 plus the block bytes; tmp becomes the CRC span, 9 plus the block
				// bytes, from index 1.
				SendBuff[1] = (byte) (11+tmp);
				SendBuff[2] = (byte) 0x95;
				tmp=9+tmp;
				byte tmpbuff[] = new byte[tmp];
				for(int j = 0;j<tmp;j++)
				{
					tmpbuff[j] = SendBuff[j+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(tmpbuff);
				SendBuff[tmp+1] = SendCrc[0];
				SendBuff[tmp+2] = SendCrc[1];
				SendBuff[tmp+3] = ModuleCommand.Frame.SE_EOF;
				length = tmp+4;
			}
			else
			{
				// Plain form: the field is 9 plus the block bytes and the frame is 11 plus them.
				SendBuff[1] = (byte) (9+tmp);
				SendBuff[2] = 0x15;
				SendBuff[10+tmp] = ModuleCommand.Frame.SE_EOF;
				length = 11+tmp;
			}
		}
		else
		{
			// Two-byte offset moves the count to 10 and the block to 11.
			SendBuff[9] = Offset[1];
			SendBuff[10] = totalWORD;
			for(int i=0;i<tmp;i++)
			{
				SendBuff[i+11] = pwdlen[i];
			}
			if((bCrc&0x01) == 0x01)
			{
				// Field is 12 plus the block bytes and the CRC span is 10 plus them.
				SendBuff[1] = (byte) (12+tmp);
				SendBuff[2] = (byte) 0x95;
				tmp=10+tmp;
				byte tmpbuff[]= new byte[tmp];
				for(int j = 0;j < tmp;j++)
				{
					tmpbuff[j] = SendBuff[j+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(tmpbuff);
				SendBuff[tmp+1] = SendCrc[0];
				SendBuff[tmp+2] = SendCrc[1];
				SendBuff[tmp+3] = ModuleCommand.Frame.SE_EOF;
				length = tmp+4;
			}
			else
			{
				SendBuff[1] = (byte) (10+tmp);
				SendBuff[2] = 0x15;
				SendBuff[11+tmp] = ModuleCommand.Frame.SE_EOF;
				length = 12+tmp;
			}
		}


		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// Reply handling matches the write: 0xFF when there is no tag error byte, and
				// index 4 when the status has 0x81 set.
				if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0))
				{
					Error[0] = (byte) 0xFF;
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					Error[0] = ReceiveBuff[4];
					bReturn =  false;
				}
				else
				{
					Error[0] = (byte) 0xFF;
					bReturn = false;
				}
			}
			else
			{
				Error[0] = (byte) 0xFF;
				bReturn =  false;
			}
		}
		else
		{
			Error[0] = (byte) 0xFF;
			bReturn =  false;
		}

		return bReturn;
	}
	//UhfLockMemByEPC
	public static boolean UhfLockMemByEPC(byte[] pwd, byte[] lockdata_1, byte[] pwdlen,
										  byte[] Error, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		byte length = 0;
		boolean bReturn =false;
		int tmp = ((pwdlen[0] & 0xFF)>>3)+1;
		tmp *= 2;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];
		// The three lock bytes sit at indices 7 to 9, where the other tag commands put bank,
		// offset and count; the pwdlen block follows at 10.
		SendBuff[7] = lockdata_1[0];
		SendBuff[8] = lockdata_1[1];
		SendBuff[9] = lockdata_1[2];
		for(int i=0;i<tmp;i++)
		{
			SendBuff[i+10] = pwdlen[i];
		}
		if((bCrc&0x01)==0x01)
		{
			// Field is 11 plus the block bytes and the CRC span is 9 plus them, e.g. 25 and 23 for
			// a 14-byte block.
			SendBuff[1] = (byte) (11+tmp);
			SendBuff[2] = (byte) 0x96;
			tmp=9+tmp;
			byte[] tmpbuff = new byte[tmp];
			for(int j = 0;j<tmp;j++)
			{
				tmpbuff[j] = SendBuff[j+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(tmpbuff);
			SendBuff[tmp+1] = SendCrc[0];
			SendBuff[tmp+2] = SendCrc[1];
			SendBuff[tmp+3] = ModuleCommand.Frame.SE_EOF;
			length =(byte)(tmp+4);
		}
		else
		{
			// Plain form: the field is 9 plus the block bytes, with the end byte right after the
			// block.
			SendBuff[1] = (byte) (9+tmp);
			SendBuff[2] = 0x16;
			SendBuff[10+tmp] = ModuleCommand.Frame.SE_EOF;
			length = (byte) (11+tmp);
		}


		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0))
				{
					Error[0] = (byte) 0xFF;
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					Error[0] = ReceiveBuff[4];
					bReturn =  false;
				}
				else
				{
					Error[0] = (byte) 0xFF;
					bReturn = false;
				}
			}
			else
			{
				Error[0] = (byte) 0xFF;
				bReturn =  false;
			}
		}
		else
		{
			Error[0] = (byte) 0xFF;
			bReturn =  false;
		}

		return bReturn;
	}
	public static boolean UhfKillTagByEPC(byte[] pwd, byte[] pwdlen, byte[] Error, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];

		byte length = 0;
		boolean bReturn =false;
		int tmp = ((pwdlen[0] & 0xFF)>>3)+1;
		tmp *= 2;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];
		// There is no bank, offset or lock data, so the pwdlen block follows the four pwd bytes
		// directly at index 7.
		for(int i=0;i<tmp;i++)
		{
			SendBuff[i+7] = pwdlen[i];
		}
		if((bCrc&0x01)==0x01)
		{
			// Field is 8 plus the block bytes and the CRC span is 6 plus them. A 14-byte block
			// gives field 22, a CRC over 20 bytes and a 24-byte frame.
			SendBuff[1] = (byte) (8+tmp);
			SendBuff[2] = (byte) 0x97;
			tmp=6+tmp;
			byte[] tmpbuff = new byte[tmp];
			for(int j = 0;j<tmp;j++)
			{
				tmpbuff[j] = SendBuff[j+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(tmpbuff);
			SendBuff[tmp+1] = SendCrc[0];
			SendBuff[tmp+2] = SendCrc[1];
			SendBuff[tmp+3] = ModuleCommand.Frame.SE_EOF;
			length =(byte)(tmp+4);
		}
		else
		{
			// Plain form: the field is 6 plus the block bytes and the frame is 8 plus them.
			SendBuff[1] = (byte) (6+tmp);
			SendBuff[2] = 0x17;
			SendBuff[7+tmp] = ModuleCommand.Frame.SE_EOF;
			length = (byte) (8+tmp);
		}



		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0))
				{
					Error[0] = (byte) 0xFF;
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					Error[0] = ReceiveBuff[4];
					bReturn =  false;
				}
				else
				{
					Error[0] = (byte) 0xFF;
					bReturn = false;
				}
			}
			else
			{
				Error[0] = (byte) 0xFF;
				bReturn =  false;
			}
		}
		else
		{
			Error[0] = (byte) 0xFF;
			bReturn =  false;
		}
		return bReturn;
	}
	//UhfGetVersion
	public static boolean UhfGetVersion(byte[] VersionL, byte[] onYYMMDD,
										byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];

		int[]  Rlen = new int[1];

		byte length = 0;
		boolean bReturn =false;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Query with no payload: command 0x87 in CRC form, 0x07 plain.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 4;
			SendBuff[2] = (byte) 0x87;
			byte crcBuff[] = { SendBuff[1], SendBuff[2] };
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[3] = SendCrc[0];
			SendBuff[4] = SendCrc[1];
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
			length = 6;
		}
		else
		{
			SendBuff[1] = 2;
			SendBuff[2] = 0x07;
			SendBuff[3] = ModuleCommand.Frame.SE_EOF;
			length = 4;
		}


		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,Rlen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// Six version bytes come from reply indices 4 to 9 and three more from 10 to 12,
				// so VersionL needs 6 elements and onYYMMDD needs 3.
				if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0))
				{
					for(int i = 0;i < 6;i++)
					{
						VersionL[i] = ReceiveBuff[i+4];
					}
					onYYMMDD[0] = ReceiveBuff[10];
					onYYMMDD[1] = ReceiveBuff[11];
					onYYMMDD[2] = ReceiveBuff[12];
					bReturn = true;
				}
				else
				{
					bReturn = false;
				}
			}
			else
			{
				bReturn = false;
			}
		}
		else
		{
			bReturn = false;
		}
		return bReturn;
	}
	//UhfInventorySingleTag
	public static boolean UhfInventorySingleTag(byte[] totalLEN, byte[] EPC, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		byte length = 0;
		boolean bReturn =false;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Query with no payload: command 0x98 in CRC form, 0x18 plain.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 4;
			SendBuff[2] = (byte) 0x98;
			byte crcBuff[] = { SendBuff[1], SendBuff[2] };
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[3] = SendCrc[0];
			SendBuff[4] = SendCrc[1];
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
			length = 6;
		}
		else
		{
			SendBuff[1] = 2;
			SendBuff[2] = 0x18;
			SendBuff[3] = ModuleCommand.Frame.SE_EOF;
			length = 4;
		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// The status byte must equal 0 exactly, not just have bit 0x80 clear.
				if(ReceiveBuff[2] == SendBuff[2] && ReceiveBuff[3] == 0)
				{
					// The data is a self-sized block, ((b>>3)+1)*2 bytes from its first byte b, so
					// 0x30 gives 14 bytes copied from index 4.
					byte tmp = (byte) (((ReceiveBuff[4] & 0xFF)>>3)+1);
					totalLEN[0] = (byte) (tmp*2);
					for(byte i = 0;i < tmp*2;i++)
					{
						EPC[i] = ReceiveBuff[i+4];
					}
					bReturn = true;
				}
				else
				{
					bReturn =  false;
				}
			}
			else
			{
				bReturn =  false;
			}
		}
		else
		{
			bReturn =  false;
		}

		return bReturn;
	}
	//UhfReadDataFromSingleTag
	public static boolean UhfReadDataFromSingleTag(byte[] pwd, byte memBank, byte[] Offset, byte totalLEN,
												   byte[] data, byte[] outpwd, byte[] outpwdlen, byte[] Error, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte []  ReceiveBuff=new byte[1024];
		int[] RLen = new int[1];
		int length = 0;
		boolean bReturn =false;
		// A zero word count fails at once with Error[0] = 0xFF and nothing sent.
		if(totalLEN == 0)
		{
			Error[0] = (byte) 0xFF;
			bReturn = false;
			return bReturn;
		}
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];
		SendBuff[7] = memBank;
		SendBuff[8] = Offset[0];
		// No pwdlen block is sent, so the frame size is fixed: 13 bytes with CRC and 11 plain for
		// a one-byte offset, and one more for a two-byte offset.
		if((Offset[0]&0x80)==0)
		{
			SendBuff[9] = totalLEN;
			if((bCrc & 1) == 1)
			{
				SendBuff[1] = 11;
				SendBuff[2] = (byte) 0xA0;
				// CRC over the nine bytes from the length field through the word count.
				byte crcBuff[] = new byte[9];
				for(int i = 0; i<9; i++)
				{
					crcBuff[i] = SendBuff[i+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(crcBuff);
				SendBuff[10] = SendCrc[0];
				SendBuff[11] = SendCrc[1];
				SendBuff[12] = ModuleCommand.Frame.SE_EOF;
				length = 13;
			}
			else
			{
				SendBuff[1] = 9;
				SendBuff[2] = 0x20;
				SendBuff[10] = ModuleCommand.Frame.SE_EOF;
				length = 11;
			}
		}
		else
		{
			SendBuff[9] = Offset[1];
			SendBuff[10] = totalLEN;
			if((bCrc & 1) == 1)
			{
				SendBuff[1] = 12;
				SendBuff[2] = (byte) 0xA0;
				// With a two-byte offset the CRC span grows to ten bytes, ending at the word count
				// at index 10.
				byte crcBuff[] = new byte[10];
				for(int i = 0; i<10; i++)
				{
					crcBuff[i] = SendBuff[i+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(crcBuff);
				SendBuff[11] = SendCrc[0];
				SendBuff[12] = SendCrc[1];
				SendBuff[13] = ModuleCommand.Frame.SE_EOF;
				length = 14;
			}
			else
			{
				SendBuff[1] = 10;
				SendBuff[2] = 0x20;
				SendBuff[11] = ModuleCommand.Frame.SE_EOF;
				length = 12;
			}

		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// On success the data comes first, totalLEN*2 bytes from index 4, and then a
				// self-sized block follows.
				if(ReceiveBuff[2] == SendBuff[2]  && ((ReceiveBuff[3] & 0x80)== 0))
				{
					Error[0] = (byte) 0xFF;
					for(int i = 0; i < totalLEN*2 ; i++)
					{
						data[i] = ReceiveBuff[i+4];
					}
					// The block starts at 4 + totalLEN*2, so totalLEN 2 puts it at 8. Its first
					// byte gives the byte count, which goes to outpwdlen[0] while the bytes go to
					// outpwd.
					byte tmp = (byte) (((ReceiveBuff[4+totalLEN*2] & 0xFF)>>3)+1);
					outpwdlen[0] = (byte) (tmp*2);
					for(int i=0;i<tmp*2;i++)
					{
						outpwd[i] = ReceiveBuff[4+totalLEN*2+i];
					}
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					Error[0] = ReceiveBuff[4];
					bReturn =  false;
				}
				else
				{
					Error[0] = (byte) 0xFF;
					bReturn = false;
				}
			}
			else
			{
				Error[0] = (byte) 0xFF;
				bReturn =  false;
			}
		}
		else
		{
			Error[0] = (byte) 0xFF;
			bReturn =  false;
		}
		return bReturn;
	}
	//UhfWriteDataToSingleTag
	public static boolean UhfWriteDataToSingleTag(byte[] pwd, byte memBank, byte[] Offset, byte totalLEN,
												  byte[] pwdlen, byte[] outpwd, byte[] apwdlen, byte[] Error, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[] RLen = new int[1];
		int length = 0;
		boolean bReturn =false;
		// length first holds the data byte count, 2*totalLEN, which are copied from pwdlen; it is
		// later overwritten with the frame length.
		length = (totalLEN*2);
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];
		SendBuff[7] = memBank;
		SendBuff[8] = Offset[0];
		// A one-byte offset puts the count at 9 and the data at 10; otherwise everything moves up
		// one.
		if((Offset[0]&(byte)0x80) == 0)
		{
			SendBuff[9] = totalLEN;
			for(int i = 0; i< length ; i++)
			{
				SendBuff[10+i] = pwdlen[i];
			}
			if((bCrc & 1) == 1)
			{
				// Field is 11 plus the data bytes and the CRC covers data plus 9 bytes from index
				// 1. totalLEN 2 gives field 15, a CRC over 13 bytes and a 17-byte frame.
				SendBuff[1] = (byte) (11+length);
				SendBuff[2] = (byte) 0xA1;
				byte crcBuff[] = new byte[length + 9];
				for(int i = 0; i<length + 9; i++)
				{
					crcBuff[i] = SendBuff[i+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(crcBuff);
				SendBuff[10+length] = SendCrc[0];
				SendBuff[11+length] = SendCrc[1];
				SendBuff[12+length] = ModuleCommand.Frame.SE_EOF;
				length = 13+length;
			}
			else
			{
				// Plain form: the field is 9 plus the data bytes and the frame is 11 plus them.
				SendBuff[1] = (byte) (9+length);
				SendBuff[2] = 0x21;
				SendBuff[10+length] = ModuleCommand.Frame.SE_EOF;
				length = 11 + length;
			}
		}
		else
		{
			// Two-byte offset: Offset[1] at 9, the count at 10 and the data from 11.
			SendBuff[9] = Offset[1];
			SendBuff[10] = totalLEN;
			for(int i = 0; i< length ; i++)
			{
				SendBuff[11+i] = pwdlen[i];
			}


			if((bCrc & 1) == 1)
			{
				// Field is 12 plus the data bytes and the CRC span is 10 plus them.
				SendBuff[1] = (byte) (12+length);
				SendBuff[2] = (byte) 0xA1;
				byte crcBuff[] = new byte[length + 10];
				for(int i = 0; i<length + 10; i++)
				{
					crcBuff[i] = SendBuff[i+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(crcBuff);
				SendBuff[11+length] = SendCrc[0];
				SendBuff[12+length] = SendCrc[1];
				SendBuff[13+length] = ModuleCommand.Frame.SE_EOF;
				length = 14+length;
			}
			else
			{
				SendBuff[1] = (byte) (10+length);
				SendBuff[2] = 0x21;
				SendBuff[11+length] = ModuleCommand.Frame.SE_EOF;
				length = 12 + length;
			}

		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				if(ReceiveBuff[2] == SendBuff[2]  && ((ReceiveBuff[3] & 0x80)== 0))
				{
					Error[0] = (byte) 0xFF;
					// The reply's own length field sets how many bytes after the status go to
					// outpwd: field minus 5 when CRC bytes are present and minus 3 when not. For
					// example, field 19 with CRC gives 14 bytes.
					if((bCrc & 1) == 1)
					{
						apwdlen[0] = (byte) (ReceiveBuff[1] - 5);
						for(int i=0;i<apwdlen[0];i++)
						{
							outpwd[i] = ReceiveBuff[i+4];
						}
					}
					else
					{
						apwdlen[0] = (byte) (ReceiveBuff[1] - 3);
						for(int i = 0;i<apwdlen[0];i++)
						{
							outpwd[i] = ReceiveBuff[i+4];
						}
					}
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					Error[0] = ReceiveBuff[4];
					bReturn =  false;
				}
				else
				{
					Error[0] = (byte) 0xFF;
					bReturn = false;
				}
			}
			else
			{
				Error[0] = (byte) 0xFF;
				bReturn =  false;
			}
		}
		else
		{
			Error[0] = (byte) 0xFF;
			bReturn =  false;
		}
		return bReturn;
	}
	//UhfBlockWriteDataByEPC
	public static boolean UhfBlockWriteDataByEPC(byte[] pwd, byte memBank, byte[] Offset, byte totalLEN,
												 byte[] pwdlen, byte[] indata, byte[] Error, byte[] status, byte[] EPCNum, byte[] OUTPC, byte bCrc)
	{
		byte[] SendBuff=new byte[1024];
		byte[] ReceiveBuff = new byte[1024];
		int[] RLen = new int[1];
		// pwdlen block size as a byte, ((pwdlen[0]>>3)+1)*2.
		byte tmp = (byte) ((((pwdlen[0] &0xFF)>>3)+1)*2);
		int length =  0;
		boolean bReturn =false;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];
		SendBuff[7] = memBank;
		SendBuff[8] = Offset[0];
		// Payload after a one-byte offset: the count at 9, then 2*totalLEN bytes of indata, then
		// the pwdlen block.
		if((Offset[0] & 0x80)==0)
		{
			SendBuff[9] = totalLEN;
			for(int i = 0; i< 2*totalLEN;i++)
			{
				SendBuff[i+10] = indata[i];
			}
			for(int j = 0;j<tmp;j++)
			{
				SendBuff[j+10+2*totalLEN] = pwdlen[j];
			}
			if((bCrc & 1) == 1)
			{
				// Field is 11 plus data plus block; length is first the CRC span, 9 plus data plus
				// block, and then becomes the frame length, 13 plus data plus block.
				SendBuff[1] = (byte) (11+2*totalLEN+tmp);
				SendBuff[2] = (byte) 0x99;
				length = 9+2*totalLEN+tmp;
				byte []tmpbuff = new byte[length];
				for(int i = 0; i < length; i++)
				{
					tmpbuff[i] = SendBuff[i+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(tmpbuff);
				SendBuff[10+2*totalLEN+tmp] = SendCrc[0];
				SendBuff[11+2*totalLEN+tmp] = SendCrc[1];
				SendBuff[12+2*totalLEN+tmp] = ModuleCommand.Frame.SE_EOF;
				length = 13+2*totalLEN+tmp;
			}
			else
			{
				// Plain form: the field is 9 plus data plus block, and the frame is 11 plus them.
				SendBuff[1] = (byte) (9+2*totalLEN+tmp);
				SendBuff[2] = 0x19;
				SendBuff[10+2*totalLEN+tmp] = ModuleCommand.Frame.SE_EOF;
				length = 11+2*totalLEN+tmp;
			}
		}
		else
		{
			// Two-byte offset: Offset[1] at 9, the count at 10, the data from 11 and the block
			// after it.
			SendBuff[9] = Offset[1];
			SendBuff[10] = totalLEN;
			for(int i = 0; i< 2*totalLEN;i++)
			{
				SendBuff[i+11] = indata[i];
			}
			for(int i = 0;i<tmp;i++)
			{
				SendBuff[i+11+2*totalLEN] = pwdlen[i];
			}
			if((bCrc & 1) == 1)
			{
				SendBuff[1] = (byte) (12+2*totalLEN+tmp);
				SendBuff[2] = (byte) 0x99;
				length = 10+2*totalLEN+tmp;
				byte []tmpbuff = new byte[length];
				for(int i = 0; i < length; i++)
				{
					tmpbuff[i] = SendBuff[i+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(tmpbuff);
				SendBuff[11+2*totalLEN+tmp] = SendCrc[0];
				SendBuff[12+2*totalLEN+tmp] = SendCrc[1];
				SendBuff[13+2*totalLEN+tmp] = ModuleCommand.Frame.SE_EOF;
				length = 14+2*totalLEN+tmp;
			}
			else
			{
				SendBuff[1] = (byte) (10+2*totalLEN+tmp);
				SendBuff[2] = 0x19;
				SendBuff[11+2*totalLEN+tmp] = ModuleCommand.Frame.SE_EOF;
				length = 12+2*totalLEN+tmp;
			}

		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// On success, OUTPC starts as a copy of the pwdlen block, and EPCNum and status
				// are cleared to 0.
				if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0))
				{
					Error[0] = (byte) 0xFF;
					EPCNum[0] = 0;
					status[0] = 0;
					for(int i = 0;i<tmp;i++)
					{
						OUTPC[i] = pwdlen[i];
					}

					// When the low two bits of memBank equal 1, the written words are merged into
					// the OUTPC copy.
					if((memBank&3)==1)
					{
						// OUTPC index 0 lines up with word 1, so at offset 0 the first written
						// word is skipped; totalLEN 3 copies indata[2..5] into OUTPC[0..3].
						if(Offset[0] == 0)
						{
							for(int i=0;i<2*totalLEN-2;i++)
							{
								OUTPC[i] = indata[i+2];
							}
						}
						else
						{
							// At offset n the data lands at OUTPC index 2*(n-1); offset 2 with one
							// word fills OUTPC[2..3].
							for(int i=0;i<2*totalLEN;i++)
							{
								OUTPC[2*(Offset[0]-1)+i] = indata[i];
							}
						}
					}
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)==0x81))
				{
					// A status with 0x81 set gives the error byte at 4 and a word count at 5,
					// which goes to EPCNum; status becomes 0x81.
					Error[0] = ReceiveBuff[4];
					EPCNum[0] = ReceiveBuff[5];
					status[0] = (byte) 0x81;
					for(int i = 0;i<tmp;i++)
					{
						OUTPC[i] = pwdlen[i];
					}
					// Only the first ReceiveBuff[5] words of indata are merged, using the same
					// offset rule as on success.
					if((memBank&3) == 1 && ReceiveBuff[5] != 0)
					{
						if(Offset[0] == 0)
						{
							for(int i=0;i<(2*ReceiveBuff[5]-2);i++)
							{
								OUTPC[i] = indata[i+2];
							}
						}
						else
						{
							for(int i=0;i<(2*ReceiveBuff[5]);i++)
							{
								OUTPC[2*(Offset[0]-1)+i] = indata[i];
							}
						}
					}
					bReturn =  false;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)==0x82))
				{
					Error[0] = (byte) 0xFF;
					EPCNum[0] = SendBuff[4];
					status[0] = (byte) 0x82;
					for(int i = 0; i<tmp; i++)
					{
						OUTPC[i] = pwdlen[i];
					}
					if((memBank&3)==1 && ReceiveBuff[5] != 0)
					{
						if(Offset[0] == 0)
						{
							for(int i=0;i<(2*ReceiveBuff[5]-2);i++)
							{
								OUTPC[i] = indata[i+2];
							}
						}
						else
						{
							for(int i=0;i<(2*ReceiveBuff[5]);i++)
							{
								OUTPC[2*(Offset[0]-1)+i] = indata[i];
							}
						}
					}
					bReturn =  false;
				}
				else
				{
					// Any other reply sets status 0x80 and EPCNum 0, and OUTPC holds only the
					// pwdlen copy.
					Error[0] = (byte) 0xFF;
					EPCNum[0] = 0;
					status[0] = (byte) 0x80;
					for(int i = 0; i<tmp; i++)
					{
						OUTPC[i] = pwdlen[i];
					}
					bReturn = false;
				}
			}
			else
			{
				// A receive or send failure is reported the same way as an unrecognised reply.
				Error[0] = (byte) 0xFF;
				EPCNum[0] = 0;
				status[0] = (byte) 0x80;
				for(int i = 0; i < tmp;i++)
				{
					OUTPC[i] = pwdlen[i];
				}
				bReturn =  false;
			}
		}
		else
		{
			Error[0] = (byte) 0xFF;
			EPCNum[0] = 0;
			status[0] = (byte) 0x80;
			for(int i=0;i<tmp;i++)
			{
				OUTPC[i] = pwdlen[i];
			}
			bReturn =  false;
		}

		return bReturn;
	}

	//UhfReadMaxDataByEPC
	public static boolean UhfReadMaxDataByEPC(byte[] pwd, byte mem, byte[] ORG, byte[] EPCLen,
											  byte[] outlen, byte[] data, byte[] Error, byte bCrc)
	{
		byte[] SendBuff=new byte[1024];	 //发送缓冲区
		byte[] ReceiveBuff = new byte[1024];
		int[] RLen = new int[1];
		// Size of the EPCLen block placed after the zero count, ((EPCLen[0]>>3)+1)*2.
		int tmp = ((EPCLen[0] & 0xFF)>>3)+1;
		tmp = tmp*2;
		int length =  0;
		boolean bReturn =false;
		byte[] crcBuff;
		int it = 0;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];
		SendBuff[7] = mem;
		SendBuff[8] = ORG[0];
		if((ORG[0]&(byte)0x80)== 0)
		{
			// A word count of 0 is sent, and the number of data bytes is taken from the reply
			// instead. The command code is the same one UhfReadDataByEPC uses.
			SendBuff[9] = 0;
			for(int i = 0; i < tmp;i++)
			{
				SendBuff[i+10] = EPCLen[i];
			}
			if((bCrc&1) == 1)
			{
				// Field is 11 plus the block bytes, and the CRC covers the field minus 2 bytes
				// from index 1. A 14-byte block gives field 25, a CRC over 23 bytes and a 27-byte
				// frame.
				SendBuff[1] = (byte) (11+tmp);
				length = 11+tmp;
				SendBuff[2] = (byte) 0x93;
				crcBuff = new byte[length-2];
				for(int i = 0; i<length-2;i++)
				{
					crcBuff[i] = SendBuff[i+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(crcBuff);
				SendBuff[10+tmp] = SendCrc[0];
				SendBuff[11+tmp] = SendCrc[1];
				SendBuff[12+tmp] = ModuleCommand.Frame.SE_EOF;
				length = 13+tmp;
			}
			else
			{
				// Plain form: the field is 9 plus the block bytes and the frame is 11 plus them.
				SendBuff[1] = (byte) (9+tmp);
				SendBuff[2] = 0x13;
				SendBuff[10+tmp] = ModuleCommand.Frame.SE_EOF;
				length = 11+tmp;
			}
		}
		else
		{
			// Two-byte offset: Offset[1] at 9, the zero count at 10, the block from 11.
			SendBuff[9] = ORG[1];
			SendBuff[10] = 0;
			for(int i = 0; i<tmp;i++)
			{
				SendBuff[i+11] = EPCLen[i];
			}
			if((bCrc&1)==1)
			{
				// Field is 12 plus the block bytes and the frame is 14 plus them.
				SendBuff[1] = (byte) (12+tmp);
				length = 12+tmp;
				SendBuff[2] = (byte)0x93;
				crcBuff = new byte[length-2];
				for(int i = 0;i < length-2;i++)
				{
					crcBuff[i] = SendBuff[i+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(crcBuff);
				SendBuff[11+tmp] = SendCrc[0];
				SendBuff[12+tmp] = SendCrc[1];
				SendBuff[13+tmp] = ModuleCommand.Frame.SE_EOF;
				length = 14+tmp;
			}
			else
			{
				SendBuff[1] = (byte) (10+tmp);
				SendBuff[2] = 0x13;
				SendBuff[11+tmp] = ModuleCommand.Frame.SE_EOF;
				length = 12+tmp;
			}
		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// A reply length byte with bit 0x80 set is treated as the two-byte length form, so
				// every later reply index moves up by it = 1.
				if((ReceiveBuff[1] & 0x80)== 0x80)
				{
					it = 1;
				}
				else if((ReceiveBuff[1] & 0x80) == 0)
				{
					it = 0;
				}
				if(ReceiveBuff[it+2] == SendBuff[2] && ((ReceiveBuff[it+3] & 0x80)== 0))
				{
					Error[0] = (byte) 0xFF;
					// The data byte count is a big-endian 16-bit value at it+4 and it+5, also
					// handed back raw in outlen; for example 0x00 0x10 means 16 bytes copied from
					// it+6.
					int tmplen = ((ReceiveBuff[it+4] & 0xFF) << 8) | (ReceiveBuff[5+it] & 0xFF);
					outlen[0] = ReceiveBuff[it+4];
					outlen[1] = ReceiveBuff[it+5];
					// inRange makes a count too large for the rest of the 1024-byte buffer, or for
					// data, fail with false instead of throwing.
					if(inRange(ReceiveBuff, 6+it, data, tmplen))
					{
						for(int i = 0; i< tmplen;i++)
						{
							data[i] = ReceiveBuff[i+6+it];
						}
						bReturn =  true;
					}
					else
					{
						bReturn = false;
					}
				}
				else if(ReceiveBuff[it+2] == SendBuff[2] && ((ReceiveBuff[it+3] & 0x81)== 0x81))
				{
					// A status with 0x81 set gives the error byte after the status, shifted by it
					// like the other fields.
					Error[0] = ReceiveBuff[it+4];
					bReturn =  false;
				}
				else
				{
					Error[0] = (byte) 0xFF;
					bReturn = false;
				}
			}
			else
			{
				Error[0] = (byte) 0xFF;
				bReturn =  false;
			}
		}
		else
		{
			Error[0] = (byte) 0xFF;
			bReturn =  false;
		}

		return bReturn;
	}
	//UhfReadMaxDataFromSingleTag
	public static boolean UhfReadMaxDataFromSingleTag(byte[] pwd, byte mem, byte[] ORG, byte[] outlen,
													  byte[] data, byte[] outpwd, byte[] outpwdlen, byte[] Error, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[] RLen = new int[1];
		int length = 0;
		boolean bReturn =false;
		int it = 0;
		byte tmp;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];
		SendBuff[7] = mem;
		SendBuff[8] = ORG[0];
		if((ORG[0]&0x80) == 0)
		{
			// No pwdlen block and a zero count: with CRC the field is 11 and the CRC covers 9
			// bytes for a one-byte offset; with a two-byte offset it is 12 and 10.
			SendBuff[9] = 0;
			if((bCrc & 1) == 1)
			{
				SendBuff[1] = 11;
				length = 11;
				SendBuff[2] = (byte) 0xA0;
				byte crcBuff[] = new byte[length-2];
				for(int i=0;i<length-2;i++)
				{
					crcBuff[i] = SendBuff[i+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(crcBuff);
				SendBuff[10] = SendCrc[0];
				SendBuff[11] = SendCrc[1];
				SendBuff[12] = ModuleCommand.Frame.SE_EOF;
				length = 13;
			}
			else
			{
				SendBuff[1] = 9;
				SendBuff[2] = 0x20;
				SendBuff[10] = ModuleCommand.Frame.SE_EOF;
				length = 11;
			}
		}
		else
		{
			SendBuff[9] = ORG[1];
			SendBuff[10] = 0;
			// Two-byte offset: Offset[1] at 9 and the zero count at 10, which makes the frame 14
			// bytes with CRC and 12 plain.
			if((bCrc & 1) == 1)
			{
				SendBuff[1] = 12;
				length = 12;
				SendBuff[2] = (byte) 0xA0;
				byte crcBuff[] = new byte[length-2];
				for(int i=0;i<length-2;i++)
				{
					crcBuff[i] = SendBuff[i+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(crcBuff);
				SendBuff[11] = SendCrc[0];
				SendBuff[12] = SendCrc[1];
				SendBuff[13] = ModuleCommand.Frame.SE_EOF;
				length = 14;
			}
			else
			{
				SendBuff[1] = 10;
				SendBuff[2] = 0x20;
				SendBuff[11] = ModuleCommand.Frame.SE_EOF;
				length = 12;
			}
		}


		if(comm.SendCommand(SendBuff,length))
		{

			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// Bit 0x80 in the reply length byte moves all later reply indices up by one, as in
				// UhfReadMaxDataByEPC.
				if((ReceiveBuff[1] & 0x80)== 0x80)
				{
					it = 1;
				}
				else if((ReceiveBuff[1] & 0x80) == 0)
				{
					it = 0;
				}
				if(ReceiveBuff[it+2] == SendBuff[2] && ((ReceiveBuff[it+3] & 0x80)== 0))
				{
					Error[0] = (byte) 0xFF;
					// A big-endian 16-bit count at it+4 and it+5 gives how many data bytes start
					// at it+6.
					int tmplen = ((ReceiveBuff[it+4] & 0xFF) << 8) | (ReceiveBuff[it+5] & 0xFF);
					outlen[0] = ReceiveBuff[it+4];
					outlen[1] = ReceiveBuff[it+5];
					// The extra bound keeps the byte right after the data inside the buffer,
					// because it is read next as the first byte of a self-sized block.
					if(inRange(ReceiveBuff, 6+it, data, tmplen) && 6+tmplen+it < ReceiveBuff.length)
					{
						for(int i=0;i<tmplen;i++)
						{
							data[i] = ReceiveBuff[i+6+it];
						}
						// The block's byte count comes from its first byte, e.g. 0x30 gives 14.
						// The bytes must fit in outpwd before they are copied and the count
						// stored.
						tmp = (byte) (((ReceiveBuff[6+tmplen+it]&0xFF)>>3)+1);
						if(inRange(ReceiveBuff, 6+tmplen+it, outpwd, tmp*2))
						{
							outpwdlen[0] = (byte) (tmp*2);
							for(int i=0;i<tmp*2;i++)
							{
								outpwd[i] = ReceiveBuff[6+tmplen+i+it];
							}
							bReturn =  true;
						}
						else
						{
							bReturn = false;
						}
					}
					else
					{
						bReturn = false;
					}
				}
				else if(ReceiveBuff[it+2] == SendBuff[2] && ((ReceiveBuff[it+3] & 0x81)== 0x81))
				{
					Error[0] = ReceiveBuff[it+4];
					bReturn =  false;
				}
				else
				{
					Error[0] = (byte) 0xFF;
					bReturn = false;
				}
			}
			else
			{
				Error[0] = (byte) 0xFF;
				bReturn =  false;
			}
		}
		else
		{
			Error[0] = (byte) 0xFF;
			bReturn =  false;
		}
		return bReturn;
	}
	//UhfEraseDataFromSingleTag
	public static boolean UhfEraseDataFromSingleTag(byte[] pwd, byte mem, byte[] ORG, byte WORDPRT,
													byte[] outpwd, byte[] Error, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[] RLen = new int[1];
		int length = 0;
		boolean bReturn =false;
		int it = 0;
		byte  tmp;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];
		SendBuff[7] = mem;
		SendBuff[8] = ORG[0];
		if((ORG[0] & 0x80)==0)
		{
			// WORDPRT goes in the count position after the offset; no pwdlen block is sent.
			SendBuff[9] = WORDPRT;
			if((bCrc & 1) == 1)
			{
				SendBuff[1] = 11;
				length = 11;
				SendBuff[2] = (byte) 0xA2;
				byte crcBuff[] = new byte[length-2];
				for(int i=0;i<length-2;i++)
				{
					crcBuff[i] = SendBuff[i+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(crcBuff);
				SendBuff[10] = SendCrc[0];
				SendBuff[11] = SendCrc[1];
				SendBuff[12] = ModuleCommand.Frame.SE_EOF;
				length = 13;
			}
			else
			{
				SendBuff[1] = 9;
				SendBuff[2] = 0x22;
				SendBuff[10] = ModuleCommand.Frame.SE_EOF;
				length = 11;
			}
		}
		else
		{
			SendBuff[9] = ORG[1];
			SendBuff[10] = WORDPRT;
			if((bCrc & 1) == 1)
			{
				SendBuff[1] = 12;
				length = 12;
				SendBuff[2] = (byte) 0xA2;
				byte crcBuff[] = new byte[length-2];
				for(int i = 0; i<length-2;i++)
				{
					crcBuff[i] = SendBuff[i+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(crcBuff);
				SendBuff[11] = SendCrc[0];
				SendBuff[12] = SendCrc[1];
				SendBuff[13] = ModuleCommand.Frame.SE_EOF;
				length = 14;
			}
			else
			{
				SendBuff[1] = 10;
				SendBuff[2] = 0x22;
				SendBuff[11] = ModuleCommand.Frame.SE_EOF;
				length = 12;
			}

		}

		if(comm.SendCommand(SendBuff,length))
		{
			// it follows the sent frame length. Frames here are 11 to 14 bytes, so length-2 never
			// exceeds 127 and it is 0.
			if(length-2>127)
			{
				it = 1;
			}
			else
			{
				it = 0;
			}
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{

				// Reply index 2 is compared with the sent byte at 2 + it, which is the command
				// byte while it is 0.
				if(ReceiveBuff[2] == SendBuff[it+2] && ((ReceiveBuff[it+3] & 0x80)== 0))
				{
					// On success a self-sized block follows the status; its first byte gives the
					// count, e.g. 0x30 gives 14 bytes into outpwd.
					tmp = (byte) (((ReceiveBuff[it+4]&0xFF)>>3)+1);
					tmp *= 2;
					for(int i=0;i<tmp;i++)
					{
						outpwd[i] = ReceiveBuff[it + 4 + i];
					}
					Error[0] =  (byte) 0xFF;
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[it + 2] && ((ReceiveBuff[it + 3] & 0x81)== 0x81))
				{
					Error[0] = ReceiveBuff[it+4];
					bReturn =  false;
				}
				else
				{
					Error[0] = (byte) 0xFF;
					bReturn = false;
				}
			}
			else
			{
				Error[0] = (byte) 0xFF;
				bReturn =  false;
			}
		}
		else
		{
			Error[0] = (byte) 0xFF;
			bReturn =  false;
		}


		return bReturn;
	}
	//UhfLockMemFromSingleTag
	public static boolean UhfLockMemFromSingleTag(byte[] pwd, byte[] lockdata_1, byte[] outLen,
												  byte[] Error, byte bCrc)
	{
		byte SendBuff[]=new byte[1024]; //发送缓冲区
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		int length = 0;
		boolean bReturn =false;
		int it = 0;
		byte  tmp;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];
		// The three lock bytes sit at 7 to 9 and no pwdlen block is sent, so the frame is a fixed
		// 13 bytes with CRC and 11 plain.
		SendBuff[7] = lockdata_1[0];
		SendBuff[8] = lockdata_1[1];
		SendBuff[9] = lockdata_1[2];

		// CRC over the nine bytes from the length field through the last lock byte.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 11;
			length = 11;
			SendBuff[2] = (byte) 0xA3;
			byte crcBuff[] = new byte[length-2];
			for(int i = 0; i<length-2;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[10] = SendCrc[0];
			SendBuff[11] = SendCrc[1];
			SendBuff[12] = ModuleCommand.Frame.SE_EOF;
			length = 13;
		}
		else
		{
			SendBuff[1] = 9;
			SendBuff[2] = 0x23;
			SendBuff[10] = ModuleCommand.Frame.SE_EOF;
			length = 11;
		}



		if(comm.SendCommand(SendBuff,length))
		{
			if(length-2>127)
			{
				it = 1;
			}
			else
			{
				it = 0;
			}
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				if(ReceiveBuff[2] == SendBuff[2+it] && ((ReceiveBuff[3+it] & 0x80)== 0))
				{
					// A self-sized block after the status is copied into outLen, with its byte
					// count taken from its first byte.
					tmp = (byte) (((ReceiveBuff[4+it]&0xFF)>>3)+1);
					tmp *= 2;
					for(int i = 0;i<tmp;i++)
					{
						outLen[i] = ReceiveBuff[4+it+i];
					}
					Error[0] = (byte) 0xFF;
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2+it] && ((ReceiveBuff[3+it] & 0x81)== 0x81))
				{
					Error[0] = ReceiveBuff[4+it];
					bReturn =  false;
				}
				else
				{
					Error[0] = (byte) 0xFF;
					bReturn = false;
				}
			}
			else
			{
				Error[0] = (byte) 0xFF;
				bReturn =  false;
			}
		}
		else
		{
			Error[0] = (byte) 0xFF;
			bReturn =  false;
		}

		return bReturn;
	}
	//UhfKillSingleTag
	public static boolean UhfKillSingleTag(byte[] pwd, byte[] outLen, byte[] Error, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];//发送缓冲区
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		byte  length = 0;
		boolean bReturn =false;
		int it = 0;
		byte  tmp;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];

		// The payload is only the four pwd bytes: with CRC the field is 8, the CRC covers 6 bytes
		// and the frame is 10 bytes; plain, the frame is 8 bytes.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 8;
			length = 8;
			SendBuff[2] = (byte) 0xA4;
			byte crcBuff[] = new byte[length-2];
			for(int i =0; i<length-2;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[7] = SendCrc[0];
			SendBuff[8] = SendCrc[1];
			SendBuff[9] = ModuleCommand.Frame.SE_EOF;
			length = 10;
		}
		else
		{
			SendBuff[1] = 6;
			SendBuff[2] = 0x24;
			SendBuff[7] = ModuleCommand.Frame.SE_EOF;
			length = 8;
		}


		if(comm.SendCommand(SendBuff,length))
		{
			if(length-2>127)
			{
				it = 1;
			}
			else
			{
				it = 0;
			}
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				if(ReceiveBuff[2] == SendBuff[2+it] && ((ReceiveBuff[3+it] & 0x80)== 0))
				{
					// On success a self-sized block after the status goes to outLen.
					tmp = (byte) (((ReceiveBuff[4+it]&0xFF)>>3)+1);
					tmp *= 2;
					for(int i = 0;i<tmp;i++)
					{
						outLen[i] = ReceiveBuff[4+it+i];
					}
					Error[0] = (byte) 0xFF;
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2+it] && ((ReceiveBuff[3+it] & 0x81)== 0x81))
				{
					Error[0] = ReceiveBuff[4+it];
					bReturn =  false;
				}
				else
				{
					Error[0] = (byte) 0xFF;
					bReturn = false;
				}
			}
			else
			{
				Error[0] = ReceiveBuff[4];
				bReturn =  false;
			}
		}
		else
		{
			Error[0] = ReceiveBuff[4];
			bReturn =  false;
		}

		return bReturn;
	}
	//UhfBlockWriteDataToSingleTag
	public static boolean UhfBlockWriteDataToSingleTag(byte[] pwd, byte mem, byte[] Offset, byte TotalLen,
													   byte[] inpwd, byte[] outlen, byte[] datalen, byte[] status, byte[] Error, byte[] datalen_1, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		byte  tmp;
		int length = 0;
		boolean bReturn =false;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];
		SendBuff[7] = mem;
		SendBuff[8] = Offset[0];
		if((Offset[0] & 0x80)==0)
		{
			SendBuff[9] = TotalLen;
			// The 2*TotalLen data bytes come from inpwd and follow the count directly; no pwdlen
			// block is sent.
			for(int i = 0; i<2*TotalLen;i++)
			{
				SendBuff[10+i] = inpwd[i];
			}
			if((bCrc & 1) == 1)
			{
				// Field is 11 plus the data bytes, with the CRC over field minus 2 bytes. TotalLen
				// 2 gives field 15, a CRC over 13 bytes and a 17-byte frame.
				SendBuff[1] = (byte) (11+2*TotalLen);
				length = 11+2*TotalLen;
				SendBuff[2] = (byte) 0xA5;
				byte crcBuff[] = new byte[length-2];
				for(int i = 0 ; i<length-2;i++)
				{
					crcBuff[i] = SendBuff[i+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(crcBuff);
				SendBuff[10+2*TotalLen] = SendCrc[0];
				SendBuff[11+2*TotalLen] = SendCrc[1];
				SendBuff[12+2*TotalLen] = ModuleCommand.Frame.SE_EOF;
				length = 13+2*TotalLen;
			}
			else
			{
				// Plain form: the field is 9 plus the data bytes and the frame is 11 plus them.
				SendBuff[1] = (byte) (9+2*TotalLen);
				SendBuff[2] = 0x25;
				SendBuff[10+2*TotalLen]= ModuleCommand.Frame.SE_EOF;
				length = 11+2*TotalLen;
			}

		}
		else
		{
			// Two-byte offset: Offset[1] at 9, the count at 10, the data from 11.
			SendBuff[9] = Offset[1];
			SendBuff[10] = TotalLen;
			for(int i = 0; i<2*TotalLen; i++)
			{
				SendBuff[11+i] = inpwd[i];
			}
			if((bCrc & 1) == 1)
			{
				// Field is 12 plus the data bytes and the frame is 14 plus them.
				SendBuff[1] = (byte) (12+2*TotalLen);
				length =  12+2*TotalLen;
				SendBuff[2] = (byte) 0xA5;
				byte crcBuff[] = new byte[length-2];
				for(int i = 0; i < length-2; i++)
				{
					crcBuff[i] = SendBuff[i+1];
				}
				byte SendCrc[] = comm.CRC16Calculation(crcBuff);
				SendBuff[11+2*TotalLen] = SendCrc[0];
				SendBuff[12+2*TotalLen] = SendCrc[1];
				SendBuff[13+2*TotalLen] = ModuleCommand.Frame.SE_EOF;
				length = 14+2*TotalLen;
			}
			else
			{
				SendBuff[1] = (byte) (10+2*TotalLen);
				SendBuff[2] = 0x25;
				SendBuff[11+2*TotalLen] = ModuleCommand.Frame.SE_EOF;
				length = 12+2*TotalLen;
			}

		}

		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0))
				{
					Error[0] = (byte) 0xFF;
					status[0] = 0;
					datalen_1[0] = 0;
					// The number of bytes copied to outlen comes from the reply length field:
					// minus 5 with CRC and minus 3 plain, as in UhfWriteDataToSingleTag.
					if((bCrc & 1) == 1)
					{
						datalen[0] = (byte) (ReceiveBuff[1] - 5);
						for(int i =0 ;i < datalen[0];i++)
						{
							outlen[i] = ReceiveBuff[i+4];
						}
					}
					else
					{
						datalen[0] = (byte) (ReceiveBuff[1] - 3);
						for(int i =0 ;i < datalen[0]; i++)
						{
							outlen[i] = ReceiveBuff[i+4];
						}
					}
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0xFF)== 0x81))
				{
					// Status exactly 0x81: the error byte is at 4, a count at 5 goes to datalen_1,
					// and a self-sized block starting at 6 goes to outlen.
					Error[0] =  ReceiveBuff[4];
					status[0] = (byte) 0x81;
					datalen_1[0] = ReceiveBuff[5];
					tmp = (byte) (((ReceiveBuff[6]&0xFF)>>3)+1);
					tmp *= 2;
					for(byte i = 0; i < tmp; i++)
					{
						outlen[i] = ReceiveBuff[6+i];
					}
					bReturn =  false;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0xFF)== 0x82))
				{
					// Status exactly 0x82: there is no error byte, the count at 4 goes to
					// datalen_1, and the self-sized block starts at 5.
					Error[0] = (byte) 0xFF;
					status[0] = (byte) 0x82;
					datalen_1[0] = ReceiveBuff[4];
					tmp = (byte) (((ReceiveBuff[5] & 0xFF)>>3)+1);
					tmp *= 2;
					for(byte i = 0; i<tmp;i++)
					{
						outlen[i] = ReceiveBuff[5+i];
					}
					bReturn =  false;
				}
				else
				{
					// Any other reply sets status 0x80 and clears datalen_1.
					Error[0] = (byte) 0xFF;
					status[0] = (byte) 0x80;
					datalen_1[0] = 0;
					bReturn = false;
				}
			}
			else
			{
				Error[0] = (byte) 0xFF;
				datalen_1[0] = 0;
				bReturn =  false;
			}
		}
		else
		{
			Error[0] = (byte) 0xFF;
			datalen_1[0] = 0;
			bReturn =  false;
		}
		return bReturn;
	}
	//UhfStartReadDataFromMultiTag
	public static boolean UhfStartReadDataFromMultiTag(byte[] pwd, byte mem, byte[] Offset,
													   byte Maxtages, byte type, byte[] timeout, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		int length;
		boolean bReturn = false;
		int it = 0;
		int it1 = 0;
		int  maxlen = 6;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[3] = pwd[0];
		SendBuff[4] = pwd[1];
		SendBuff[5] = pwd[2];
		SendBuff[6] = pwd[3];
		SendBuff[7] = mem;
		// The four pwd bytes, bank and first offset byte come first; it is 1 when offset bit 0x80
		// is set and moves every later field up by one.
		SendBuff[8] = Offset[0];
		if((Offset[0] & 0x80)==0x80)
			it = 1;
		else
			it = 0;
		SendBuff[9+it] = Maxtages;
		SendBuff[10+it] = type;
		// With type bit 0 clear, two timeout bytes follow the type, and maxlen 3 counts the type
		// byte plus those two.
		if((type & 0x01) == 0)
		{
			SendBuff[11+it] = timeout[0];
			SendBuff[12+it] = timeout[1];
			maxlen = 3;
			it1 = 0;
		}
		else
		{
			SendBuff[11+it] = timeout[0];
			SendBuff[12+it] = timeout[1];
			// With type bit 0 set, five timeout bytes are sent (maxlen 6 with the type), and bit
			// 0x80 of timeout[1] adds one more, it1, written at 15 + it + it1.
			if((timeout[1] & 0x80)==0x80)
				it1 = 1;
			else
				it1 = 0;
			SendBuff[13+it] = timeout[2];
			SendBuff[14+it] = timeout[3];
			SendBuff[15+it] = timeout[4];
			SendBuff[15+it+it1] = timeout[4+it1];
		}
		if((bCrc & 1) == 1)
		{
			// Field is 11 + it + maxlen + it1, which is 14 for a one-byte offset and type bit 0
			// clear. The CRC covers 9 + it + maxlen + it1 bytes from index 1.
			SendBuff[1] = (byte) (11+it+maxlen+it1);
			SendBuff[2] = (byte) 0xA6;
			length = 9+it+maxlen+it1;
			byte crcBuff[] = new byte[length];
			for(int i = 0; i<length;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[10+it+maxlen+it1] = SendCrc[0];
			SendBuff[11+it+maxlen+it1] = SendCrc[1];
			SendBuff[12+it+maxlen+it1] = ModuleCommand.Frame.SE_EOF;
			length = 13+it+maxlen+it1;
		}
		else
		{
			// Plain form: the field is 9 + it + maxlen + it1 and the frame is two bytes longer.
			SendBuff[1] = (byte) (9+it+maxlen+it1);
			SendBuff[2] = 0x26;
			SendBuff[10+it+maxlen+it1] = ModuleCommand.Frame.SE_EOF;
			length = 11+it+maxlen+it1;
		}

		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// The acknowledgement must carry a status of exactly 0x01. Tag data then arrives
				// through UhfGetDataFromMultiTag, which only receives.
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0xFF)==0x01)
				{
					bReturn = true;
				}
			}
		}
		return bReturn;
	}
	//UhfGetDataFromMultiTag
	public static boolean UhfGetDataFromMultiTag(byte[] status, byte[] EPCLen, byte[] EPC, byte[] outlen,
												 byte[] indata, byte[] outData, byte[] datalen)
	{
		// Sends nothing; each call takes one reply produced after UhfStartReadDataFromMultiTag.
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		boolean bReturn =false;
		int it = 0;
		byte lenEPC = 0;
		if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
		{
			// Bit 0x80 in the reply length byte means the two-byte length form, so later indices
			// move up by one.
			if((ReceiveBuff[1] & 0x80) == 0x80)
				it = 1;
			else
				it = 0;
			// The low seven bits of the command byte must be 0x26, so replies to the plain and CRC
			// forms both match.
			if((ReceiveBuff[2+it] & 0x7F) == 0x26)
				bReturn = true;
			else
				bReturn = false;
			// Statuses 0x00 and 0x01 carry data; with 0x01 an extra length-prefixed block follows
			// the first one.
			if(bReturn == true && ((ReceiveBuff[3+it] & 0xFF) == 0x00 ||
					(ReceiveBuff[3+it] & 0xFF) == 0x01))
			{
				status[0] = ReceiveBuff[3+it];
				// The first block's length is combined from bytes 4 and 5 (after it) into the byte
				// tmplen and handed back split over EPCLen[0] and EPCLen[1]; its bytes start at 6
				// + it.
				byte tmplen = (byte) (((ReceiveBuff[4+it] & 0xFF)<< 8)+ReceiveBuff[5+it]);
				EPCLen[0] = (byte) (tmplen >> 8);
				EPCLen[1] = (byte) (tmplen);
				// Each copy in this method is checked with inRange first, and a failed check
				// returns false with the outputs only partly filled.
				if(!inRange(ReceiveBuff, 6+it, EPC, tmplen))
				{
					return false;
				}
				for(int i=0;i<tmplen;i++)
				{
					EPC[i] = ReceiveBuff[6+it+i];
				}
				if((ReceiveBuff[3+it] & 0xFF) == 0x01)
				{
					// For status 0x01, a second 16-bit count follows the first block and that many
					// bytes go to indata, with the raw count in outlen. lenEPC then becomes count
					// + 2 to step past both the count and the data.
					lenEPC  = (byte)(((ReceiveBuff[6+it+tmplen] & 0xFF) << 8) + (ReceiveBuff[7+it+tmplen]));
					if(!inRange(ReceiveBuff, 8+it+tmplen, indata, lenEPC))
					{
						return false;
					}
					for(int i =0 ;i < lenEPC;i++)
					{
						indata[i] = ReceiveBuff[8+it+tmplen+i];
					}
					outlen[0] = ReceiveBuff[6+it+tmplen];
					outlen[1] = ReceiveBuff[7+it+tmplen];
					lenEPC = (byte) (lenEPC+2);
				}
				// The last field starts at 6 + it + tmplen + lenEPC; that index is checked before
				// its first byte is read.
				if(6+it+tmplen+lenEPC < 0 || 6+it+tmplen+lenEPC >= ReceiveBuff.length)
				{
					return false;
				}
				// The last field is a self-sized block: ((b>>3)+1)*2 bytes from its first byte b,
				// e.g. 0x30 gives 14 bytes into outData and datalen[0] = 14.
				datalen[0] = (byte) (((ReceiveBuff[6+it+tmplen+lenEPC] & 0xFF)>>3)+1);
				datalen[0]  *=  2;
				if(!inRange(ReceiveBuff, 6+it+tmplen+lenEPC, outData, datalen[0]))
				{
					return false;
				}
				for(int i = 0; i < datalen[0]; i++)
				{
					outData[i] = ReceiveBuff[6+it+tmplen+lenEPC+i];
				}
			}
		}
		return bReturn;
	}
	//UhfGetRegister
	public static boolean UhfGetRegister(int regAddr, int lenReg, byte[] status, byte[] outData, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		boolean bReturn =false;
		byte  length = 0;
		int tmplen = 0;
		int it = 0;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// The register address and register count go out as 16-bit big-endian values at indices
		// 3-4 and 5-6.
		SendBuff[3] = (byte) (regAddr >> 8);
		SendBuff[4] = (byte) regAddr;
		SendBuff[5] = (byte) (lenReg >> 8);
		SendBuff[6] = (byte) lenReg;
		if((bCrc & 1) == 1)
		{
			// CRC form: field 8, a 10-byte frame, and a CRC over the six bytes from index 1.
			// tmplen is the expected reply field, lenReg + 5.
			SendBuff[1] = 8;
			SendBuff[2] = (byte) 0xB0;
			length = 10;
			byte crcBuff[] = new byte[length-4];
			for(int i=0;i<length-4;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[7] = SendCrc[0];
			SendBuff[8] = SendCrc[1];
			SendBuff[9] = ModuleCommand.Frame.SE_EOF;
			tmplen = lenReg+5;
		}
		else
		{
			// Plain form: field 6, an 8-byte frame, and an expected reply field of lenReg + 3.
			SendBuff[1] = 6;
			SendBuff[2] = 0x30;
			length = 8;
			SendBuff[7] = ModuleCommand.Frame.SE_EOF;
			tmplen = lenReg +3;
		}
		// A count of 0 is sent as is, but the copy length becomes 512 - regAddr and the reply is
		// read in the two-byte length form; regAddr 0x100 gives 256 bytes.
		if(lenReg == 0)
		{
			it = 1;
			lenReg =  512 - regAddr;
		}
		else
		{
			// Otherwise an expected reply field over 127 means the two-byte length form, so with
			// CRC, lenReg 124 gives 129 and it = 1.
			if(tmplen > 127)
			{
				it = 1;
			}
			else
			{
				it = 0;
			}
		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// Success needs the command echo at 2 + it and a status of exactly 0; then lenReg
				// bytes from 4 + it go to outData.
				if( ReceiveBuff[2+it] == SendBuff[2] && (ReceiveBuff[3+it] & 0xFF)==0x00 ) //是否成功
				{
					for(int i=0;i<lenReg;i++)
					{
						outData[i] = ReceiveBuff[4+it+i];
					}

					status[0] = 0;
					bReturn = true;
				}
				else if(ReceiveBuff[2+it] == SendBuff[2] && (ReceiveBuff[3+it] & 0xFF)!=0x00 ) //是否成功
				{
					// A matching echo with a nonzero status returns that status; any other failure
					// sets status[0] to -1.
					status[0] = ReceiveBuff[3+it];
					bReturn = false;
				}
				else
				{
					status[0] = -1;
					bReturn = false;
				}
			}
			else
			{
				status[0] = -1;
				bReturn = false;
			}
		}
		else
		{
			status[0] = -1;
			bReturn = false;
		}
		return bReturn;
	}
	//UhfSetRegister
	public static boolean UhfSetRegister(int regAddr, int lenReg, byte[] indata, byte[] status, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		boolean bReturn =false;
		int it = 0;
		int totalLen = 0;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		if((bCrc & 1)==1)
		{
			// totalLen starts as the one-byte field value with CRC, 8 + lenReg: the command, four
			// address and count bytes, the data, two CRC bytes and the end byte.
			totalLen = 8+lenReg;
			if(totalLen >  127)
			{
				// Above 127 the length takes two bytes, 0x80 | (n>>7) and then n & 0x7F, where n =
				// lenReg + 9 includes the extra length byte. lenReg 200 gives n 209, sent as 0x81
				// 0x51, and it = 1 moves every later field up by one.
				SendBuff[1] = (byte) (0x80|(((lenReg+9)>>7)));
				SendBuff[2] = (byte) ((9+lenReg)&0x7F);
				it = 1;
			}
			else
			{
				SendBuff[1] = (byte) totalLen;
				it = 0;
			}
			// The command byte sits at 2 + it, after one or two length bytes.
			SendBuff[2+it] = (byte) 0xB1;
			SendBuff[3+it] = (byte) (regAddr >> 8);
			SendBuff[4+it] = (byte) regAddr;
			SendBuff[5+it] = (byte) (lenReg >> 8);
			SendBuff[6+it] = (byte) lenReg;
			for(int i=0;i<lenReg;i++)
			{
				SendBuff[7+it+i] = indata[i];
			}
			// The CRC covers totalLen - 2 + it bytes from index 1, so both length bytes of the
			// long form are included, ending at the last data byte.
			byte crcBuff[] = new byte[totalLen-2+it];
			for(int i=0;i<totalLen-2+it;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[totalLen-1+it] = SendCrc[0];
			SendBuff[totalLen+it] = SendCrc[1];
			SendBuff[totalLen+1+it] = ModuleCommand.Frame.SE_EOF;
			// Final frame length is 10 + lenReg + it, so lenReg 4 gives 14 bytes.
			totalLen = 10+lenReg+it;
		}
		else {
			// Plain form: the one-byte field is 6 + lenReg, and the long form uses n = lenReg + 7.
			totalLen = 6 + lenReg;
			if(totalLen>127)
			{
				SendBuff[1] = (byte) (0x80 | ((lenReg+7)>>7));
				SendBuff[2] = (byte) ((7+lenReg)&0x7F);
				it = 1;
			}
			else
			{
				SendBuff[1] = (byte) totalLen;
				it = 0;
			}
			SendBuff[2+it] = (byte) 0x31;
			SendBuff[3+it] = (byte) (regAddr >> 8);
			SendBuff[4+it] =  (byte) regAddr;
			SendBuff[5+it] = (byte) (lenReg >> 8);
			SendBuff[6+it]= (byte) lenReg;
			for(int i = 0; i<lenReg;i++)
			{
				SendBuff[7+it+i] = indata[i];
			}
			SendBuff[7+lenReg+it] = ModuleCommand.Frame.SE_EOF;
			totalLen = 8 + lenReg+it;
		}
		if(comm.SendCommand(SendBuff,totalLen))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// The echo is compared with the command at 2 + it in the frame sent, while the
				// reply's command and status are read at fixed indices 2 and 3.
				if(ReceiveBuff[2] == (SendBuff[2+it]) && (ReceiveBuff[3] & 0xff)== 0)
				{
					status[0] = 0;
					bReturn = true;
				}
				else if(ReceiveBuff[2] == (SendBuff[2+it]) && (ReceiveBuff[3] & 0xff)!=0)
				{
					// A nonzero status is returned in status[0]; on other failures status[0] is
					// not written.
					status[0]  = ReceiveBuff[3];
					bReturn =  false;
				}
			}
		}
		return bReturn;
	}
	//UhfResetRegister
	public static boolean UhfResetRegister(byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		boolean bReturn =false;
		byte  length = 0;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Command with no payload: 0xB2 in CRC form, 0x32 plain.
		if((bCrc&1) == 1)
		{
			SendBuff[1] = 4;
			SendBuff[2] = (byte) 0xB2;
			length = 6;
			byte crcBuff[] = { SendBuff[1], SendBuff[2] };
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[3] = SendCrc[0];
			SendBuff[4] = SendCrc[1];
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
		}
		else
		{
			SendBuff[1] = 2;
			SendBuff[2] = 0x32;
			length = 4;
			SendBuff[3] = ModuleCommand.Frame.SE_EOF;
		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// Only a status of exactly 0 is success; no data is read.
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0xFF)==0)
				{
					bReturn =  true;
				}
				else
				{
					bReturn =  false;
				}
			}
			else
			{
				bReturn =  false;
			}
		}
		else
		{
			bReturn =  false;
		}
		return bReturn;
	}
	//UhfSaveRegister
	public static boolean UhfSaveRegister(byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int []  RLen = new int[1];
		boolean bReturn =false;
		int  length = 0;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Command with no payload: 0xB3 in CRC form, 0x33 plain.
		if((bCrc&1) == 1)
		{
			SendBuff[1] = 4;
			SendBuff[2] = (byte) 0xB3;
			length = 6;
			byte crcBuff[] = { SendBuff[1], SendBuff[2] };
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[3] = SendCrc[0];
			SendBuff[4] = SendCrc[1];
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
		}
		else
		{
			SendBuff[1] = 2;
			SendBuff[2] = 0x33;
			length = 4;
			SendBuff[3] = ModuleCommand.Frame.SE_EOF;
		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// Success is the echo with a status of exactly 0; nothing else is returned.
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0xFF)==0)
				{
					bReturn =  true;
				}
				else
				{
					bReturn =  false;
				}
			}
			else
			{
				bReturn =  false;
			}
		}
		else
		{
			bReturn =  false;
		}
		return bReturn;
	}
	//UhfAddFilter
	public static boolean UhfAddFilter(ModuleCommand.Srecord[] filter, byte[] status, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		boolean bReturn =false;
		byte length = 0;
		int NV_len = 0;
		byte mul_8 = 0;
		int it = 0;
		int i;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Only filter[0] is sent. Its index, length, target, action and bank fill indices 3 to 7,
		// and the first pointer byte fills 8.
		SendBuff[3] = filter[0].Sindex;
		SendBuff[4] = filter[0].Slen;
		SendBuff[5] = filter[0].Target;
		SendBuff[6] = filter[0].Action;
		SendBuff[7] = filter[0].Bank;
		SendBuff[8] = filter[0].Ptr[0];
		// Pointer bit 0x80 set means a second pointer byte at 9, and it = 1 moves the mask length
		// and mask bytes up by one.
		if((filter[0].Ptr[0] & 0x80)== 0x80)
		{
			SendBuff[9] = filter[0].Ptr[1];
			it = 1;
		}
		else
		{
			it = 0;
		}
		SendBuff[9+it] = filter[0].Len;
		// The mask length is in bits. Whole bytes, Len/8 of them, are copied first; Len 12 sends
		// one whole byte here.
		mul_8=(byte) (filter[0].Len/8);
		for(i=0;i<mul_8;i++)
		{
			SendBuff[10+it+i] = filter[0].Mask[i];
		}
		// NV_len counts the variable bytes after index 9, the optional second pointer byte plus
		// the mask bytes, so the truncate byte lands at 10 + NV_len.
		NV_len = (byte) (it+i);
		// a partial last mask byte is sent as well
		if(filter[0].Len%8 != 0)
		{
			// A partial last mask byte is sent whole, so Len 12 ends up sending two mask bytes.
			SendBuff[10+NV_len] = filter[0].Mask[i];
			NV_len = (byte) (NV_len+1);
		}
		SendBuff[10+NV_len] = filter[0].Trancate;
		if((bCrc & 1) == 1)
		{
			// Field is 12 + NV_len, and the CRC covers 10 + NV_len bytes from index 1, ending at
			// the truncate byte. One pointer byte and Len 12 give NV_len 2, field 14 and a 16-byte
			// frame.
			SendBuff[1] = (byte) (12+NV_len);
			SendBuff[2] = (byte) 0xB8;

			//数据校验时 没有第一字节
			byte crcBuff[] = new byte[10+NV_len];
			for(int j=0;j<10+NV_len;j++)
			{
				crcBuff[j] = SendBuff[j+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[11+NV_len] = SendCrc[0];
			SendBuff[12+NV_len] = SendCrc[1];
			SendBuff[13+NV_len] = ModuleCommand.Frame.SE_EOF;
			length = (byte) (14+NV_len);
		}
		else
		{
			// Plain form: the field is 10 + NV_len and the frame is 12 + NV_len.
			SendBuff[1] = (byte) (10+NV_len);
			SendBuff[2] = 0x38;
			SendBuff[11+NV_len] = ModuleCommand.Frame.SE_EOF;
			length = (byte) (12+NV_len);
		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// Success is the echo with a status of exactly 0. Any other reply returns its
				// status byte, and a send or receive failure returns 0xFF.
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0xFF)==0)
				{
					status[0] = 0;
					bReturn =  true;
				}
				else
				{
					status[0] = ReceiveBuff[3];
					bReturn =  false;
				}
			}
			else
			{
				bReturn =  false;
				status[0] = (byte) 0xFF;
			}
		}
		else
		{
			bReturn =  false;
			status[0] = (byte) 0xFF;
		}

		return bReturn;
	}
	//UhfDeleteFilterByIndex
	public static boolean  UhfDeleteFilterByIndex(byte index, byte[] status, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  Rlen = new int[1];
		boolean bReturn =false;
		byte length = 0;
		SendBuff[0] =  ModuleCommand.Frame.SE_SOF;
		// The only payload byte is the filter index at 3.
		SendBuff[3] = index;
		if((bCrc & 1) == 1)
		{
			length = 7;
			SendBuff[1] = 5;
			SendBuff[2] = (byte) 0xB9;
			// CRC over the length, command and index, built from literals matching SendBuff
			// indices 1 to 3.
			byte crcBuff[] = {5,(byte)0xB9,index } ;
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[4] = SendCrc[0];
			SendBuff[5] = SendCrc[1];
			SendBuff[6] = ModuleCommand.Frame.SE_EOF;
		}
		else
		{
			SendBuff[1] = 3;
			SendBuff[2] = 0x39;
			SendBuff[4] = ModuleCommand.Frame.SE_EOF;
			length = 5;
		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,Rlen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// A status of exactly 0 is success; otherwise the reply's status byte is returned,
				// or 0xFF when nothing was received.
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0xFF)==0 )
				{
					status[0] = 0;
					bReturn =  true;
				}
				else
				{
					status[0] = ReceiveBuff[3];
					bReturn =  false;
				}
			}
			else
			{
				status[0] = (byte) 0xFF;
				bReturn =  false;
			}
		}
		else
		{
			status[0] = (byte) 0xFF;
			bReturn =  false;
		}
		return bReturn;
	}
	//UhfStartGetFilterByIndex
	public static boolean UhfStartGetFilterByIndex(byte index, byte dataUII, byte[] status, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		boolean bReturn =false;
		byte length = 0;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Index and dataUII are the two payload bytes at 3 and 4.
		SendBuff[3] = index;
		SendBuff[4] = dataUII;
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 6;
			length = 8;
			SendBuff[2] = (byte) 0xBA;
			// CRC over the four bytes from the length field through dataUII.
			byte crcBuff[] = new byte[4];
			for(int i=0;i<4;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[5] = SendCrc[0];
			SendBuff[6] = SendCrc[1];
			SendBuff[7] = ModuleCommand.Frame.SE_EOF;
		}
		else
		{
			SendBuff[1] = 4;
			length = 6;
			SendBuff[2] = 0x3A;
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
		}

		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// Success here is a status of exactly 0x01. The filter itself comes back through
				// UhfReadFilterByIndex, which only receives.
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0xFF)==0x01 )
				{
					status[0] = ReceiveBuff[3];
					bReturn =  true;
				}
				else
				{
					status[0] = ReceiveBuff[3];
					bReturn =  false;
				}
			}
			else
			{
				status[0] = (byte) 0xFF;
				bReturn =  false;
			}
		}
		else
		{
			status[0] = (byte) 0xFF;
			bReturn =  false;
		}
		return bReturn;
	}
	//UhfReadFilterByIndex
	public static boolean UhfReadFilterByIndex(byte[] status, ModuleCommand.Srecord[] filter)
	{
		byte ReceiveBuff[]=new byte[1024];
		int[]  RLen = new int[1];
		boolean bReturn =false;
		int NV_len = 0;
		int it = 0;
		// Sends nothing; it reads the reply that follows UhfStartGetFilterByIndex.
		if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
		{
			// (cmd & 0x7E) == 0x3A accepts 0x3A, 0x3B and those values with bit 0x80 set. The
			// status must be 0 or 1 and the reply length field must be above 8.
			if((ReceiveBuff[2] & 0x7E) == 0x3A
					&& ((ReceiveBuff[3] & 0xFF)==0x00 || (ReceiveBuff[3] & 0xFF)==0x01)
					&& ReceiveBuff[1] > 8)
			{
				// filter[0] gets new 32-byte mask and 2-byte pointer arrays, so earlier contents
				// are dropped. The fields are read from index 4 in the order UhfAddFilter sends
				// them.
				filter[0].Mask = new byte[32];
				filter[0].Ptr = new byte[2];
				filter[0].Sindex = ReceiveBuff[4];
				filter[0].Slen = ReceiveBuff[5];
				filter[0].Target = ReceiveBuff[6];
				filter[0].Action = ReceiveBuff[7];
				filter[0].Bank = ReceiveBuff[8];
				filter[0].Ptr[0] = ReceiveBuff[9];
				// Pointer bit 0x80 means a second pointer byte at 10, and every later field moves
				// up by one.
				if((filter[0].Ptr[0] & 0x80)== 0x80)
				{
					filter[0].Ptr[1] = ReceiveBuff[10];
					it = 1;
				}
				else
				{
					it = 0;
				}
				filter[0].Len = ReceiveBuff[10+it];
				// The mask length is in bits: Len/8 whole bytes, plus one more byte when Len is
				// not a multiple of 8.
				byte mul_8 = (byte) (filter[0].Len / 8);
				int it1 = (filter[0].Len % 8) != 0? 1:0;

				int i;
				for(i = 0; i<mul_8; i++)
				{
					Log.v("BreakPoint", "NV_len:"+it+""+i);
					Log.v("BreakPoint", "ReFrame: "+ReceiveBuff[11+it+i]);
					Log.v("BreakPoint", "Mask: "+ filter[0].Mask[i]);
					filter[0].Mask[i] = ReceiveBuff[11+it+i];
				}
				NV_len = (byte) (it+i);
				if(it1 != 0)
				{
					// The partial last mask byte is at 11 + NV_len, right after the whole bytes.
					filter[0].Mask[i] = ReceiveBuff[NV_len+11];
				}
				filter[0].Trancate = ReceiveBuff[(ReceiveBuff[5]+3) & 0xFF];
				// The reply's status byte, 0 or 1, is handed back as status[0].
				status[0] = ReceiveBuff[3];
				bReturn = true;
			}
			else if((ReceiveBuff[2] & 0x7F) == 0x3A)
			{
				// A filter reply that fails the status or length test still returns its status
				// byte; anything else gives 0xFF.
				status[0] = ReceiveBuff[3];
				bReturn =  false;
			}
			else
			{
				status[0] = (byte) 0xFF;
				bReturn =  false;
			}
		}
		else
		{
			status[0] = (byte) 0xFF;
			bReturn =  false;
		}
		return bReturn;
	}
	//UhfSelectFilterByIndex
	public static boolean UhfSelectFilterByIndex(byte index, byte dataUII, byte[] status, byte bCrc)
	{
		byte SendBuff[]= new byte[1024]; //发送缓冲区
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		boolean bReturn =false;
		byte length = 0;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Index and dataUII are the payload at 3 and 4, the same layout as
		// UhfStartGetFilterByIndex with command 0xBB or 0x3B.
		SendBuff[3] = index;
		SendBuff[4] = dataUII;
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 6;
			length = 8;
			SendBuff[2] = (byte) 0xBB;
			// CRC over the four bytes from the length field through dataUII.
			byte crcBuff[] = new byte[4];
			for(int i = 0; i<4;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[5] = SendCrc[0];
			SendBuff[6] = SendCrc[1];
			SendBuff[7] = ModuleCommand.Frame.SE_EOF;
		}
		else
		{
			SendBuff[1] = 4;
			SendBuff[2] = 0x3B;
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
			length =6;
		}


		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// Success is a status of exactly 0, and the reply's status byte is returned in
				// both outcomes.
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0xFF)==0)
				{
					status[0] = ReceiveBuff[3];
					bReturn =  true;
				}
				else
				{
					status[0] = ReceiveBuff[3];
					bReturn =  false;
				}
			}
			else
			{
				status[0] = (byte) 0xFF;
				bReturn =  false;
			}
		}
		else
		{
			status[0] = (byte) 0xFF;
			bReturn =  false;
		}
		return bReturn;
	}
	//UhfEnterSleepMode
	public static boolean UhfEnterSleepMode(byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		boolean bReturn =false;
		byte length = 0;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Command with no payload: 0xD0 in CRC form, 0x50 plain.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 4;
			SendBuff[2] = (byte) 0xD0;
			byte crcBuff[] = { SendBuff[1], SendBuff[2] };
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[3] = SendCrc[0];
			SendBuff[4] = SendCrc[1];
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
			length = 6;
		}
		else
		{
			SendBuff[1] = 2;
			SendBuff[2] = 0x50;
			SendBuff[3] = ModuleCommand.Frame.SE_EOF;
			length = 4;
		}


		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_SHORT))
			{
				// Success is the echo with a status of exactly 0.
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0xFF)==0)
				{
					bReturn =  true;
				}
				else
				{
					bReturn =  false;
				}
			}
			else
			{
				bReturn =  false;
			}
		}
		else
		{
			bReturn =  false;
		}
		return bReturn;
	}
	//UhfUpdateInit
	public static boolean UhfUpdateInit(byte[] status, byte[] indata, byte bCrc)
	{
		byte SendBuff[]=new byte[1024]; //发送缓冲区
		byte[]  ReceiveBuff=new byte[1024];
		int[]  Rlen = new int[1];
		boolean bReturn =false;
		byte length = 0;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Command with no payload: 0xD3 in CRC form, 0x53 plain, waiting with the long timeout.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 4;
			SendBuff[2] = (byte) 0xD3;
			byte crcBuff[] = { SendBuff[1], SendBuff[2] };
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[3] = SendCrc[0];
			SendBuff[4] = SendCrc[1];
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
			length = 6;
		}
		else
		{
			SendBuff[1] = 2;
			SendBuff[2] = 0x53;
			SendBuff[3] = ModuleCommand.Frame.SE_EOF;
			length = 4;
		}

		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,Rlen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// A status of 0 copies four bytes from index 4 into indata. Any other received
				// reply returns its status byte, and a send or receive failure leaves status
				// unwritten.
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0xFF)==(byte)0x00)
				{
					status[0] = 0;
					for(int i=0;i<4;i++)
					{
						indata[i] = ReceiveBuff[i+4];
					}
					bReturn = true;
				}
				else
				{
					status[0] = ReceiveBuff[3];
					bReturn = false;
				}
			}
		}
		return bReturn;
	}
	//UhfUpdateSendRN32
	public static boolean UhfUpdateSendRN32(byte[] indata, byte[] status, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  Rlen = new int[1];
		boolean bReturn =false;
		byte length = 0;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// The four indata bytes are the payload at 3 to 6.
		SendBuff[3] = indata[0];
		SendBuff[4] = indata[1];
		SendBuff[5] = indata[2];
		SendBuff[6] = indata[3];
		if((bCrc & 1) == 1)
		{
			// CRC form: field 8, a CRC over the six bytes from index 1, and a 10-byte frame; plain
			// form: field 6 and an 8-byte frame.
			SendBuff[1] = 8;
			SendBuff[2] = (byte) 0xD4;
			byte crcBuff[] = new byte[6];
			for(int i = 0;i<6;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[7] = SendCrc[0];
			SendBuff[8] = SendCrc[1];
			SendBuff[9] = ModuleCommand.Frame.SE_EOF;
			length = 10;
		}
		else
		{
			SendBuff[1] = 6;
			SendBuff[2] = 0x54;
			SendBuff[7] = ModuleCommand.Frame.SE_EOF;
			length = 8;
		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,Rlen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0xff)==0)
				{
					status[0] = ReceiveBuff[3];
					bReturn = true;
				}
				else
				{
					status[0] = ReceiveBuff[3];
					bReturn = false;
				}
			}
		}
		return bReturn;
	}
	//UhfUpdateSendSize
	public static boolean UhfUpdateSendSize(byte[] status, byte[] indata, byte bCrc)
	{
		byte SendBuff[]=new byte[1024]; //发送缓冲区
		byte[]  ReceiveBuff=new byte[1024];
		int[]  Rlen = new int[1];
		boolean bReturn =false;
		byte length = 0;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Same layout as UhfUpdateSendRN32: four indata bytes at 3 to 6, with command 0xD6 in CRC
		// form and 0x56 plain.
		SendBuff[3] = indata[0];
		SendBuff[4] = indata[1];
		SendBuff[5] = indata[2];
		SendBuff[6] = indata[3];
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 8;
			SendBuff[2] = (byte) 0xD6;
			byte crcBuff[] = new byte[6];
			for(int i = 0; i<6; i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[7] = SendCrc[0];
			SendBuff[8] = SendCrc[1];
			SendBuff[9] = ModuleCommand.Frame.SE_EOF;
			length = 10;
		}
		else
		{
			SendBuff[1] = 6;
			SendBuff[2] = 0x56;
			SendBuff[7] = ModuleCommand.Frame.SE_EOF;
			length = 8;
		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,Rlen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3]&0xff) == 0)
				{
					status[0] = ReceiveBuff[3];
					bReturn = true;
				}
				else
				{
					status[0] = ReceiveBuff[3];
					bReturn = false;
				}
			}
		}
		return bReturn;
	}
	//UhfUpdateSendData
	public static boolean UhfUpdateSendData(byte[] status, byte Seq, byte SeqB, int dataLen,byte[] indata, byte bCrc)
	{
		// The 2048-byte buffers allow frames longer than the 1024-byte buffers used elsewhere.
		byte[]  SendBuff=new byte[2048];
		byte[]  ReceiveBuff=new byte[2048];
		int[]  Rlen = new int[1];
		boolean bReturn =false;

		int length = 0;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		int it =0;
		if((bCrc & 1) == 1)
		{
			// The one-byte field with CRC would be 6 + dataLen. Above 127 the two-byte form uses n
			// = 7 + dataLen, so dataLen 256 gives n 263, sent as 0x82 0x07, with it = 1.
			if((6+dataLen) > 127)
			{
				SendBuff[1] = (byte) (0x80|(((7+dataLen)>>7)));
				SendBuff[2] = (byte) ((7+dataLen)&0x7F);
				it = 1;
			}
			else
			{
				SendBuff[1] = (byte) ((6+dataLen) & 0x7F);
				it = 0;
			}
			// Seq and SeqB follow the command, then dataLen bytes of indata from 5 + it.
			SendBuff[2+it] =  (byte) 0xD7;
			SendBuff[3+it] = Seq;
			SendBuff[4+it] = SeqB;
			for(int i=0;i<dataLen;i++)
			{
				SendBuff[5+it+i] = indata[i];
			}
			/****		校验函数        ***/
			byte crcBuff[] = new byte[4+dataLen+it];
			// The CRC covers 4 + dataLen + it bytes from index 1, both length bytes through the
			// last data byte.
			for(int i = 0;i < 4+dataLen+it; i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[dataLen+5+it] = SendCrc[0];
			SendBuff[6+dataLen+it] = SendCrc[1];
			SendBuff[7+dataLen+it] = ModuleCommand.Frame.SE_EOF;
			// Frame length is 8 + dataLen + it, so dataLen 16 gives 24 bytes.
			length = 8+dataLen+it;
		}
		else
		{
			// Plain form: the one-byte field is 4 + dataLen, and the long form uses n = 5 +
			// dataLen.
			if((4+dataLen) > 127)
			{
				SendBuff[1] = (byte) (0x80|((5+dataLen)>>7));
				SendBuff[2] = (byte) ((5+dataLen) & 0x7F);
				it = 1;
			}
			else
			{
				SendBuff[1] = (byte) ((4+dataLen) & 0x7F);
				it = 0;
			}

			SendBuff[2+it] = (byte)0x57;
			SendBuff[3+it] = Seq;
			SendBuff[4+it] = SeqB;
			for(int i=0;i<dataLen;i++)
			{
				SendBuff[5+it+i] = indata[i];
			}
			SendBuff[5+dataLen+it] = ModuleCommand.Frame.SE_EOF;
			// Plain frame length is 6 + dataLen + it.
			length = 6+dataLen+it;
		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,Rlen,ModuleCommand.WaitTime.WAITTIME_LONG)) //串口接收成功
			{
				// The reply's command at 2 is compared with the sent command at 2 + it. Only a
				// status of exactly 0 is success, and the status byte is returned either way.
				if(ReceiveBuff[2] == SendBuff[2+it] && (ReceiveBuff[3] & 0xff)== 0)
				{
					status[0] = ReceiveBuff[3];
					bReturn = true;
				}
				else
				{
					status[0] = ReceiveBuff[3];
					bReturn = false;
				}
			}
		}
		return bReturn;
	}
	//UhfUpdateCommit
	public static boolean UhfUpdateCommit(byte[] status, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[] Rlen = new int[1];
		boolean bReturn =false;
		byte length = 0;

		SendBuff[0] =  ModuleCommand.Frame.SE_SOF;

		// Command with no payload: 0xD8 in CRC form, 0x58 plain.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 4;
			SendBuff[2] = (byte) 0xD8;
			byte crcBuff[] = { SendBuff[1], SendBuff[2] };
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[3] = SendCrc[0];
			SendBuff[4] = SendCrc[1];
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
			length = 6;
		}
		else
		{
			SendBuff[1] = 2;
			SendBuff[2] = 0x58;
			SendBuff[3] =  ModuleCommand.Frame.SE_EOF;
			length = 4;
		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,Rlen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// Success is the echo with a status of exactly 0, and the status byte is returned
				// either way.
				if(ReceiveBuff[2] == SendBuff[2] && (ReceiveBuff[3] & 0xff)== 0)
				{
					status[0] = ReceiveBuff[3];
					bReturn = true;
				}
				else
				{
					status[0] = ReceiveBuff[3];
					bReturn = false;
				}
			}
		}
		return bReturn;
	}
	// UhfGetUiiFromSingleTag
	public static boolean UhfGetUiiFromSingleTag(byte[] totalLen, byte[] EPC)
	{
		byte[]  ReceiveBuff=new byte[1024];
		int[]  Rlen = new int[1];
		boolean bReturn =false;
		byte tmp =  0;
		// Sends nothing; it reads the next reply on the port.
		if(comm.ReceiveCommand(ReceiveBuff,Rlen,ModuleCommand.WaitTime.WAITTIME_SHORT))
		{
			// The command byte must be exactly 0x18, 0x10 or 0x11, so only plain-form command
			// codes match.
			if((ReceiveBuff[2] == 0x18) || (ReceiveBuff[2] == 0x10) || (ReceiveBuff[2] == 0x11))
			{
				if((ReceiveBuff[3] & 0xFF)== 0x00)
				{
					// With a status of exactly 0, a self-sized block from index 4 goes to EPC and
					// its byte count to totalLen[0].
					tmp = (byte) (((ReceiveBuff[4] & 0xFF)>>3)+1);
					totalLen[0] = (byte) (tmp*2);
					for(int i=0;i<tmp*2;i++)
					{
						EPC[i] = ReceiveBuff[i+4];
					}
					bReturn = true;
				}
				else
				{
					bReturn =  false;
				}
			}
			else
			{
				bReturn =  false;
			}
		}
		else
		{
			bReturn =  false;
		}
		return bReturn;
	}

	public static boolean UhfLoadImageByEPC(byte[] retain, byte[] newEPC, byte[] PC,byte[] CTRL,
											byte[] PWD, byte[] epclen, byte[] errorcode, byte[] EPCnum, byte bCrc)
	{
		byte[]  SendBuff=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		byte[] crcBuff;
		int totalLen;
		int it;
		boolean bReturn =false;
		// Size of the epclen block appended after the fixed blocks, ((epclen[0]>>3)+1)*2.
		byte tmp= (byte) (((epclen[0] & 0xFF)>>3)+1);
		tmp  *= 2;
		// The field is 96 fixed bytes, the command, 94 payload bytes and the end byte, plus the
		// block, plus 2 for CRC.
		totalLen = 96+tmp;
		if((bCrc & 1) == 1)
			totalLen = 98+tmp;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		// Above 127 the long form writes 0x80 | ((totalLen+1)>>7) and then (totalLen+1) & 0x7F. A
		// 14-byte block with CRC gives 112 and one length byte; a 40-byte block gives 138, sent as
		// 0x81 0x0B.
		if(totalLen>127)
		{
			SendBuff[1] = (byte) ((totalLen+1)>>7 | 128);
			SendBuff[2] = (byte) ((totalLen+1)&127);
			it = 1;
		}
		else
		{
			SendBuff[1] = (byte) totalLen;
			it = 0;
		}
		// Fixed blocks in order from 3 + it: 4 retain, 4 newEPC, 8 PC, 14 CTRL and 64 PWD bytes,
		// then the epclen block from 97 + it.
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3+it] = retain[i];
		}
		for(int i=0;i<4;i++)
		{
			SendBuff[i+7+it] = newEPC[i];
		}
		for(int i=0;i<8;i++)
		{
			SendBuff[i+11+it] = PC[i];
		}
		for(int i=0;i<14;i++)
		{
			SendBuff[i+19+it] = CTRL[i];
		}
		for(int i=0;i<64;i++)
		{
			SendBuff[i+33+it] = PWD[i];
		}
		for(int i=0;i<tmp;i++)
		{
			SendBuff[i+97+it] = epclen[i];
		}

		// The CRC covers 96 + it + block bytes from index 1, up to the last epclen byte.
		if((bCrc & 1) == 1)
		{
			SendBuff[2+it] = (byte) 0xDB;
			byte crcBuff1[] = new byte[96+it+tmp];
			for(int i=0;i<96+it+tmp;i++)
			{
				crcBuff1[i] = SendBuff[i+1];
			}
			crcBuff = comm.CRC16Calculation(crcBuff1);
			SendBuff[97+it+tmp] = crcBuff[0];
			SendBuff[98+it+tmp] = crcBuff[1];
			SendBuff[99+it+tmp] = ModuleCommand.Frame.SE_EOF;
			totalLen = 100+it+tmp;
		}
		else
		{
			SendBuff[2+it] = 0x5B;
			SendBuff[97+it+tmp] = ModuleCommand.Frame.SE_EOF;
			totalLen = 98+it+tmp;
		}
		if(comm.SendCommand(SendBuff,totalLen))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// With status bit 0x80 clear errorcode[0] is cleared; with it set the raw status
				// goes to errorcode[0] and EPCnum[0] is cleared.
				if((ReceiveBuff[2] == SendBuff[2+it]) && ((ReceiveBuff[3] & 0x80) == 0))
				{
					errorcode[0] = 0;
					bReturn =  true;
				}
				else if((ReceiveBuff[2]== SendBuff[2+it]) && ((ReceiveBuff[3] & 0x80) == 0x80))
				{
					errorcode[0] = ReceiveBuff[3];
					EPCnum[0] = 0;
					bReturn =  false;
				}
				else if((ReceiveBuff[2] == SendBuff[2+it]) && ((ReceiveBuff[3]&0x81) == 0x81))
				{
					errorcode[0] = ReceiveBuff[3];
					EPCnum[0] = ReceiveBuff[4];
					bReturn =  false;
				}
			}
		}
		return bReturn;
	}
	//UhfLoadImageFromSingleTag
	public static boolean UhfLoadImageFromSingleTag(byte[] retain, byte[] newEPC, byte[] PC, byte[] CTRL,
													byte[] PWD, byte[] EPCLen, byte[] EPC, byte[] errorcode, byte[] errFlag, byte bCrc)
	{
		byte[] SendBuff=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		byte[] crcBuff;
		byte totalLen;
		boolean bReturn =false;
		byte tmp;

		SendBuff[0] =  ModuleCommand.Frame.SE_SOF;
		// Same fixed blocks as UhfLoadImageByEPC, from index 3 and with no length-form shift; no
		// epclen block is sent.
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3] = retain[i];
		}
		for(int i=0;i<4;i++)
		{
			SendBuff[7+i] = newEPC[i];
		}
		for(int i=0;i<8;i++)
		{
			SendBuff[11+i] = PC[i];
		}
		for(int i=0;i<14;i++)
		{
			SendBuff[19+i] = CTRL[i];
		}
		for(int i=0;i<64;i++)
		{
			SendBuff[33+i] = PWD[i];
		}

		// CRC form: a fixed 100-byte frame with field 98, a CRC over the 96 bytes from index 1
		// placed at 97 and 98, and the end byte at 99.
		if((bCrc & 1) == 1)
		{
			totalLen = 100;
			SendBuff[1] = 98;
			SendBuff[2] = (byte)0xDC;
			byte crcBuff1[] = new byte[totalLen-4];
			for(int i=0;i<totalLen-4;i++)
			{
				crcBuff1[i] = SendBuff[i+1];
			}
			crcBuff = comm.CRC16Calculation(crcBuff1);
			SendBuff[totalLen-3] = crcBuff[0];
			SendBuff[totalLen-2] = crcBuff[1];
			SendBuff[totalLen-1] = ModuleCommand.Frame.SE_EOF;
		}
		else
		{
			// Plain form: a 98-byte frame with field 96 and the end byte at 97.
			totalLen = 98;
			SendBuff[1] = 96;
			SendBuff[2] = (byte)0x5C;
			SendBuff[totalLen-1] = ModuleCommand.Frame.SE_EOF;
		}

		//串口发送
		if(comm.SendCommand(SendBuff,totalLen))
		{
			//串口接收
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// With status bit 0x80 clear the reply carries a self-sized block from index 4.
				if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0))
				{
					errorcode[0] = 0;
					// For example a first byte of 0x30 gives 14 bytes into EPC, and EPCLen[0] =
					// 14.
					tmp = (byte) (((ReceiveBuff[4] & 0xFF)>>3)+1);
					EPCLen[0] = (byte) (tmp*2);
					for(int i=0;i<tmp*2;i++)
					{
						EPC[i] = ReceiveBuff[4+i];
					}
					bReturn = true;
				}
				else if(ReceiveBuff[2]==SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					errorcode[0] = ReceiveBuff[3];
					errFlag[0] = 0;
					bReturn =  false;
				}
				else if(ReceiveBuff[2]==SendBuff[2] && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					errorcode[0] = ReceiveBuff[3];
					errFlag[0] = ReceiveBuff[4];
					bReturn =  false;
				}
			}
		}
		return bReturn;
	}


	public static boolean UhfFastLoadImageByEPC(byte[] retain, byte[] newEPC, byte[] PC, byte[] CTRL,
												byte[] epclen, byte[] errorcode, byte[] errFalg, byte bCrc)
	{
		byte[]  SendBuff=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		byte totalLen;
		boolean bReturn =false;
		// Size of the epclen block that follows the four fixed blocks.
		byte tmp= (byte) (((epclen[0] & 0xFF)>>3)+1);
		tmp  *= 2;
		// The field is 32 plus the block, the command, 30 fixed payload bytes and the end byte,
		// plus 2 with CRC. A 14-byte block with CRC gives 48 and a 50-byte frame.
		totalLen = (byte) (32+tmp);
		if((bCrc & 1) == 1)
			totalLen = (byte) (totalLen+2);
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[1] = totalLen;
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3] = retain[i];
		}
		for(int i=0;i<4;i++)
		{
			SendBuff[i+7] = newEPC[i];
		}
		for(int i=0;i<8;i++)
		{
			SendBuff[i+11] = PC[i];
		}
		for(int i=0;i<14;i++)
		{
			SendBuff[i+19] = CTRL[i];
		}
		// The epclen block starts at 33, right after the 14 CTRL bytes.
		for(int i=0;i<tmp;i++)
		{
			SendBuff[i+33] = epclen[i];
		}
		// The CRC covers 32 plus the block bytes from index 1, ending at the last epclen byte.
		if((bCrc & 1) == 1)
		{
			SendBuff[2] = (byte) 0xDD;
			byte crcBuff[] = new byte[32+tmp];
			for(int i=0;i<32+tmp;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[33+tmp] = SendCrc[0];
			SendBuff[34+tmp] = SendCrc[1];
			SendBuff[35+tmp] = ModuleCommand.Frame.SE_EOF;
			totalLen = (byte) (36+tmp);
		}
		else
		{
			SendBuff[2] = 0x5D;
			SendBuff[33+tmp] = ModuleCommand.Frame.SE_EOF;
			totalLen = (byte) (34+tmp);
		}

		if(comm.SendCommand(SendBuff,totalLen))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// With status bit 0x80 clear errorcode[0] is cleared; with it set the raw status
				// is returned and errFalg[0] is cleared.
				if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0))
				{
					errorcode[0] = 0;
					bReturn =  true;
				}
				else if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					errorcode[0] = ReceiveBuff[3];
					errFalg[0] = 0;
					bReturn =  false;
				}
				else if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					errorcode[0] = ReceiveBuff[3];
					errFalg[0] = ReceiveBuff[4];
					bReturn =  false;
				}
				else
				{
					bReturn =  false;
				}
			}
			else
			{
				bReturn =  false;
			}
		}
		else
		{
			bReturn =  false;
		}
		return bReturn;
	}

	public static boolean UhfFastLoadImageFromSingleTag(byte[] retain, byte[] newEPC, byte[] PC, byte[] CTRL,
														byte[] epcLen, byte[] EPC, byte[] errorcode, byte[] errFalg, byte bCrc)
	{
		byte[]  SendBuff=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		int  dataLen;
		boolean bReturn =false;
		byte tmp;

		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		//固定为保留字
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3] = retain[i];
		}
		for(int i=0;i<4;i++)
		{
			SendBuff[i+7] = newEPC[i];
		}
		for(int i=0;i<8;i++)
		{
			SendBuff[i+11] = PC[i];
		}
		for(int i=0;i<14;i++)
		{
			SendBuff[i+19] = CTRL[i];
		}

		// The four fixed blocks only: with CRC, field 34, a CRC over the 32 bytes from index 1 and
		// a 36-byte frame; plain, field 32 and a 34-byte frame.
		if((bCrc & 1) == 1)
		{
			dataLen = 36;
			SendBuff[1] = 34;
			SendBuff[2] = (byte) 0xDE;
			byte crcBuff[] = new byte[dataLen-4];
			for(int i=0;i<32;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			crcBuff = comm.CRC16Calculation(crcBuff);
			SendBuff[dataLen-3] = crcBuff[0];
			SendBuff[dataLen-2] = crcBuff[1];
			SendBuff[dataLen-1] = ModuleCommand.Frame.SE_EOF;
		}
		else
		{
			//无校验用于比较
			dataLen = 34;
			SendBuff[1] = 32;
			SendBuff[2] = 0x5E;
			SendBuff[dataLen-1] = ModuleCommand.Frame.SE_EOF;
		}
		if(comm.SendCommand(SendBuff,(byte)dataLen))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// With status bit 0x80 clear, a self-sized block from index 4 goes to EPC and its
				// byte count to epcLen[0].
				if(ReceiveBuff[2] == SendBuff[2]  && ((ReceiveBuff[3] & 0x80)== 0))
				{
					errorcode[0] = 0;
					//计算普通数据位
					tmp = (byte) (((ReceiveBuff[4] & 0xFF)>>3)+1);
					//已经乘以2  所以不用乘以8
					epcLen[0] = (byte) (tmp*2);
					for(int i=0;i<tmp*2;i++)
					{
						EPC[i] = ReceiveBuff[i+4];
					}
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					//错误的数据
					errorcode[0] = ReceiveBuff[3];
					errFalg[0] = 0;
					bReturn =  false;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					errorcode[0] = ReceiveBuff[3];
					errFalg[0] = ReceiveBuff[4];
					bReturn =  false;
				}
				else
				{
					bReturn =  false;
				}
			}
			else
			{
				bReturn =  false;
			}
		}
		else
		{
			bReturn =  false;
		}
		return bReturn;
	}

	public static boolean UhfBlockReadLockByEPC(byte[] PWD, byte delFlag, byte[] PC, byte[] errorcode, byte[] errFlag, byte bCrc)
	{
		byte[]  SendBuff=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		byte totalLen;
		boolean bReturn =false;
		// Size of the PC block sent after delFlag, ((PC[0]>>3)+1)*2.
		byte tmp = (byte) (((PC[0] & 0xFF)>>3)+1);
		tmp  *= 2;
		// The field is 7 plus the block, the command, four pwd bytes, delFlag and the end byte,
		// plus 2 with CRC.
		totalLen = (byte) (7+tmp);
		if((bCrc & 1) ==1)
			totalLen = (byte) (totalLen+2);
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[1] = totalLen;
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3] = PWD[i];
		}
		SendBuff[7] = delFlag;
		for(int i=0;i<tmp;i++)
		{
			SendBuff[i+8] = PC[i];
		}
		// The CRC covers 7 plus the block bytes from index 1, ending at the last PC byte.
		if((bCrc & 1) ==1)
		{
			SendBuff[2] = (byte) 0xE0;
			byte crcBuff[] = new byte[7+tmp];
			for(int i=0;i<7+tmp;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			crcBuff = comm.CRC16Calculation(crcBuff);
			SendBuff[8+tmp] = crcBuff[0];
			SendBuff[9+tmp] = crcBuff[1];
			SendBuff[10+tmp] = ModuleCommand.Frame.SE_EOF;
			totalLen = (byte) (11+tmp);
		}
		else
		{
			SendBuff[2] = 0x60;
			SendBuff[8+tmp] = ModuleCommand.Frame.SE_EOF;
			totalLen = (byte) (9+tmp);
		}

		if(comm.SendCommand(SendBuff,totalLen))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// With status bit 0x80 clear errorcode[0] is cleared; with it set the raw status
				// is returned and errFlag[0] is cleared.
				if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0))
				{
					errorcode[0] = 0;
					bReturn =  true;
				}
				else if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					errorcode[0] = ReceiveBuff[3];
					errFlag[0] = 0;
					bReturn =  false;
				}
				else if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					errorcode[0] = ReceiveBuff[3];
					errFlag[0] = ReceiveBuff[4];
					bReturn =  false;
				}
				else
				{
					bReturn =  false;
				}
			}
			else
			{
				bReturn =  false;
			}
		}
		else
		{
			bReturn =  false;
		}
		return bReturn;
	}

	public static boolean UhfBlockReadLockFromSingleTag(byte[] PWD,byte delFlag, byte[] PCLen, byte[] PC, byte[] errCode, byte[] errFlag, byte bCrc)
	{
		byte[]  SendBuff= new byte[1024];
		byte [] ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		byte  dataLen = 0;
		byte  tmp;
		boolean bReturn =false;
		SendBuff[0] =ModuleCommand.Frame.SE_SOF;
		for(int i=0; i<4; i++)
		{
			SendBuff[i+3] = PWD[i];
		}
		SendBuff[7] = delFlag;
		// No PC block: with CRC, field 9, a CRC over seven bytes and an 11-byte frame; plain,
		// field 7 and a 9-byte frame.
		if((bCrc & 1) ==1)
		{
			SendBuff[1] = 9;
			SendBuff[2] =  (byte) 0xE1;
			byte crcBuff[] = new byte[7];
			for(int i=0;i<7;i++)
				crcBuff[i] = SendBuff[i+1];
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[8] =  SendCrc[0];
			SendBuff[9] =  SendCrc[1];
			SendBuff[10] = ModuleCommand.Frame.SE_EOF;
			dataLen = 11;
		}
		else
		{
			SendBuff[1] = 7;
			SendBuff[2] = 0x61;
			SendBuff[8] = ModuleCommand.Frame.SE_EOF;
			dataLen = 9;
		}
		//发送串口
		if(comm.SendCommand(SendBuff,dataLen))
		{
			//接收串口
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// On success a self-sized block from index 4 goes to PC and its byte count to
				// PCLen[0]; dataLen is reused for that count.
				if((ReceiveBuff[2]==SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0))
				{
					errCode[0] = 0;
					//数据长度
					tmp = (byte) (((ReceiveBuff[4] & 0xFF)>>3)+1);
					dataLen = (byte) (tmp * 2);
					PCLen[0] = dataLen;
					for(int i=0; i<(dataLen); i++)
					{
						PC[i] = ReceiveBuff[i+4];
					}
					bReturn = true;
				}
				else if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					errCode[0] = ReceiveBuff[3];
					errFlag[0] = 0;
					bReturn =  false;
				}
				else if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3]&0x81)== 0x81))
				{
					errCode[0] = ReceiveBuff[3];
					errFlag[0] = ReceiveBuff[4];
					bReturn = false;
				}
			}
		}
		return bReturn;
	}

	public static boolean UhfBlockPermaLockByEPC(byte[] PWD, byte delFlag, byte readLock, byte PC1, byte PC2, byte[] maskData,
												 byte[] EPC, byte[] PC, byte[] errCode, byte[] errFlag, byte bCrc)
	{
		byte[] SendBuff=new byte[1024];
		byte[] ReceiveBuff = new byte[1024];
		int[] RLen = new int[1];
		//数据长度
		byte  dataLen = 0;
		// Size of the EPC block appended after the two mask bytes.
		byte tmp = (byte) (((EPC[0] & 0xFF)>>3)+1);
		tmp = (byte) (tmp*2);
		boolean bReturn =  false;
		// dataLen first holds the CRC-form field, 14 plus the block: the command, four pwd bytes,
		// delFlag, readLock, PC1, PC2, two mask bytes, the block, two CRC bytes and the end byte.
		dataLen = 14;
		dataLen = (byte) (dataLen+tmp);
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[1] = dataLen;
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3] = PWD[i];
		}
		SendBuff[7] = delFlag;
		SendBuff[8] = readLock;
		SendBuff[9] = PC1;
		SendBuff[10] = PC2;
		SendBuff[11] = maskData[0];
		SendBuff[12] = maskData[1];
		for(int i=0;i<tmp;i++)
		{
			SendBuff[i+13] = EPC[i];
		}
		//判断是否校验
		if((bCrc & 1) == 1)
		{
			// The CRC covers 12 plus the block bytes from index 1. The +2 below turns dataLen from
			// the field into the frame length, so a 14-byte block gives a 30-byte frame.
			SendBuff[2] = (byte) 0xE2;
			byte crcBuff[] = new byte[12+tmp];
			for(int i=0;i<12+tmp;i++)
				crcBuff[i] = SendBuff[i+1];
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[13+tmp] = SendCrc[0];
			SendBuff[14+tmp] = SendCrc[1];
			SendBuff[15+tmp] = ModuleCommand.Frame.SE_EOF;
			dataLen = (byte) (dataLen+2);
		}
		else
		{
			// Plain form: the field drops to 12 plus the block, while dataLen, still 14 plus the
			// block, is already the plain frame length.
			SendBuff[1] = (byte) (12+tmp);
			SendBuff[2] = 0x62;
			SendBuff[13+tmp] = ModuleCommand.Frame.SE_EOF;
		}
		if(comm.SendCommand(SendBuff,dataLen))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// On success two bytes at 4 and 5 go to PC; with status bit 0x80 set the raw
				// status is returned instead.
				if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0))
				{
					errCode[0] = 0;
					PC[0] = ReceiveBuff[4];
					PC[1] = ReceiveBuff[5];
					bReturn =  true;
				}
				else if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					errCode[0] = ReceiveBuff[3];
					errFlag[0] = 0;
					bReturn =  false;
				}
				else if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3]&0x81)== 0x81))
				{
					errCode[0] = ReceiveBuff[3];
					errFlag[0] = ReceiveBuff[4];
					bReturn =  false;
				}
			}
		}
		return bReturn;
	}

	public static boolean UhfBlockPermaLockFromSingleTag(byte[] PWD, byte readLock, byte mask1, byte mask2,
														 byte delflag, byte[] maskData, byte[] EPCLen, byte[] EPC,
														 byte[] PC, byte[] errorcode, byte[] errFlag, byte bCrc)
	{
		byte[] SendBuff= new byte[1024];
		byte[] ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		byte  dataLen = 0;
		byte  tmp = 0;
		boolean bReturn =  false;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3] = PWD[i]; //PWD和读锁区
		}
		// Fixed payload at 7 to 12: readLock, mask1, mask2, delflag and two maskData bytes.
		SendBuff[7] = readLock;
		SendBuff[8] = mask1;
		SendBuff[9] = mask2;
		SendBuff[10] = delflag;
		SendBuff[11] = maskData[0];
		SendBuff[12] = maskData[1];

		// CRC form: field 14, a CRC over 12 bytes and a 16-byte frame; plain form: field 12 and a
		// 14-byte frame.
		if((bCrc & 1) ==1) //校验
		{
			SendBuff[1] = 14;
			SendBuff[2] = (byte) 0xE3;
			byte crcBuff[] = new byte[12];
			for(int i=0;i<12;i++)
				crcBuff[i] = SendBuff[i+1];
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[13] = SendCrc[0];
			SendBuff[14] = SendCrc[1];
			SendBuff[15] = ModuleCommand.Frame.SE_EOF;
			dataLen = 16;
		}
		else
		{
			SendBuff[1] = 12;
			SendBuff[2] = 0x63;
			SendBuff[13] = ModuleCommand.Frame.SE_EOF;
			dataLen = 14;
		}
		if(comm.SendCommand(SendBuff,dataLen)) //串口发送
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))//串口接收
			{
				if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0))
				{
					errorcode[0] = 0;
					// With readLock 0 the reply has two PC bytes at 4 and 5, and a self-sized
					// block starts at 6.
					if(readLock == 0)
					{
						PC[0] = ReceiveBuff[4];
						PC[1] = ReceiveBuff[5];
						tmp = (byte)(((ReceiveBuff[6] & 0xff)>>3)+1);
						EPCLen[0] = (byte)(tmp*2);
						for(int i=0;i<EPCLen[0];i++)
						{
							EPC[i] = ReceiveBuff[i+6];
						}
					}
					else
					{
						// With any other readLock value the self-sized block starts right at index
						// 4 and no PC bytes are read.
						tmp = (byte) (((ReceiveBuff[4]&0xFF)>>3)+1);
						tmp = (byte) (tmp*2);
						EPCLen[0] = tmp;
						for(int i=0;i<tmp;i++)
						{
							EPC[i] = ReceiveBuff[i+4];
						}
					}
					bReturn =	true;
				}
				else if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					errorcode[0] = ReceiveBuff[3];
					errFlag[0] = 0;
					bReturn =  false;
				}
				else if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					errorcode[0] = ReceiveBuff[3];
					errFlag[0] = ReceiveBuff[4];
					bReturn = false;
				}
			}
		}
		return bReturn;
	}


	public static boolean UhfChangeConfigByEPC(byte[] PWD, byte[] Data, byte[] EPCCodeNumber, byte[] Error,
											   byte[] errFlag, byte bCrc)
	{
		byte[] SendBuff=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int []  RLen = new int[1];
		boolean bReturn =false;
		// Size of the EPCCodeNumber block sent after the two Data bytes.
		byte tmp = (byte) (((EPCCodeNumber[0] & 0xFF)>>3)+1);
		tmp = (byte) (tmp*2);
		// The field is 8 plus the block, the command, four pwd bytes, two Data bytes and the end
		// byte, plus 2 with CRC.
		byte totalLen = (byte) (8+tmp);
		if((bCrc & 1) == 1)
			totalLen = (byte) (totalLen+2);
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[1] = totalLen;
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3] = PWD[i];
		}
		SendBuff[7] = Data[0];
		SendBuff[8] = Data[1];
		for(int i=0;i<tmp;i++)
		{
			SendBuff[i+9] = EPCCodeNumber[i];
		}
		if((bCrc & 1) == 1)
		{
			SendBuff[2] = (byte) 0xE4;
			// The CRC covers the field minus 2 bytes from index 1, ending at the last block byte.
			byte crcBuff[] = new byte[totalLen-2];
			for(int i=0;i<totalLen-2;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			crcBuff = comm.CRC16Calculation(crcBuff);
			SendBuff[9+tmp] = crcBuff[0];
			SendBuff[10+tmp] = crcBuff[1];
			SendBuff[11+tmp] = ModuleCommand.Frame.SE_EOF;
			totalLen = (byte) (12+tmp);
		}
		else
		{
			SendBuff[2] = 0x64;
			SendBuff[9+tmp] = ModuleCommand.Frame.SE_EOF;
			totalLen = (byte) (10+tmp);
		}

		if(comm.SendCommand(SendBuff,totalLen))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG))
			{
				// On success the status byte goes to Error[0] and the two reply bytes at 4 and 5
				// overwrite Data.
				if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0))
				{
					Error[0] = ReceiveBuff[3];
					Data[0] = ReceiveBuff[4];
					Data[1] = ReceiveBuff[5];
					errFlag[0] = 0;
					bReturn =  true;
				}
				else if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					Error[0] = ReceiveBuff[3];
					errFlag[0] = 0;
					bReturn =  false;
				}
				else if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					Error[0] = ReceiveBuff[3];
					errFlag[0] = ReceiveBuff[4];
					bReturn =  false;
				}
			}
		}
		return bReturn;
	}
	// UhfChangeConfigFromSingleTag
	public static boolean UhfChangeConfigFromSingleTag(byte[] PWD, byte[] classCode_OW, byte[] EPCCodeNumber, byte[] EPCCode,
													   byte[] errorCode, byte[]errFalg, byte bCrc)
	{
		byte SendBuff[]=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int[]  RLen = new int[1];
		boolean bReturn =false;
		byte totalLen;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3] = PWD[i];
		}
		// The two classCode_OW bytes at 7 and 8 are the payload after pwd.
		SendBuff[7] = classCode_OW[0];
		SendBuff[8] = classCode_OW[1];
		// CRC form: field 10, a CRC over eight bytes and a 12-byte frame; plain form: field 8 and
		// a 10-byte frame.
		if((bCrc & 1) == 1)
		{
			SendBuff[1] = 10;
			totalLen = 12;
			SendBuff[2] = (byte)0xE5;
			byte crcBuff[] = new byte[8]; //数据校验
			for(int i = 0; i < 8; i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			byte SendCrc[] = comm.CRC16Calculation(crcBuff);
			SendBuff[9] = SendCrc[0];
			SendBuff[10] = SendCrc[1];
			SendBuff[11] = ModuleCommand.Frame.SE_EOF;
		}
		else
		{
			SendBuff[1] = 8;
			totalLen = 10;
			SendBuff[2] = (byte) 0x65;  //没有数据校验
			SendBuff[9] = ModuleCommand.Frame.SE_EOF;
		}

		if(comm.SendCommand(SendBuff,totalLen))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG) ) //串口接收成功
			{
				// On success the two bytes at 4 and 5 overwrite classCode_OW, and then a
				// self-sized block starts at 6.
				if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0))
				{
					errorCode[0] = ReceiveBuff[3];
					classCode_OW[0] = ReceiveBuff[4];
					classCode_OW[1] = ReceiveBuff[5];
					// The block's byte count replaces EPCCodeNumber[0], and the bytes go to
					// EPCCode.
					EPCCodeNumber[0] = (byte) (((ReceiveBuff[6] & 0xFF)>>3)+1);
					EPCCodeNumber[0] = (byte)(EPCCodeNumber[0] * 2);
					for(int i=0;i<EPCCodeNumber[0];i++)
					{
						EPCCode[i] = ReceiveBuff[6+i];
					}
					errFalg[0] = 0;
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					errorCode[0] = ReceiveBuff[3];
					errFalg[0] = 0;
					bReturn =  false;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					errorCode[0] = ReceiveBuff[3];
					errFalg[0] = ReceiveBuff[4];
					bReturn =  false;
				}
			}
		}
		return bReturn;
	}

	public static boolean UhfReadProtectByEPC(byte[] PWD, byte[] EPCCodeNumber, byte[] errorCode, byte[] errFlag, byte bCrc)
	{
		byte[] SendBuff=new byte[1024];
		byte[] ReceiveBuff=new byte[1024];
		int[] RLen = new int[1];
		byte totalLen;
		// Size of the EPCCodeNumber block sent after the pwd bytes.
		byte EPCNum = (byte) (((EPCCodeNumber[0] & 0xff)>>3)+1);
		EPCNum = (byte) (EPCNum * 2);
		boolean bReturn =  false;
		// The field is 6 plus the block, the command, four pwd bytes and the end byte, plus 2 with
		// CRC. A 14-byte block with CRC gives 22 and a 24-byte frame.
		totalLen = (byte) (6 + EPCNum);
		if((bCrc & 1) == 1)
			totalLen = (byte) (totalLen + 2);
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[1] = totalLen;
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3] = PWD[i];
		}
		for(int i=0;i<EPCNum;i++)
		{
			SendBuff[i+7] = EPCCodeNumber[i];
		}
		if((bCrc & 1) == 1)
		{
			SendBuff[2] = (byte) 0xE6;
			// The CRC covers the field minus 2 bytes from index 1, ending at the last block byte.
			byte crcBuff[] = new byte[totalLen-2]; //数据校验
			for(int i=0;i<totalLen-2;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			crcBuff = comm.CRC16Calculation(crcBuff);
			SendBuff[7+EPCNum] = crcBuff[0];
			SendBuff[8+EPCNum] = crcBuff[1];
			SendBuff[9+EPCNum] = ModuleCommand.Frame.SE_EOF;
			totalLen = (byte) (10+EPCNum);
		}
		else
		{
			SendBuff[2] = 0x66;
			SendBuff[7+EPCNum] = ModuleCommand.Frame.SE_EOF;
			totalLen = (byte) (8+EPCNum);
		}
		if(comm.SendCommand(SendBuff,totalLen)) //串口发送成功
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG)) //串口接收成功
			{

				// On success the status byte is returned; with bit 0x80 set it is returned as the
				// error and errFlag[0] is cleared.
				if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0))
				{
					errorCode[0] = ReceiveBuff[3];
					errFlag[0] = 0;
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					errorCode[0] = ReceiveBuff[3];
					errFlag[0] = 0;
					bReturn =  false;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					errorCode[0] = ReceiveBuff[3];
					errFlag[0] = ReceiveBuff[4];
					bReturn =  false;
				}
			}
		}

		return bReturn;
	}

	public static boolean UhfReadProtectFromSingleTag(byte[] PWD, byte[] EPCCodeNumber, byte[] classCode_OW, byte[] errorCode, byte[] errorFlag, byte bCrc)
	{
		byte[] SendBuff=new byte[1024];
		byte[]  ReceiveBuff=new byte[1024];
		int  []  RLen = new int[1];
		byte totalLen;
		boolean bReturn =false;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3] = PWD[i];
		}
		// CRC form: a fixed 10-byte frame with field 8 and a CRC over the six bytes from index 1;
		// plain form: 8 bytes with field 6.
		if((bCrc & 1) == 1)
		{
			totalLen = 10;
			SendBuff[1] = (byte) (totalLen-2);
			SendBuff[2] = (byte) 0xE7;
			byte crcBuff[] = new byte[totalLen-4];
			for(int i=0;i<totalLen-4;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			crcBuff = comm.CRC16Calculation(crcBuff);
			SendBuff[7] = crcBuff[0];
			SendBuff[8] = crcBuff[1];
			SendBuff[9] = ModuleCommand.Frame.SE_EOF;
		}
		else
		{
			totalLen = 8;
			SendBuff[1] = (byte) (totalLen-2);
			SendBuff[2] = 0x67;
			SendBuff[7] = ModuleCommand.Frame.SE_EOF;
		}

		if(comm.SendCommand(SendBuff,totalLen)) //串口发送成功
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG)) //串口接收成功
			{
				// On success a self-sized block from index 4 goes to classCode_OW, and its byte
				// count to EPCCodeNumber[0].
				if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0))
				{
					errorCode[0] = ReceiveBuff[3];
					byte tmp = (byte)(((ReceiveBuff[4]&0xFF)>>3)+1);
					EPCCodeNumber[0] = (byte)(tmp*2) ;
					for(int i = 0;i<(tmp*2);i++)
					{
						classCode_OW[i] = ReceiveBuff[4+i];
					}
					errorFlag[0] = 0;
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					errorCode[0] = ReceiveBuff[3];
					errorFlag[0] = 0;
					bReturn =  false;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					errorCode[0] = ReceiveBuff[3];
					errorFlag[0] = ReceiveBuff[4];
					bReturn =  false;
				}
			}
		}
		return bReturn;
	}

	public static boolean UhfResetReadProtectByEPC(byte[] PWD, byte[] EPCCodeNumber, byte[] errorCode, byte[] errorFlag,byte bCrc )
	{
		byte[] SendBuff=new byte[1024];
		byte[] ReceiveBuff=new byte[1024];
		int[] RLen = new int[1];
		// Same frame as UhfReadProtectByEPC, with command 0xE8 in CRC form and 0x68 plain.
		byte EPCNum = (byte) (((EPCCodeNumber[0]&0xFF)>>3)+1);
		EPCNum = (byte) (EPCNum * 2);
		byte totalLen;
		boolean bReturn =false;
		// The field is 6 plus the block, plus 2 with CRC.
		totalLen = (byte) (6+EPCNum);
		if((bCrc & 1) ==1)
		{
			totalLen = (byte) (totalLen + 2);
		}
		SendBuff[0] =ModuleCommand.Frame.SE_SOF;
		SendBuff[1] = totalLen;
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3] = PWD[i];
		}
		for(int i=0;i<EPCNum;i++)
		{
			SendBuff[i+7] = EPCCodeNumber[i];
		}
		if((bCrc & 1) ==1)
		{
			SendBuff[2] = (byte) 0xE8;
			byte crcBuff[] = new byte[totalLen-2];
			for(int i = 0;i<totalLen-2;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			crcBuff = comm.CRC16Calculation(crcBuff);
			SendBuff[7+EPCNum] = crcBuff[0];
			SendBuff[8+EPCNum] = crcBuff[1];
			SendBuff[9+EPCNum] = ModuleCommand.Frame.SE_EOF;
			totalLen = (byte) (10+EPCNum);
		}
		else
		{
			SendBuff[2] = 0x68;
			SendBuff[7+EPCNum] = ModuleCommand.Frame.SE_EOF;
			totalLen = (byte) (8+EPCNum);
		}
		if(comm.SendCommand(SendBuff,totalLen)) //串口发送成功
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG)) //串口接收成功
			{
				// The status byte is returned on success, and as the error when bit 0x80 is set.
				if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0))
				{
					errorCode[0] = ReceiveBuff[3];
					errorFlag[0] = 0;
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					errorCode[0] = ReceiveBuff[3];
					errorFlag[0] = 0;
					bReturn =  false;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					errorCode[0] = ReceiveBuff[3];
					errorFlag[0] = ReceiveBuff[4];
					bReturn =  false;
				}
			}
		}

		return bReturn;
	}

	public static boolean UhfResetReadProtectFromSingleTag(byte[] PWD, byte[] EPCCodeNumber, byte[] classCode_OW, byte[] errorCode, byte[] errorFlag,byte bCrc)
	{
		byte[] SendBuff=new byte[1024];
		byte[] ReceiveBuff=new byte[1024];
		int[] RLen = new int[1];
		byte totalLen;
		boolean bReturn =false;
		byte tmp;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3] = PWD[i];
		}
		// Same fixed frame as UhfReadProtectFromSingleTag, with command 0xE9 in CRC form and 0x69
		// plain.
		if((bCrc & 1) ==1)
		{
			totalLen=10;
			SendBuff[1] = (byte) (totalLen-2);
			SendBuff[2] = (byte) 0xE9;
			byte crcBuff[] = new byte[totalLen-4];
			for(int i = 0;i<totalLen-4;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			crcBuff = comm.CRC16Calculation(crcBuff);
			SendBuff[7] = crcBuff[0];
			SendBuff[8] = crcBuff[1];
			SendBuff[9] = ModuleCommand.Frame.SE_EOF;
		}
		else
		{
			totalLen = 8;
			SendBuff[1] = (byte) (totalLen-2);
			SendBuff[2] = 0x69;
			SendBuff[7] = ModuleCommand.Frame.SE_EOF;
		}
		if(comm.SendCommand(SendBuff,totalLen)) //串口发送成功
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG)) //串口接收成功
			{
				// On success a self-sized block from index 4 goes to classCode_OW, and its byte
				// count to EPCCodeNumber[0].
				if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0))
				{
					errorCode[0] = ReceiveBuff[3];
					tmp = (byte)(((ReceiveBuff[4]&0xFF)>>3)+1);
					EPCCodeNumber[0] = (byte)(tmp*2);

					for(int i=0;i<EPCCodeNumber[0];i++)
					{
						classCode_OW[i] = ReceiveBuff[4+i];
					}
					errorFlag[0] = 0;
					bReturn =  true;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					errorCode[0] = ReceiveBuff[3];
					errorFlag[0] = 0;
					bReturn =  false;
				}
				else if(ReceiveBuff[2] == SendBuff[2] && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					errorCode[0] = ReceiveBuff[3];
					errorFlag[0] = ReceiveBuff[4];
					bReturn =  false;
				}
			}
		}
		return bReturn;
	}


	public static boolean UhfChangeEASByEPC(byte[] PWD, byte eas, byte[] EPC, byte[] errorCode, byte[] errorFlag, byte bCrc)
	{
		byte[] SendBuff=new byte[1024];
		byte[] ReceiveBuff=new byte[1024];
		int[] RLen = new int[1];
		boolean bReturn =false;
		byte totalLen;
		// Size of the EPC block that follows the eas byte.
		byte dlen = (byte) (((EPC[0]&0xFF)>>3)+1);
		dlen = (byte) (dlen * 2);
		// The field is 7 plus the block, the command, four pwd bytes, eas and the end byte, plus 2
		// with CRC.
		totalLen = (byte) (7+dlen);
		if((bCrc & 1) == 1)
		{
			totalLen = (byte) (totalLen + 2);
		}
		SendBuff[0] =  ModuleCommand.Frame.SE_SOF;
		SendBuff[1] = totalLen;
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3] = PWD[i];
		}
		SendBuff[7] = eas;
		for(int i=0;i<dlen;i++)
		{
			SendBuff[i+8] = EPC[i];
		}
		if((bCrc & 1) == 1)
		{
			SendBuff[2] = (byte) 0xEA;
			// crcBuff is sized totalLen - 2 and filled with 7 plus the block bytes; the two are
			// equal here because totalLen already includes the two CRC bytes.
			byte crcBuff[] = new byte[totalLen-2];
			for(int i=0;i<7+dlen;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			crcBuff = comm.CRC16Calculation(crcBuff);
			SendBuff[8+dlen] = crcBuff[0];
			SendBuff[9+dlen] = crcBuff[1];
			SendBuff[10+dlen] = ModuleCommand.Frame.SE_EOF;
			totalLen = (byte) (11+dlen);
		}
		else
		{
			SendBuff[2] = 0x6A;
			SendBuff[8+dlen] = ModuleCommand.Frame.SE_EOF;
			totalLen = (byte) (9+dlen);
		}

		if(comm.SendCommand(SendBuff,totalLen)) //串口发送成功
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG)) //串口接收成功
			{
				// On success the status byte is returned and errorFlag[0] is cleared.
				if((ReceiveBuff[2]== SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0))
				{
					errorCode[0] = ReceiveBuff[3];
					errorFlag[0] = 0;
					bReturn =  true;
				}
				else if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					errorCode[0] = ReceiveBuff[3];
					errorFlag[0] = 0;
					bReturn =  false;
				}
				else if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					errorCode[0] = ReceiveBuff[3];
					errorFlag[0] = ReceiveBuff[4];
					bReturn =  false;
				}
			}
		}


		return bReturn;
	}

	public static boolean UhfChangeEASFromSingleTag(byte[] PWD,byte eas, byte[] EPCCodeNumber, byte[] classCode_OW, byte[] errorcode, byte[] errorFlag,byte bCrc )
	{
		byte[] SendBuff=new byte[1024];
		byte[] ReceiveBuff=new byte[1024];
		int[] RLen = new int[1];
		boolean bReturn =false;
		byte totalLen;
		byte tmp ;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		for(int i=0;i<4;i++)
		{
			SendBuff[i+3] = PWD[i];
		}
		// The eas byte at 7 is the only payload after pwd.
		SendBuff[7] = eas;
		// CRC form: field 9, a CRC over seven bytes and an 11-byte frame; plain form: field 7 and
		// a 9-byte frame.
		if((bCrc & 1) == 1)
		{
			totalLen = 11;
			SendBuff[1] = 9;
			SendBuff[2] = (byte) 0xEB;
			byte crcBuff[] = new byte[7];
			for(int i=0;i<7;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			crcBuff = comm.CRC16Calculation(crcBuff);
			SendBuff[8] = crcBuff[0];
			SendBuff[9] = crcBuff[1];
			SendBuff[10] = ModuleCommand.Frame.SE_EOF;
		}
		else
		{
			totalLen = 9;
			SendBuff[1] = 7;
			SendBuff[2] = 0x6B;
			SendBuff[8] = ModuleCommand.Frame.SE_EOF;

		}

		if(comm.SendCommand(SendBuff,totalLen)) //串口发送成功
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG)) //串口接收成功
			{
				// On success a self-sized block from index 4 goes to classCode_OW, and its byte
				// count to EPCCodeNumber[0].
				if((ReceiveBuff[2] == SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0))
				{
					errorcode[0] = ReceiveBuff[3];
					tmp = (byte) (((ReceiveBuff[4] &0xFF)>>3)+1);
					tmp = (byte) (tmp * 2);
					EPCCodeNumber[0] = tmp;
					for(int i=0;i<tmp;i++)
					{
						classCode_OW[i] = ReceiveBuff[4+i];
					}
					errorFlag[0] = 0;
					bReturn =  true;
				}
				else if((ReceiveBuff[2]==SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					errorcode[0] = ReceiveBuff[3];
					errorFlag[0] = 0;
					bReturn =  false;
				}
				else if((ReceiveBuff[2]==SendBuff[2]) && ((ReceiveBuff[3] & 0x81)== 0x81))
				{
					errorcode[0] = ReceiveBuff[3];
					errorFlag[0] = ReceiveBuff[4];
					bReturn =  false;
				}
			}
		}


		return bReturn;
	}


	public static boolean UhfEASAlarm(byte[] EPCCodeNumber, byte[] EPCLen, byte bCrc)
	{
		byte[] SendBuff=new byte[1024];
		byte[] ReceiveBuff=new byte[1024];
		int[] RLen = new int[1];
		boolean bReturn =false;
		// The frame starts out as the CRC form, field 4 and command 0xEC, so the CRC is taken over
		// those two bytes.
		byte length = 4;
		SendBuff[0] = ModuleCommand.Frame.SE_SOF;
		SendBuff[1] = length;
		SendBuff[2] = (byte) 0xEC;
		if((bCrc & 1)==1)
		{
			byte crcBuff[] = new byte[length-2];
			for(int i = 0;i<length-2;i++)
			{
				crcBuff[i] = SendBuff[i+1];
			}
			crcBuff = comm.CRC16Calculation(crcBuff);
			SendBuff[3] = crcBuff[0];
			SendBuff[4] = crcBuff[1];
			SendBuff[5] = ModuleCommand.Frame.SE_EOF;
			length = 6;
		}
		else
		{
			// The plain branch rewrites the field and command to 2 and 0x6C.
			length = 4;
			SendBuff[1] = 2;
			SendBuff[2] = 0x6C;
			SendBuff[3] = ModuleCommand.Frame.SE_EOF;
		}
		if(comm.SendCommand(SendBuff,length))
		{
			if(comm.ReceiveCommand(ReceiveBuff,RLen,ModuleCommand.WaitTime.WAITTIME_LONG)) //串口接收成功
			{
				// On success the status byte itself goes to EPCLen[0], and eight bytes from index
				// 4 go to EPCCodeNumber.
				if((ReceiveBuff[2]==SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0))
				{
					EPCLen[0] = ReceiveBuff[3];
					for(int i=0;i<8;i++)
					{
						EPCCodeNumber[i] = ReceiveBuff[i+4];
					}
					bReturn =  true;
				}
				else if((ReceiveBuff[2]==SendBuff[2]) && ((ReceiveBuff[3] & 0x80)== 0x80))
				{
					// With status bit 0x80 set only the status byte is returned.
					EPCLen[0] = ReceiveBuff[3];
					bReturn =  false;
				}
			}
		}

		return bReturn;
	}

	/**
	 * Bounds test used before copying reply fields. It is true only when len and srcPos are
	 * non-negative, srcPos + len fits in src, and len fits in dst from index 0; srcPos 1020 with
	 * len 8 on a 1024-byte src gives false.
	 */
	private static boolean inRange(byte[] src, int srcPos, byte[] dst, int len)
	{
		return len >= 0 && srcPos >= 0 && srcPos + len <= src.length && len <= dst.length;
	}

}
