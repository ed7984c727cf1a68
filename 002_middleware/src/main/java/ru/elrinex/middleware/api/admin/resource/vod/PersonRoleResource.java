/*
 * JAX-RS resource at /admin/rest/person_role whose operations all come from AbstractCrudResource
 * typed by PersonRole and Integer.
 */
package ru.elrinex.middleware.api.admin.resource.vod;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.vod.PersonRole;

@Path(PersonRoleResource.PATH)
public interface PersonRoleResource extends AbstractCrudResource<PersonRole, Integer> {

    String PATH = "/admin/rest/person_role";

}
