/*
 * Marker type: implementors are serialized field by field as XML-RPC structs.
 */
package ru.elrinex.middleware.api.xmlrpc.support.type;

public interface XmlRpcStruct {
}
