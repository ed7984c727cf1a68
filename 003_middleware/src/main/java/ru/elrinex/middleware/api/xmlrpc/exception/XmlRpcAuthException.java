/*
 * Authentication fault that subclasses narrow by fixing a code; the one-argument constructor
 * leaves the code at XmlRpcException's own default.
 */
package ru.elrinex.middleware.api.xmlrpc.exception;

/**
 * Выбрасывается для обозначения провального входа пользователей.
 */
public class XmlRpcAuthException extends XmlRpcBasicException {
    public XmlRpcAuthException(int pCode, String pMessage) {
        super(pCode, pMessage);
    }

    public XmlRpcAuthException(String pMessage) {
        super(pMessage);
    }
}
