/*
 * XML-RPC operations that an account performs from a device. Every method takes the account's
 * legacy auth key and throws XmlRpcException when authentication or the device checks fail.
 */
package ru.elrinex.middleware.api.xmlrpc.device;

import org.apache.xmlrpc.XmlRpcException;

import ru.elrinex.middleware.api.xmlrpc.dto.AccountInfoDtoWithDevices;
import ru.elrinex.middleware.api.xmlrpc.support.SpringXmlRpcServiceInterface;

public interface AccountXmlRpcService extends SpringXmlRpcServiceInterface {

    AccountInfoDtoWithDevices getInfo(String accountAuthKey) throws XmlRpcException;

    public String getDeviceAuthKey(String accountAuthKey, String deviceType, String deviceUniqueId) throws XmlRpcException;

    public boolean removeDevice(String accountAuthKey, Integer deviceId) throws XmlRpcException;

    public boolean changePin(String accountAuthKey, String newPin) throws XmlRpcException;

}
