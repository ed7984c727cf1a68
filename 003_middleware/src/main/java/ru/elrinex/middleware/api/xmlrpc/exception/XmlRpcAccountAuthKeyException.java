/*
 * Authentication fault that always carries code 902; only the message changes from one throw site
 * to the next.
 */
package ru.elrinex.middleware.api.xmlrpc.exception;

/**
 * Ошибка 902 ВСЕГДА возникает когда неверный ключ авторизации.
 */
public class XmlRpcAccountAuthKeyException extends XmlRpcAuthException {
    public XmlRpcAccountAuthKeyException(String pMessage) {
        super(902, pMessage);
    }
}
