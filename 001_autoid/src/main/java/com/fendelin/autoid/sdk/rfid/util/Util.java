/*
 * Turns byte arrays into upper-case hex and converts int arrays to and from separated text; join
 * and split undo each other for any separator, since split quotes it.
 */
package com.fendelin.autoid.sdk.rfid.util;

/**
 * Conversions shared by the command builders.
 */
public class Util {
    private static final String HEXES = "0123456789ABCDEF";

    /**
     * Upper-case hex of the bytes; null in gives null out.
     */
    public static String convertBytesToHexString(byte[] byteArray) {
        if (byteArray == null) return null;
        StringBuilder hex = new StringBuilder(2 * byteArray.length);
        for (byte b : byteArray) {
            // Masking before the shift keeps a negative byte's sign bits out, so 0xBE (-66) gives
            // indexes 11 and 14, written "BE".
            hex.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt(b & 0x0F));
        }
        return hex.toString();
    }

    /**
     * Joins the values with the separator, for example {1, 2} and "," give "1,2".
     */
    public static String join(int[] values, String separator) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) joined.append(separator);
            joined.append(values[i]);
        }
        return joined.toString();
    }

    /**
     * Reverses join: "1,2" and "," give {1, 2}; an empty string gives an empty array.
     */
    public static int[] split(String text, String separator) {
        if (text.isEmpty()) return new int[0];
        // Pattern.quote makes a separator such as "." or "|" split literally; trim accepts "1, 2",
        // and an empty or non-numeric part makes parseInt throw NumberFormatException.
        String[] parts = text.split(java.util.regex.Pattern.quote(separator));
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }
}
