/*
 * Authentication fault with the fixed code 802; because it extends XmlRpcAuthException, catching
 * that type also catches it.
 */
package ru.elrinex.middleware.api.xmlrpc.exception;

/**
 * Ошибка 802 ВСЕГДА возникает когда неверный ключ авторизации.
 */
public class XmlRpcDeviceAuthKeyException extends XmlRpcAuthException {
    public XmlRpcDeviceAuthKeyException(String pMessage) {
        super(802, pMessage);
    }
}
