/*
 * Sets up the presenter for the media type selection rule editor. Guice supplies the event bus,
 * the rule editor view, a REST delegate for MediaTypeSelectionRuleResource and the rule's property
 * access. The constructor forwards these to AbstractEditorPresenter, typed for
 * MediaTypeSelectionRule with Integer ids.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media_type_selection_rule;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaTypeSelectionRuleProperties;
import ru.elrinex.middleware.api.admin.resource.media.MediaTypeSelectionRuleResource;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;

public class MediaTypeSelectionRuleEditorPresenter extends AbstractEditorPresenter<MediaTypeSelectionRule, Integer, MediaTypeSelectionRuleResource> {

    @Inject
    public MediaTypeSelectionRuleEditorPresenter(final EventBus eventBus,
                                                 MediaTypeSelectionRuleEditorView view,
                                                 ResourceDelegate<MediaTypeSelectionRuleResource> resource,
                                                 MediaTypeSelectionRuleProperties entityProperties) {
        // The entity class goes in as a runtime value because erased generics cannot supply it to
        // the base.
        super(eventBus,
                view,
                MediaTypeSelectionRule.class,
                resource,
                entityProperties);
    }

}
