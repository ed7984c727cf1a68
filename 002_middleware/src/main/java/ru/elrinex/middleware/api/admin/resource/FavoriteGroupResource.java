/*
 * Adds to favorite group CRUD at /admin/rest/favorite_group a POST to /all/ordered that takes the
 * whole group list in one body and returns a list, on the same relative path ChannelResource uses.
 */
package ru.elrinex.middleware.api.admin.resource;

import java.util.List;

import javax.ws.rs.POST;
import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.FavoriteGroup;

@Path(FavoriteGroupResource.PATH)
public interface FavoriteGroupResource extends AbstractCrudResource<FavoriteGroup, Integer> {

    String PATH = AdminApiPaths.ROOT + "/favorite_group";
    String SAVE_ORDERED = "/all/ordered";

    @POST
    @Path(SAVE_ORDERED)
    public List<FavoriteGroup> saveOrderedList(List<FavoriteGroup> favoriteGroupList);

}
