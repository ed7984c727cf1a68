/* Stand-in for the outside base library com.collabnet.ctf, which no registry serves. */
package com.collabnet.ctf.base.util;

import java.util.regex.Pattern;

public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Splits s at each separator, keeping empty parts; null gives an empty array. */
    public static String[] stringtoArray(String s, String separator) {
        if (s == null) {
            return new String[0];
        }
        return s.split(Pattern.quote(separator), -1);
    }
}
