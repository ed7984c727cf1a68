/*
 * Exposes MediaTypeSelectionRule at /admin/rest/media_type_selection_rule and adds nothing to the
 * operations AbstractCrudResource declares for it with Integer.
 */
package ru.elrinex.middleware.api.admin.resource.media;

import javax.ws.rs.Path;

import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;

@Path(MediaTypeSelectionRuleResource.PATH)
public interface MediaTypeSelectionRuleResource extends AbstractCrudResource<MediaTypeSelectionRule, Integer> {

    String PATH = "/admin/rest/media_type_selection_rule";

}
