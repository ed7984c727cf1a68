/*
 * Common parent of the protocol faults; extending XmlRpcException lets Apache XML-RPC return the
 * code and message as a fault, and lets ProviderXmlRpcLogger treat them as expected errors.
 */
package ru.elrinex.middleware.api.xmlrpc.exception;

import org.apache.xmlrpc.XmlRpcException;

/**
 * Базовое исключение для ошибок протокола
 */
public class XmlRpcBasicException extends XmlRpcException {
    public XmlRpcBasicException(int pCode, String pMessage) {
        super(pCode, pMessage);
    }

    public XmlRpcBasicException(String pMessage) {
        super(pMessage);
    }
}
