/*
 * Exposes VodContentGroup at /admin/rest/vod_content_group through the inherited
 * AbstractCrudResource operations.
 */
package ru.elrinex.middleware.api.admin.resource.vod;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.vod.VodContentGroup;

@Path(VodContentGroupResource.PATH)
public interface VodContentGroupResource extends AbstractCrudResource<VodContentGroup, Integer> {

    String PATH = "/admin/rest/vod_content_group";

    /**
     * Prefix for temporary cover image names; no method here uses it.
     */
    String TMP_COVER_PREFIX = "tmp_vod_content_group_cover_image_";

}
