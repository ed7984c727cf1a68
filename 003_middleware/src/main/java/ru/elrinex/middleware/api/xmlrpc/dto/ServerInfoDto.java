package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.Date;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;

/**
 * Class represents DTO for provider web services
 * Describes server info
 */
public class ServerInfoDto implements XmlRpcStruct {

    public Date server_time;
    public String remote_ip;
    public ProviderInfoDto provider_info;
    public String server_type;

    // version of web services
    public Integer server_version;

    // always "0"
    public String splash_oid;

    // version of channel list
    public String channels_version;

    // version of epg list
    public String epg_version;


    // time after which client should connect to the server again
    public Integer refresh_after;

    public String epg_binary_url;

    public ServerInfoDto() {

    }

    /**
     * server_time is taken at construction. A null channel or epg version throws on toString.
     * splash_oid and epg_binary_url are always "0". The other values are stored as given.
     */
    public ServerInfoDto(String remote_ip, ProviderInfoDto provider_info, String server_type, Integer server_version,
                         Integer channels_version, Integer epg_version, Integer refresh_after) {
        this.server_time = new Date();
        this.remote_ip = remote_ip;
        this.provider_info = provider_info;
        this.server_type = server_type;
        this.server_version = server_version;
        this.splash_oid = "0";
        this.channels_version = channels_version.toString();
        this.epg_version = epg_version.toString();
        this.refresh_after = refresh_after;
        this.epg_binary_url = "0";
    }

}
