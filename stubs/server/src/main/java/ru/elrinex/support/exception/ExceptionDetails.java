// Stand-in for the maker's support library.
package ru.elrinex.support.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * An exception as a debug response shows it: its class, its message and its stack trace.
 */
public class ExceptionDetails {

    public String exceptionClass;
    public String message;
    public String stackTrace;

    public ExceptionDetails() {
    }

    public ExceptionDetails(Throwable e) {
        exceptionClass = e.getClass().getName();
        message = e.getMessage();
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        stackTrace = writer.toString();
    }
}
