/*
 * Holds the constants of the device's command protocol: one-byte command codes, a static record of
 * parameters for GEN2-level commands, wait times, and the frame markers and state numbers that
 * SendCommand and ReceiveCommand in Comm build on. Each nested class only holds static values and
 * sends or receives nothing itself.
 */
package com.lorrovik.usbdriver;

public class ModuleCommand {
    // 指令字节
    public final static class Command {
        /**
         * Command codes as single bytes; the (byte) casts give each value the type a frame buffer
         * holds, and no two codes share a value, so a received code maps back to one name.
         */
        public final static byte RLM_GET_STATUS = (byte)0X00;//获得模块状态
        public final static byte RLM_GET_POWER = (byte)0X01;//获得功率
        public final static byte RLM_SET_POWER = (byte)0X02;//设置功率
        public final static byte RLM_GET_FRE = (byte)0X05;//获得频点信息
        public final static byte RLM_SET_FRE = (byte)0X06;//设置频点信息
        public final static byte RLM_GET_VERSION = (byte)0X07;//获得版本信息
        public final static byte RLM_READ_UID = (byte)0X0A;//获得UID标签
        public final static byte RLM_INVENTORY = (byte)0X10;//开始盘点
        public final static byte RLM_READ_DATA = (byte)0X13;
        public final static byte RLM_INVENTORY_ANTI = (byte)0X11;//开始盘点
        public final static byte RLM_STOP_GET = (byte)0X12;//停止盘点
        public final static byte RLM_WRITE_DATA = (byte)0X14;
        public final static byte RLM_WRITE_MUTIL_DATA = (byte)0X19;
        public final static byte RLM_ERASE_DATA = (byte)0X15;
        public final static byte RLM_WRITE_EE = (byte)0X35;
        public final static byte RLM_READ_EE = (byte)0X34;
        public final static byte RLM_LOCK_MEM = (byte)0X16;
        public final static byte RLM_KILL_TAG = (byte)0X17;
        public final static byte RLM_STANDBY = (byte)0X50;
        public final static byte RLM_OPEN_POWER = (byte)0X51;
        public final static byte RLM_CLOSE_POWER = (byte)0X52;
        public final static byte RLM_WRITE_REG = (byte)0X31;
        public final static byte RLM_READ_REG = (byte)0X30;
        public final static byte RLM_RESET_REG = (byte)0X32;
        public final static byte RLM_SAVE_REG = (byte)0X33;
        public final static byte RLM_ADD_SELECT = (byte)0X38;
        public final static byte RLM_DELETE_SELECT = (byte)0X39;
        public final static byte RLM_GET_SELECT = (byte)0X3A;
        public final static byte RLM_CHOOSE_SELECT = (byte)0X3B;
        public final static byte RLM_INVENTORY_MONITOR = (byte)0X41;
        public final static byte RLM_READ_DATA_ANTI_SINGLE = (byte)0X26;
        public final static byte RLM_WRITE_MUTIL_DATA_SINGLE = (byte)0X25;
        //ALIEN
        public final static byte RLM_ALIEN_LOADIMAGE = (byte)0X5B;
        public final static byte RLM_ALIEN_FASTLOADIMAGE = (byte)0X5D;
        public final static byte RLM_ALIEN_BLCOKREADLOCK = (byte)0X60;
        public final static byte RLM_ALIEN_BLCOKPERMALOCK = (byte)0X62;
        //ALIEN_SINGLE
        public final static byte RLM_ALIEN_SINGLE_LOADIMAGE = (byte)0X5C;
        public final static byte RLM_ALIEN_SINGLE_FASTLOADIMAGE = (byte)0X5E;
        public final static byte RLM_ALIEN_SINGLE_BLCOKREADLOCK = (byte)0X61;
        public final static byte RLM_ALIEN_SINGLE_BLCOKPERMALOCK = (byte)0X63;

        /**
         * Same pairing as above for 0x64/0x65, 0x66/0x67, 0x68/0x69 and 0x6A/0x6B; 0x6C has no
         * SINGLE variant.
         */
        public final static byte RLM_CUSTOM_NXP_CHANGECONFIG = (byte)0X64;
        public final static byte RLM_CUSTOM_NXP_READPROTECT = (byte)0X66;
        public final static byte RLM_CUSTOM_NXP_RESET_READPROTECT = (byte)0X68;
        public final static byte RLM_CUSTOM_NXP_SINGLE_CHANGECONFIG = (byte)0X65;
        public final static byte RLM_CUSTOM_NXP_SINGLE_READPROTECT = (byte)0X67;
        public final static byte RLM_CUSTOM_NXP_SINGLE_RESET_READPROTECT = (byte)0X69;
        public final static byte RLM_CUSTOM_NXP_CHANGEEAS = (byte)0X6A;
        public final static byte RLM_CUSTOM_NXP_SINGLE_CHANGEEAS = (byte)0X6B;
        public final static byte RLM_CUSTOM_NXP_EASALARM = (byte)0X6C;
        public final static byte RLM_SINGLE_INVENTORY = (byte)0X18;
        public final static byte RLM_SINGLE_READ_DATA = (byte)0X20;
        public final static byte RLM_SINGLE_WRITE_DATA = (byte)0X21;
        public final static byte RLM_SINGLE_LOCK_MEM = (byte)0X23;
        public final static byte RLM_SINGLE_ERASE_DATA = (byte)0X22;
        public final static byte RLM_SINGLE_KILL_TAG = (byte)0X24;

        public final static byte RLM_SEND_INVERSE = (byte)0X54;
        public final static byte RLM_START_UPDATE = (byte)0X53;
        public final static byte RLM_START_TRANS = (byte)0X56;
        public final static byte RLM_TRAN_PACKAGE = (byte)0X57;
        public final static byte RLM_END_UPDATE = (byte)0X58;

    }

    /**
     * One shared record: the fields are public and static while their setters and getters are
     * private, so other classes read and write the fields directly and every user sees the same
     * values.
     */
    public final static class Srecord {		//方便编写GEN2层指令

        private static void setSindex(byte data) {
            Sindex = data;
        }
        public static byte Sindex;
        private static byte getSindex() {
            return Sindex;
        }

        private static void setSlen(byte data) {
            Slen = data;
        }
        public static byte Slen;
        private static byte getSlen() {
            return Slen;
        }

        private static void setTarget(byte data) {
            Target = data;
        }
        public static byte Target;
        private static byte getTarget() {
            return Target;
        }

        private static void setAction(byte data) {
            Action = data;
        }
        public static byte Action;
        private static byte getAction() {
            return Action;
        }

        private static void setBank(byte data) {
            Bank = data;
        }
        public static byte Bank;
        private static byte getBank() {
            return Bank;
        }

        /**
         * Stores the given array reference, so the caller's array becomes Ptr and later changes to
         * it show through.
         */
        private static void setPtr(byte[] data) {
            Ptr = data;
        }
        /**
         * Starts as two zero bytes.
         */
        public static byte[] Ptr = new byte[2];
        private static byte[] getPtr() {
            return Ptr;
        }

        private static void setLen(byte data) {
            Len = data;
        }
        public static byte Len;
        private static byte getLen() {
            return Len;
        }

        private static void setMask(byte[] data) {
            Mask = data;
        }
        /**
         * Starts as 0x1F + 1 = 32 zero bytes; setMask can replace it with an array of any length.
         */
        public static byte[] Mask = new byte[0x1F+1];
        private static byte[] getMask() {
            return Mask;
        }

        private static void setTrancate(byte data) {
            Trancate = data;
        }
        public static byte Trancate;
        private static byte getTrancate() {
            return Trancate;
        }

    }


    /**
     * When passed as iOTime to ReceiveCommand these count milliseconds, since it compares them
     * with System.currentTimeMillis.
     */
    public final static class WaitTime {
        public final static int WAITTIME_SHORT = 800;
        public final static int WAITTIME_LONG = 2000;
    }

    /**
     * SOF, EOF and MARK are the reserved bytes that SendCommand escapes with MARK and
     * ReceiveCommand unescapes; the state numbers drive both of their switches.
     */
    public final static class Frame {

        public static final int MAX_LEN = 2048;
        public static final int MIN_SE = 6;
        public static final int MIN_RE = 7;
        /**
         * Matches the two CRC bytes that ReceiveCommand checks just before EOF.
         */
        public static final int LEN_CRC = 2;

        /**
         * 0xAA and 0xFF exceed 127 and need the (byte) cast, which makes them -86 and -1; 0x55
         * fits as it is.
         */
        public static final byte SE_SOF = (byte) 0xAA;
        public static final byte SE_EOF = 0x55;
        public static final byte SE_MARK = (byte) 0xFF;
        /**
         * Receive states 0 to 3 in the order SOF, DATA, EOF, MARK; ReceiveCommand's switch needs
         * these four to be distinct.
         */
        public static final int UART_STATE_SOF_R=0;
        public static final int UART_STATE_DATA_R=1;
        public static final int UART_STATE_EOF_R=2;
        public static final int UART_STATE_MARK_R=3;
        /**
         * The transmit states reuse the receive numbers; each state machine only switches on its
         * own four names, so the shared values never meet in one switch.
         */
        public static final int UART_STATE_SOF_T = UART_STATE_SOF_R;
        public static final int UART_STATE_DATA_T = UART_STATE_DATA_R;
        public static final int UART_STATE_EOF_T = UART_STATE_EOF_R;
        public static final int UART_STATE_MARK_T = UART_STATE_MARK_R;
    }



}
