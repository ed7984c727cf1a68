/*
 * Turns a cached favorite group into a struct carrying its id, name, display position and the ids
 * of its channels.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.dto.cached.FavoriteGroupCachedDto;

public class FavoriteItemDto implements XmlRpcStruct {

    // favorite id
    public Integer id;

    // favorite name/title
    public String name;

    // favorite position in view
    public Integer sort;

    // channels id in favorite group
    public List<Integer> channels = new ArrayList<>();

    public FavoriteItemDto() {

    }

    public FavoriteItemDto(FavoriteGroupCachedDto favoriteGroup) {
        this.id = favoriteGroup.getId();
        this.name = favoriteGroup.getFavoriteName();
        this.sort = favoriteGroup.getPosition();
        // The ids go into this struct's own list, so later changes to the cached group's list do
        // not alter it.
        this.channels.addAll(favoriteGroup.getItems());
    }

}
