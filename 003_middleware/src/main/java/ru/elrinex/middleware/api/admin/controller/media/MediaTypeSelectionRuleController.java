/*
 * Exposes CRUD endpoints for MediaTypeSelectionRule entities under
 * /admin/rest/media_type_selection_rule. Every operation is inherited from AbstractCrudController
 * over MediaTypeSelectionRuleRepository, with MediaTypeSelectionRule.FullView as the detailed view
 * class.
 */
package ru.elrinex.middleware.api.admin.controller.media;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.media.MediaTypeSelectionRuleResource;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;
import ru.elrinex.middleware.repository.media.MediaTypeSelectionRuleRepository;

@RestController
@RequestMapping("/admin/rest/media_type_selection_rule")
@JsonViewCrudInfo(detailedClass = MediaTypeSelectionRule.FullView.class)
public class MediaTypeSelectionRuleController extends AbstractCrudController<MediaTypeSelectionRule, Integer, MediaTypeSelectionRuleRepository> implements MediaTypeSelectionRuleResource {
    /**
     * Hands the repository to the superclass, which runs the inherited CRUD operations with it.
     */
    @Autowired
    public MediaTypeSelectionRuleController(MediaTypeSelectionRuleRepository repository) {
        super(repository);
    }
}
