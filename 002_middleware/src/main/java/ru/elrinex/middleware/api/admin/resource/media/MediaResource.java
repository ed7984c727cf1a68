/*
 * JAX-RS resource at /admin/rest/media whose operations all come from AbstractCrudResource typed
 * by Media and Integer.
 */
package ru.elrinex.middleware.api.admin.resource.media;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.media.Media;

@Path(MediaResource.PATH)
public interface MediaResource extends AbstractCrudResource<Media, Integer> {

    String PATH = "/admin/rest/media";
    
}
