// Stand-in for the maker's support library.
package ru.elrinex.support.utils;

public class StringUtils {

    /**
     * "device_type" gives "deviceType"; whatever follows a ';' (a sort direction) is left as it is.
     */
    public static String toCamelCase(String value) {
        if (value == null) {
            return null;
        }
        int end = value.indexOf(';') < 0 ? value.length() : value.indexOf(';');
        StringBuilder result = new StringBuilder(value.length());
        boolean upper = false;
        for (int i = 0; i < end; i++) {
            char c = value.charAt(i);
            if (c == '_' && result.length() > 0) {
                upper = true;
            } else {
                result.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return result.append(value.substring(end)).toString();
    }

    /**
     * The bytes of both arrays, in order, as lower-case hex.
     */
    public static String combine(byte[] first, byte[] second) {
        StringBuilder result = new StringBuilder((first.length + second.length) * 2);
        for (byte[] bytes : new byte[][]{first, second}) {
            for (byte b : bytes) {
                result.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
        }
        return result.toString();
    }

    /**
     * In the maker's library this looks up one of its hidden strings by number. The stand-in holds none
     * of them and refuses.
     */
    public static String valueOf(int key) {
        throw new UnsupportedOperationException("The string hidden in the maker's library is not available in this stand-in");
    }
}
