/*
 * Chooses the log level and detail for errors raised while serving device XML-RPC calls.
 * XmlRpcBasicException goes to debug and BadCredentialsException to error, each logged by message
 * only without the throwable. All other errors, and plain messages, go to the library's default
 * handling.
 */
package ru.elrinex.middleware.api.xmlrpc.device;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlrpc.server.XmlRpcErrorLogger;
import org.springframework.security.authentication.BadCredentialsException;

import ru.elrinex.middleware.api.xmlrpc.exception.XmlRpcBasicException;

public class DeviceXmlRpcLogger extends XmlRpcErrorLogger {

    private static final Logger logger = LogManager.getLogger();

    public DeviceXmlRpcLogger() {
        super();
    }

    @Override
    public void log(String pMessage, Throwable pThrowable) {
        // Only the message is logged for these two types, so no stack trace is recorded for them.
        if (pThrowable instanceof XmlRpcBasicException) {
            logger.debug(pMessage);
        } else if (pThrowable instanceof BadCredentialsException){
            logger.error(pMessage);
        } else {
            super.log(pMessage, pThrowable);
        }
    }

    @Override
    public void log(String pMessage) {
        super.log(pMessage);
    }
}
