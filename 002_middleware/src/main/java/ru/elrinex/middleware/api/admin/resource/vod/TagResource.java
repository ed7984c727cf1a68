/*
 * Serves tags at /admin/rest/tag with the inherited AbstractCrudResource operations and a bulk
 * save.
 */
package ru.elrinex.middleware.api.admin.resource.vod;

import java.util.List;

import javax.ws.rs.POST;
import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.vod.Tag;

@Path(TagResource.PATH)
public interface TagResource extends AbstractCrudResource<Tag, Integer> {

    String PATH = "/admin/rest/tag";

    /**
     * POST /admin/rest/tag/all/ordered takes the full list as the request body and returns a list
     * of tags.
     */
    String SAVE_ORDERED = "/all/ordered";
    @POST
    @Path(SAVE_ORDERED)
    List<Tag> saveOrderedList(List<Tag> tags);
    
}
