/*
 * JAX-RS resource at /admin/rest/vod_content_item_type whose operations all come from
 * AbstractCrudResource typed by VodContentItemType and Integer.
 */
package ru.elrinex.middleware.api.admin.resource.vod;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.vod.VodContentItemType;

@Path(VodContentItemTypeResource.PATH)
public interface VodContentItemTypeResource extends AbstractCrudResource<VodContentItemType, Integer> {

    String PATH = "/admin/rest/vod_content_item_type";

}
