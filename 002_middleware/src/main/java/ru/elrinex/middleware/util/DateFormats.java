/*
 * Date pattern constants that differ in offset style (XXX with a colon, ZZZ without), in field
 * order, and in whether time or zone appear.
 */
package ru.elrinex.middleware.util;

public interface DateFormats {

    String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";
    String NO_COLON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZ";  //timezone representation without a colon
    String NO_TIMEZONE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    String INVERTED_DOTTED_DATE_FORMAT = "dd.MM.yyyy'T'HH:mm:ss";
    String EPG_REQUEST_DATE_FORMAT = "yyyy-MM-dd";

}
