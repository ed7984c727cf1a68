/*
 * Declares the calls routed to the "Server" handler. These are server details, fetching a stored
 * object by id as bytes, and accepting a log line sent by a client.
 */
package ru.elrinex.middleware.api.xmlrpc.device;

import org.apache.xmlrpc.XmlRpcException;

import ru.elrinex.middleware.api.xmlrpc.dto.LargeObjectDto;
import ru.elrinex.middleware.api.xmlrpc.dto.ServerInfoDto;
import ru.elrinex.middleware.api.xmlrpc.support.SpringXmlRpcServiceInterface;

public interface ServerXmlRpcService extends SpringXmlRpcServiceInterface {
    public ServerInfoDto getInfo() throws XmlRpcException;
    public LargeObjectDto getLargeObject(Integer objectId) throws XmlRpcException;

    /**
     * For log messages from client side
     */
    public boolean sendLog(String level, String message) throws XmlRpcException;
}
