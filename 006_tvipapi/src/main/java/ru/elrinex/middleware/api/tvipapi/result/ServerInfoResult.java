/*
 * Extends the base server info with a timezone offset, the remote address, a websocket URL, CAS
 * configs and brief EPG settings.
 */
package ru.elrinex.middleware.api.tvipapi.result;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.tvipapi.dto.CasConfigDto;
import ru.elrinex.middleware.api.tvipapi.dto.PollDto;
import ru.elrinex.middleware.api.tvipapi.dto.ServerInfoDto;

public class ServerInfoResult extends ServerInfoDto {
    public int tz_offset;
    public String remote_addr;
    public String websockets_url;
    public List<CasConfigDto> cas_configs = new ArrayList<>();
    /**
     * These defaults only apply with the no-argument constructor: brief EPG is on and the short
     * EPG update interval is 300. The full constructor overwrites both values.
     */
    public boolean brief_epg_support = true;
    public int short_epg_update_interval = 300;

    public ServerInfoResult() {
    }

    /**
     * The first six arguments go to ServerInfoDto. The rest set this class's fields in an order
     * that differs from their declaration, with cas_configs before websockets_url.
     */
    public ServerInfoResult(int api_version, String server_hostname, int server_time, boolean registered, int ttl, PollDto poll, int tz_offset, String remote_addr, List<CasConfigDto> cas_configs, String websockets_url, boolean brief_epg_support, int short_epg_update_interval) {
        super(api_version, server_hostname, server_time, registered, ttl, poll);
        this.tz_offset = tz_offset;
        this.remote_addr = remote_addr;
        this.cas_configs = cas_configs;
        this.websockets_url = websockets_url;
        this.brief_epg_support = brief_epg_support;
        this.short_epg_update_interval = short_epg_update_interval;
    }
}
