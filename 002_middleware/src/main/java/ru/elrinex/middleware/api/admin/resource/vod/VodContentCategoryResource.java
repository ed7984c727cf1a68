/*
 * Exposes VOD content categories at /admin/rest/vod_content_category, adding one bulk save to the
 * inherited AbstractCrudResource operations.
 */
package ru.elrinex.middleware.api.admin.resource.vod;

import java.util.List;

import javax.ws.rs.POST;
import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.vod.VodContentCategory;

@Path(VodContentCategoryResource.PATH)
public interface VodContentCategoryResource extends AbstractCrudResource<VodContentCategory, Integer> {

    String PATH = "/admin/rest/vod_content_category";

    /**
     * Uses the same /all/ordered sub-path as the tag resources. It does not clash with them
     * because each is resolved under its own PATH, giving POST
     * /admin/rest/vod_content_category/all/ordered here.
     */
    String SAVE_ORDERED = "/all/ordered";
    @POST
    @Path(SAVE_ORDERED)
    List<VodContentCategory> saveOrderedList(List<VodContentCategory> categories);
    
}
