/*
 * Pairs an EPG version, sent as a string, with the event list, which is held by reference rather
 * than copied.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.List;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;

public class EpgInfoDto implements XmlRpcStruct {

    // version of epg
    public String version;

    // epg items
    public List<EpgEventDto> items;

    public EpgInfoDto() {

    }

    public EpgInfoDto(Integer version, List<EpgEventDto> items) {
        this.version = version.toString();
        this.items = items;
    }
}
