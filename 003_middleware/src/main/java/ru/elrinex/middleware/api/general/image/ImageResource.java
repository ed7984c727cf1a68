/*
 * Defines the image endpoint contract with JAX-RS annotations, plus the path constants the Spring
 * controller reuses for its own mapping. The /image prefix combined with IMAGE_PATH gives
 * /image/{fileType}/{imageId}/{width}/{height}/{mode}/{filename}.
 */
package ru.elrinex.middleware.api.general.image;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;

import org.springframework.http.ResponseEntity;

@Path(ImageResource.PATH)
public interface ImageResource {

    String PATH = "/image";
    /**
     * Path variable names must match the brace names in IMAGE_PATH, or binding fails.
     */
    String FILE_TYPE_PATH_PARAM = "fileType";
    String FILE_NAME_PATH_PARAM = "filename";
    String CUSTOM_WIDTH_PATH_PARAM = "width";
    String CUSTOM_HEIGHT_PATH_PARAM = "height";
    String CUSTOM_IMAGE_RESIZE_MODE = "mode";
    String IMAGE_PATH_PREFIX = "/{fileType}";
    String IMAGE_ID_PATH_PARAM = "imageId";
    /**
     * Has six segments, so /jpg/12/300/200/... binds fileType=jpg, imageId=12, width=300 and
     * height=200, with mode and filename following.
     */
    String IMAGE_PATH = IMAGE_PATH_PREFIX + "/{imageId}/{"+CUSTOM_WIDTH_PATH_PARAM+"}/{"+CUSTOM_HEIGHT_PATH_PARAM+"}/{"+CUSTOM_IMAGE_RESIZE_MODE+"}/{"+FILE_NAME_PATH_PARAM+"}";

    /**
     * Width, height and mode arrive as raw strings; the implementation parses them itself and
     * marks them optional.
     */
    @GET
    @Path(IMAGE_PATH)
    ResponseEntity getImage(@PathParam(IMAGE_ID_PATH_PARAM) int imageId,
                            @PathParam(FILE_TYPE_PATH_PARAM) String fileType,
                            @PathParam(value = CUSTOM_WIDTH_PATH_PARAM) String width,
                            @PathParam(value = CUSTOM_HEIGHT_PATH_PARAM) String height,
                            @PathParam(value = CUSTOM_IMAGE_RESIZE_MODE) String mode,
                            @PathParam(FILE_NAME_PATH_PARAM) String filename
    );

}
