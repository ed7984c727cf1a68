/*
 * Exposes MediaStreamType through the inherited AbstractCrudResource operations at
 * /admin/rest/media_stream_type, with Integer as the second type argument.
 */
package ru.elrinex.middleware.api.admin.resource.media;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.media.MediaStreamType;

@Path(MediaStreamTypeResource.PATH)
public interface MediaStreamTypeResource extends AbstractCrudResource<MediaStreamType, Integer> {

    String PATH = "/admin/rest/media_stream_type";

}
