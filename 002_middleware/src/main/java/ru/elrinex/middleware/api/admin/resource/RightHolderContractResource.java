/*
 * Declares the JAX-RS resource for right holder contracts at /admin/rest/right_holder_contract. It
 * inherits every operation from AbstractCrudResource, typed by RightHolderContract and Integer.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.RightHolderContract;

@Path(RightHolderContractResource.PATH)
public interface RightHolderContractResource extends AbstractCrudResource<RightHolderContract, Integer> {

    String PATH = "/admin/rest/right_holder_contract";

}
