/*
 * Copies a cached channel into the XML-RPC channel struct, deriving a parent lock flag from the
 * age group and an address:port string when the URL is a bare UDP address.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;

/**
 * Class represents DTO for provider web services
 * contains TVIP channel description
 */
public class ChannelItemDto implements XmlRpcStruct {

    public Integer id;
    public String display_name;
    public Integer display_number;
    public Boolean parent_lock;
    public String url;
    public Integer logo_oid;
    public String source_multicast;

    private static final Pattern PATTERN_MULTICAST = Pattern.compile(
            "^udp://(\\d+\\.\\d+\\.\\d+\\.\\d+):(\\d+)$"
    );

    public ChannelItemDto() {
    }

    public ChannelItemDto(ChannelCachedDto channel) {
        id = channel.getId();
        display_name = channel.getDisplayName();
        display_number = channel.getDisplayNumber();
        // The lock is set only for ages above 18: an age of 18 gives false, 21 gives true, and a
        // missing age group gives false.
        parent_lock = channel.getAgeGroup() != null && channel.getAgeGroup().getAge().intValue() > 18;
        url = channel.getUrl();
        // A channel without a logo reports 0.
        logo_oid = channel.getLogo() != null ? channel.getLogo().intValue() : 0;
        source_multicast = convertMulticast(channel.getUrl());
    }

    public String convertMulticast(String url) {
        Matcher matcher = PATTERN_MULTICAST.matcher(url);
        if (matcher.matches()) {
            return matcher.group(1) + ":" + matcher.group(2);
        } else {
            return "";
        }
    }

}
