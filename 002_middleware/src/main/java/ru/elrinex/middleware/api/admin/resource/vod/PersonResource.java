/*
 * Exposes Person at /admin/rest/person with the inherited AbstractCrudResource operations plus an
 * import-data lookup by external id.
 */
package ru.elrinex.middleware.api.admin.resource.vod;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.vod.Person;

@Path(PersonResource.PATH)
public interface PersonResource extends AbstractCrudResource<Person, Integer> {

    String PATH = "/admin/rest/person";
    String EXTERNAL_ID_PARAM_NAME = "external_id";
    /**
     * The braces make a JAX-RS path template, so GET /admin/rest/person/import_data/abc binds
     * externalId to "abc".
     */
    String GET_IMPORT_DATA = "/import_data/{" + EXTERNAL_ID_PARAM_NAME + "}";

    @GET
    @Path(GET_IMPORT_DATA)
    Person getImportData(@PathParam(EXTERNAL_ID_PARAM_NAME) String externalId);

}
