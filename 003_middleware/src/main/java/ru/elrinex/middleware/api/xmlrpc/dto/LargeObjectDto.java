/*
 * Carries a binary object under its oid, with the bytes encoded as standard Base64 text so they
 * fit a string field.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.Base64;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;

public class LargeObjectDto implements XmlRpcStruct {
    public Integer oid;
    public String data;

    public LargeObjectDto() {
    }

    public LargeObjectDto(Integer id, byte[] bytes) {
        oid = id;
        data = Base64.getEncoder().encodeToString(bytes);
    }

}
