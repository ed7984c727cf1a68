/*
 * Maps the inherited CRUD operations for EpgAutoReplaceGroup entities, keyed by Integer, to
 * /admin/rest/epg_auto_replace_group, adding no endpoints beyond the CRUD set.
 */
package ru.elrinex.middleware.api.admin.resource;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.EpgAutoReplaceGroup;

@Path(EpgAutoReplaceGroupResource.PATH)
public interface EpgAutoReplaceGroupResource extends AbstractCrudResource<EpgAutoReplaceGroup, Integer> {

    String PATH = AdminApiPaths.ROOT + "/epg_auto_replace_group";

}
