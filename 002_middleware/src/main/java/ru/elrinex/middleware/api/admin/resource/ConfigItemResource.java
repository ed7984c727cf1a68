/*
 * Adds a single /all_allowed path to config item CRUD at /admin/rest/config. A GET on it returns
 * the allowed items as ConfigItemDto, and a POST takes such a list and returns a list.
 */
package ru.elrinex.middleware.api.admin.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.api.admin.dto.ConfigItemDto;
import ru.elrinex.middleware.model.ConfigItem;

@Path(ConfigItemResource.PATH)
public interface ConfigItemResource extends AbstractCrudResource<ConfigItem, Integer> {

    String PATH = AdminApiPaths.ROOT + "/config";
    String ALL_ALLOWED = "/all_allowed";

    @GET
    @Path(ALL_ALLOWED)
    public List<ConfigItemDto> getAllowed();

    /**
     * Shares its path with getAllowed, and JAX-RS picks between the two by HTTP method.
     */
    @POST
    @Path(ALL_ALLOWED)
    public List<ConfigItemDto> saveAllowed(List<ConfigItemDto> items);

}
