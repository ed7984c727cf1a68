/*
 * Fault with the fixed code 813 for an account that exists but is disabled; callers supply only
 * the message.
 */
package ru.elrinex.middleware.api.xmlrpc.exception;

/**
 * Ошибка 813 ВСЕГДА возникает когда аккаунт абонента существует, но выключен.
 */
public class XmlRpcAccountDisabledException extends XmlRpcBasicException {
    public XmlRpcAccountDisabledException(String pMessage) {
        super(813, pMessage);
    }
}
