/*
 * Exposes VOD content at /admin/rest/vod_content with the inherited AbstractCrudResource
 * operations. It adds two import endpoints that take external ids as query parameters.
 */
package ru.elrinex.middleware.api.admin.resource.vod;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.api.admin.dto.VodContentImportResult;
import ru.elrinex.middleware.model.vod.VodContent;

@Path(VodContentResource.PATH)
public interface VodContentResource extends AbstractCrudResource<VodContent, Integer> {

    String PATH = "/admin/rest/vod_content";

    String TMP_COVER_PREFIX = "tmp_vod_content_cover_image_";

    String EXTERNAL_ID_PARAM_NAME = "external_id";
    String VOD_CONTENT_ID_PARAM_NAME = "vod_content_id";
    String GET_IMPORT_DATA = "/import_data";
    String GET_IMPORT_DATA_BY_LIST = "/import_data/list";

    /**
     * Both parameters are optional query values, and JAX-RS passes null for any that is absent;
     * for example ?external_id=x leaves vodContentId null.
     */
    @GET
    @Path(GET_IMPORT_DATA)
    VodContentImportResult getImportData(
            @QueryParam(VOD_CONTENT_ID_PARAM_NAME) Integer vodContentId,
            @QueryParam(EXTERNAL_ID_PARAM_NAME) String externalId
    );

    /**
     * A repeated external_id parameter fills the list, so ?external_id=a&external_id=b gives [a,
     * b]; with none the list is empty.
     */
    @GET
    @Path(GET_IMPORT_DATA_BY_LIST)
    boolean importDataByListId(@QueryParam(EXTERNAL_ID_PARAM_NAME) List<String> externalIds);

}
