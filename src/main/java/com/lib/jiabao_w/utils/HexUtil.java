package com.lib.jiabao_w.utils;

/**
 * Hex text of the byte frames the Bluetooth scales send.
 */
public class HexUtil {

    private static final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String formatHexString(byte[] data) {
        return formatHexString(data, false);
    }

    /**
     * Two lowercase hex digits a byte, e.g. {0xA5, 0x07} gives "a507", or "a5 07 " with addSpace.
     */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null || data.length < 1) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(DIGITS_LOWER[(b >> 4) & 0x0F]).append(DIGITS_LOWER[b & 0x0F]);
            if (addSpace) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
