/*
 * JAX-RS resource mounted at /admin/rest/right_holder whose operations all come from
 * AbstractCrudResource typed by RightHolder and Integer.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.RightHolder;

@Path(RightHolderResource.PATH)
public interface RightHolderResource extends AbstractCrudResource<RightHolder, Integer> {

    String PATH = "/admin/rest/right_holder";

}
