/*
 * Binds the shared image resource contract to Image entities at /admin/rest/image.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractImageResource;
import ru.elrinex.middleware.model.Image;

@Path(ImageResource.PATH)
public interface ImageResource extends AbstractImageResource<Image> {

    String PATH = AdminApiPaths.ROOT + "/image";

    @Override
    default String getRootPath() {
        return PATH;
    }
}
