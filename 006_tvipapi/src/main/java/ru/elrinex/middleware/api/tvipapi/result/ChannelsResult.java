/*
 * Holds a channel list snapshot: channel and EPG version counters, a channels hash, the channels
 * themselves, favorite groups and age groups.
 */
package ru.elrinex.middleware.api.tvipapi.result;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.tvipapi.dto.AgeGroupDto;
import ru.elrinex.middleware.api.tvipapi.dto.ChannelDto;
import ru.elrinex.middleware.api.tvipapi.dto.FavoriteGroupDto;

public class ChannelsResult {
    public int channels_version;
    public String channels_hash;
    public int epg_version;
    /**
     * The lists start empty, so a default-built instance gives readers empty lists rather than
     * null; the full constructor stores whatever lists it is given, null included.
     */
    public List<ChannelDto> channels = new ArrayList<>();
    public List<FavoriteGroupDto> groups = new ArrayList<>();
    public List<AgeGroupDto> age_groups = new ArrayList<>();

    public ChannelsResult() {
    }

    public ChannelsResult(int channels_version, String channels_hash, int epg_version, List<ChannelDto> channels, List<FavoriteGroupDto> groups, List<AgeGroupDto> age_groups) {
        this.channels_version = channels_version;
        this.channels_hash = channels_hash;
        this.epg_version = epg_version;
        this.channels = channels;
        this.groups = groups;
        this.age_groups = age_groups;
    }
}
