/*
 * Exposes TagList at /admin/rest/tag_list with only the inherited AbstractCrudResource operations,
 * typed with Integer.
 */
package ru.elrinex.middleware.api.admin.resource.vod;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.vod.TagList;

@Path(TagListResource.PATH)
public interface TagListResource extends AbstractCrudResource<TagList, Integer> {

    String PATH = "/admin/rest/tag_list";

}
