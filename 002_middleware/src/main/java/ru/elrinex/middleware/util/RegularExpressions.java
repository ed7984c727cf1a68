/*
 * Regular expression patterns and the error texts shown when input fails them.
 */
package ru.elrinex.middleware.util;

public interface RegularExpressions {

    String PIN_CODE_REG_EXP_ERROR_MESSAGE_RU = "PIN-код должен состоять из 4-х цифр";
    String CHANNEL_NAME_REG_EXP_ERROR_MESSAGE = "Channel text name should match [a-zA-Z0-9_]";

    /**
     * Accepts four or more digits, so "12345" matches as well as "1234".
     */
    String PIN_CODE_REG_EXP_PATTERN = "^[0-9]{4,}$";
    String CHANNEL_NAME_REG_EXP_PATTERN = "^[a-zA-Z0-9_]+$";
    String PATTERN_MULTICAST_REG_EXP = "^udp://"
            + "(\\d+\\.\\d+\\.\\d+\\.\\d+)"
            + ":"
            + "(\\d+)$";

    String HTTP_PREPEND_REG_EXP = "^https?:\\/{2}";
    /**
     * For "Film (16+)", group 1 is "Film " and group 3 is "16".
     */
    String FIND_RATING_IN_TITLE_REG_EXP = "(.*?)(\\()([0-9]{1,2})(\\+\\))";
    String TVIP_DEVICE_TYPE_EXP = "^(S)(\\d{3})(.*)";

    String VALID_URL_REG_EXP = "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
}
