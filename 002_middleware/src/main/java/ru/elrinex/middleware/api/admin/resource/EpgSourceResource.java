/*
 * Controls EPG import per source under /admin/rest/epg_source. Besides CRUD, it lists the
 * supported source types and reports import status as EpgSourceImportStatus, either for one source
 * by id or for all sources. It also starts or stops an import by source id through GET requests
 * that return no body.
 */
package ru.elrinex.middleware.api.admin.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.api.admin.dto.EpgSourceImportStatus;
import ru.elrinex.middleware.model.EpgSource;

@Path(EpgSourceResource.PATH)
public interface EpgSourceResource extends AbstractCrudResource<EpgSource, Integer> {

    String PATH = AdminApiPaths.ROOT + "/epg_source";

    /**
     * Unlike the other constants it has no leading slash, and JAX-RS treats that slash as
     * optional, so this still resolves to /admin/rest/epg_source/types.
     */
    String SUPPORTED_TYPES = "types";

    String IMPORT_STATUS_PATH = "/{id}/status";

    String IMPORT_STATUS_ALL_PATH = "/status";

    String START_IMPORT_PATH = "/{id}/start";

    String STOP_IMPORT_PATH = "/{id}/stop";

    @GET
    @Path(SUPPORTED_TYPES)
    List<String> getAllSupportedTypes();

    @GET
    @Path(IMPORT_STATUS_ALL_PATH)
    List<EpgSourceImportStatus> getAllSourcesStatus();

    @GET
    @Path(IMPORT_STATUS_PATH)
    EpgSourceImportStatus getSourceStatus(@PathParam("id") Integer instanceId);

    /**
     * The force flag comes from ?force=true, and when the parameter is omitted it arrives as null
     * rather than false.
     */
    @GET
    @Path(START_IMPORT_PATH)
    void startImport(@PathParam("id") Integer instanceId, @QueryParam("force") Boolean force);

    @GET
    @Path(STOP_IMPORT_PATH)
    void stopImport(@PathParam("id") Integer instanceId);

}
