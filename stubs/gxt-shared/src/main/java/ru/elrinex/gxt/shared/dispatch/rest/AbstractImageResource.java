// Stand-in for the maker's GXT helper library (shared part).
package ru.elrinex.gxt.shared.dispatch.rest;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

/**
 * Images are uploaded into a temporary slot named by a tmp key, then stored by save.
 */
public interface AbstractImageResource<T> {

    @POST
    @Path("/save_image")
    T save(@QueryParam("tmpKey") String tmpKey);

    /**
     * The resource's own path, which the image URLs start with.
     */
    String getRootPath();

    /**
     * Path of a stored image scaled to width x height.
     */
    default String getImageByIdPath(Integer id, int width, int height) {
        return getRootPath() + "/" + id + "/" + width + "/" + height;
    }
}
