/*
 * Uses the same literal /admin/rest/media_server path as MediaServerResource, here typed by
 * HttpMediaServer for the inherited AbstractCrudResource operations.
 */
package ru.elrinex.middleware.api.admin.resource.media;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.media.HttpMediaServer;

@Path("/admin/rest/media_server")
public interface HttpMediaServerResource extends AbstractCrudResource<HttpMediaServer, Integer> {

}
