/*
 * Fault with the fixed code 908; it extends XmlRpcBasicException directly, so a catch of
 * XmlRpcAuthException does not catch it.
 */
package ru.elrinex.middleware.api.xmlrpc.exception;

/**
 * Ошибка 908 возникает когда при отправки запроса с уникальным ID устройства, оно уже принадлежит другому абоненту из БД
 */
public class XmlRpcDeviceBelongsToOtherAccountException extends XmlRpcBasicException {
    public XmlRpcDeviceBelongsToOtherAccountException(String pMessage) {
        super(908, pMessage);
    }
}
