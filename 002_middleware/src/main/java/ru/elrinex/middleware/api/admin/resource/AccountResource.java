/*
 * Declares the JAX-RS admin endpoints for accounts under /admin/rest/account. Besides the
 * inherited CRUD operations, it reads a per-account default device limit and saves an account from
 * an AccountDto.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.api.admin.dto.AccountDto;
import ru.elrinex.middleware.model.Account;

@Path(AccountResource.PATH)
public interface AccountResource extends AbstractCrudResource<Account, Integer> {

    String PATH = AdminApiPaths.ROOT + "/account";
    String SAVE_PIN = "/password";
    /**
     * The {id} segment binds to the id argument of getDefaultDeviceCountPerAccountLimit, so
     * /admin/rest/account/7/defaultDeviceAccountLimit asks about account 7.
     */
    String GET_DEFAULT_DEVICE_ACCOUNT_LIMIT = "/{id}/defaultDeviceAccountLimit";

    @GET
    @Path(GET_DEFAULT_DEVICE_ACCOUNT_LIMIT)
    String getDefaultDeviceCountPerAccountLimit(@PathParam("id") Integer id);

    @POST
    @Path(SAVE_PIN)
    public Account saveWithPin(AccountDto accountDto);

}
