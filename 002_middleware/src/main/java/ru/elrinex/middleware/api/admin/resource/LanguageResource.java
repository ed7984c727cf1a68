/*
 * Maps the inherited CRUD operations for Language entities, keyed by Integer, to
 * /admin/rest/language, with no extra endpoints.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.Language;

@Path(LanguageResource.PATH)
public interface LanguageResource extends AbstractCrudResource<Language, Integer> {

    String PATH = AdminApiPaths.ROOT + "/language";

}
