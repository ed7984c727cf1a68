/*
 * Fault with the fixed code 404 and a caller-supplied message; as an XmlRpcBasicException,
 * ProviderXmlRpcLogger logs it only at debug level.
 */
package ru.elrinex.middleware.api.xmlrpc.exception;

/**
 * Ошибка 404 возникает когда по ID устройства, запрошенном в БД, ничего не найдено.
 */
public class XmlRpcNotFoundException extends XmlRpcBasicException {
    public XmlRpcNotFoundException(String pMessage) {
        super(404, pMessage);
    }
}
