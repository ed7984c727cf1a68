/*
 * Base media server resource at /admin/rest/media_server. The Flussonic, HTTP and multicast
 * resources repeat this path as a literal rather than through PATH.
 */
package ru.elrinex.middleware.api.admin.resource.media;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.media.MediaServer;

@Path(MediaServerResource.PATH)
public interface MediaServerResource extends AbstractCrudResource<MediaServer, Integer> {

    String PATH = "/admin/rest/media_server";

}
