/*
 * Turns a device id written as a MAC address into lower-case colon-separated form, and leaves any
 * other id as it was after trimming. convert chooses which separators to allow from the trimmed
 * length, and getMacFromString then rebuilds the address one character at a time.
 */
package ru.elrinex.middleware.util;

public class UniqueIdConverter {

    /**
     * Holds both letter cases so upper- and lower-case input are accepted; the result is
     * lower-cased at the end.
     */
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',
            'A', 'B', 'C', 'D', 'E', 'F'
    };

    //Конвертирует строку uniqueId '52EF125FD45E' в '52:ef:12:5f:d4:5e' или оставляет без изменений (если mac
    //не удалось распарсить)
    public static String convert(String uniqueId) {
        // A null id throws NullPointerException here.
        uniqueId = uniqueId.trim();
        String mac = null;
        // 12 characters is bare hex, 14 is three dotted groups of four such as "52ef.125f.d45e",
        // and 17 is six pairs joined by colons or dashes.
        switch ( uniqueId.length() ) {
            case 12:
                mac = getMacFromString(uniqueId);
                break;
            case 14:
                mac = getMacFromString(uniqueId, '.');
                break;
            case 17:
                mac = getMacFromString(uniqueId, ':');
                // Only one separator kind is allowed per pass, so a string mixing colons and
                // dashes fails both passes and is returned unchanged.
                if ( mac == null ) {
                    mac = getMacFromString(uniqueId, '-');
                }
                break;
        }
        return mac == null ? uniqueId : mac;
    }

    /**
     * Where the allowed separators sit is not checked; they are simply skipped.
     */
    private static String getMacFromString(String uniqueId, char ... delimiters) {
        int hexCounter = 0;
        StringBuilder result = new StringBuilder();
        for (char c : uniqueId.toCharArray()) {
            boolean isHexDigit = false;
            for (char digit : HEX_DIGITS) {
                if (c == digit) {
                    result.append(c);
                    hexCounter++;
                    isHexDigit = true;
                    // Adds a colon after every second digit until the result reaches 17
                    // characters. For "52EF125FD45E", five pairs give 15 characters plus colons,
                    // and the sixth pair ends it at exactly 17 with no trailing colon.
                    if ((hexCounter % 2 == 0) && (result.length() < 17)) {
                        result.append(':');
                    }
                    break;
                }
            }
            if (!isHexDigit) {
                boolean isDelimiter = false;
                for (char delimiter : delimiters) {
                    if (c == delimiter) {
                        isDelimiter = true;
                        break;
                    }
                }
                // Any character that is neither a hex digit nor an allowed separator rejects the
                // whole id.
                if (!isDelimiter)
                    return null;
            }
        }
        String mac = result.toString();
        mac = mac.toLowerCase();
        // Too few or too many digits give a length other than 17, and so null.
        return (mac.length() == 17) ? mac : null;
    }
}
