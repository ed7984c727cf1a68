/*
 * Lists media type selection rules in a grid. The generic grid presenter base gets the rule entity
 * class, a REST resource delegate, the rule editor presenter type and the rule property accessors.
 * The nested View wraps only the injected grid, with no extra toolbar items or handlers.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.media;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.media.MediaTypeSelectionRuleGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.media.media_type_selection_rule.MediaTypeSelectionRuleEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaTypeSelectionRuleProperties;
import ru.elrinex.middleware.api.admin.resource.media.MediaTypeSelectionRuleResource;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;

public class MediaTypeSelectionRuleGridPresenter extends AbstractGridPresenter<MediaTypeSelectionRule, Integer, MediaTypeSelectionRuleResource, MediaTypeSelectionRuleEditorPresenter> {

    static class View extends AbstractGridView<MediaTypeSelectionRule, Integer, MediaTypeSelectionRuleGrid> {

        @Inject
        public View(MediaTypeSelectionRuleGrid grid) {
            super(grid);
        }

    }

    /**
     * Guice supplies the event bus, View, resource delegate and properties. All four are forwarded
     * unchanged, with MediaTypeSelectionRule.class as the entity type.
     */
    @Inject
    public MediaTypeSelectionRuleGridPresenter(EventBus eventBus, View view, ResourceDelegate<MediaTypeSelectionRuleResource> resourceDelegate, MediaTypeSelectionRuleProperties properties) {
        super(eventBus, view, MediaTypeSelectionRule.class, resourceDelegate, properties);
    }

}
