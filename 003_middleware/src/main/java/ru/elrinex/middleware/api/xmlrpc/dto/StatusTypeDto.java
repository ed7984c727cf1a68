/*
 * Holds one status type (its id, display name and whether access is enabled), filled straight from
 * the constructor arguments.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;

public class StatusTypeDto implements XmlRpcStruct {
    //    1   - OFF
    //    2   - ON
    public Integer id;
    public String status_name;
    public Boolean access_enabled;

    public StatusTypeDto(Integer id, String status_name, Boolean access_enabled) {
        this.id = id;
        this.status_name = status_name;
        this.access_enabled = access_enabled;
    }
}
