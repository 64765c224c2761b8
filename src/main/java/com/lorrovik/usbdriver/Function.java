/*
 * Formats byte arrays as space-separated hex text for log lines, through one stateless helper
 * method.
 */
package com.lorrovik.usbdriver;

// 日志用的辅助函数
public class Function {
    /**
     * Writes the first len bytes of src as upper-case hex pairs separated by spaces, for logs.
     * Example: AA 02 01 55. A null array or a length of zero or less gives an empty string; a
     * length past the end of src stops at its end.
     */
    public String bytesToHexString(byte[] src, int len) {
        StringBuilder sb = new StringBuilder();
        if (src == null || len <= 0) {
            return "";
        }
        for (int i = 0; i < len && i < src.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // Masking with 0xFF turns a negative byte such as -86 into 170, so it prints AA and
            // not a sign-extended value.
            sb.append(String.format("%02X", src[i] & 0xFF));
        }
        return sb.toString();
    }
}
