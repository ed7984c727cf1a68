/*
 * Builds the channel list response: the version as a string, one FavoriteItemDto per cached
 * favorite group and one ChannelItemDto per cached channel, each list in input order.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.dto.cached.ChannelCachedDto;
import ru.elrinex.middleware.dto.cached.FavoriteGroupCachedDto;

public class ChannelListDto implements XmlRpcStruct {

    public String version;

    // list of favorite groups
    public List<FavoriteItemDto> favorites = new ArrayList<>();

    // all available channels
    public List<ChannelItemDto> channels = new ArrayList<>();

    public ChannelListDto() {

    }

    /**
     * The version must not be null, since toString is called on it directly.
     */
    public ChannelListDto(Integer channelListVersion, List<FavoriteGroupCachedDto> favorites, List<ChannelCachedDto> channels) {
        this.version = channelListVersion.toString();
        favorites.forEach(favoriteGroup -> this.favorites.add(new FavoriteItemDto(favoriteGroup)));
        channels.forEach(channel -> this.channels.add(new ChannelItemDto(channel)));
    }

}
