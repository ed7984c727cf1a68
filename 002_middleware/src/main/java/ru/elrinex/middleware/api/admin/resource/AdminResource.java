/*
 * Serves admin records at /admin/rest/admin through the inherited CRUD calls. It adds a POST to
 * /admin/rest/admin/password that builds an Admin from an AdminDto and returns an Admin.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.POST;
import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.api.admin.dto.AdminDto;
import ru.elrinex.middleware.model.Admin;

@Path(AdminResource.PATH)
public interface AdminResource extends AbstractCrudResource<Admin, Integer> {

    String PATH = AdminApiPaths.ROOT + "/admin";

    String SAVE_PASSWORD = "/password";

    @POST
    @Path(SAVE_PASSWORD)
    public Admin saveWithPassword(AdminDto adminDto);

}
