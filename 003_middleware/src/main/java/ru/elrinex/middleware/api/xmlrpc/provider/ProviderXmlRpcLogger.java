/*
 * Error logger that quiets expected protocol faults. Any XmlRpcBasicException or subclass is
 * written at debug level as its message only, without the stack trace. Other throwables and plain
 * messages keep XmlRpcErrorLogger's default handling.
 */
package ru.elrinex.middleware.api.xmlrpc.provider;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlrpc.server.XmlRpcErrorLogger;

import ru.elrinex.middleware.api.xmlrpc.exception.XmlRpcBasicException;

public class ProviderXmlRpcLogger extends XmlRpcErrorLogger {
    private static final Logger logger = LogManager.getLogger();

    @Override
    public void log(String pMessage, Throwable pThrowable) {
        if (pThrowable instanceof XmlRpcBasicException) {
            //is there is base error - boring
            logger.debug(pMessage);
        } else {
            super.log(pMessage, pThrowable);
        }
    }

    @Override
    public void log(String pMessage) {
        super.log(pMessage);
    }
}
