/* Stand-in for the outside base library com.collabnet.ctf, which no registry serves. */
package com.collabnet.ctf.base.logging;

import java.util.logging.Level;

/** Logger facade, handed on to java.util.logging. */
public final class Logger {
    private final java.util.logging.Logger mLogger;

    private Logger(java.util.logging.Logger logger) {
        mLogger = logger;
    }

    public static Logger getLogger(Class<?> cls) {
        return new Logger(java.util.logging.Logger.getLogger(cls.getName()));
    }

    public boolean isDebugEnabled() {
        return mLogger.isLoggable(Level.FINE);
    }

    public void debug(String message) {
        mLogger.fine(message);
    }

    public void error(String message, Throwable t) {
        mLogger.log(Level.SEVERE, message, t);
    }

    public void fatal(String message, Throwable t) {
        mLogger.log(Level.SEVERE, "FATAL: " + message, t);
    }
}
