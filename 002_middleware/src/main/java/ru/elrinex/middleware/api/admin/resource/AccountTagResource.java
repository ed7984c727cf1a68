/*
 * Exposes the inherited CRUD operations for AccountTag entities, keyed by Integer, at
 * /admin/rest/account_tag, with no endpoints of its own.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.AccountTag;

@Path(AccountTagResource.PATH)
public interface AccountTagResource extends AbstractCrudResource<AccountTag, Integer> {

    String PATH = AdminApiPaths.ROOT + "/account_tag";

}
