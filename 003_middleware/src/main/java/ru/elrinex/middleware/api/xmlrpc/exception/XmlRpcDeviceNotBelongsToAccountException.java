/*
 * Fault with the fixed code 902, the same code the account auth-key fault uses, but typed outside
 * XmlRpcAuthException.
 */
package ru.elrinex.middleware.api.xmlrpc.exception;

/**
 * Ошибка 902 возникает когда не совпадает api key у абонента и устройства по ID устройства, запрошенный в БД
 */
public class XmlRpcDeviceNotBelongsToAccountException extends XmlRpcBasicException {
    public XmlRpcDeviceNotBelongsToAccountException(String pMessage) {
        super(902, pMessage);
    }
}
