/*
 * JAX-RS resource at /admin/rest/tarif that exposes only the operations inherited from
 * AbstractCrudResource, typed by Tarif and Integer.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.Tarif;

@Path(TarifResource.PATH)
public interface TarifResource extends AbstractCrudResource<Tarif, Integer> {

    String PATH = "/admin/rest/tarif";

}
