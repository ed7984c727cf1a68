/*
 * Lists ChannelType entities in an admin grid; loading over the ChannelTypeResource delegate and
 * editing through ChannelTypeEditorPresenter come unchanged from the generic grid presenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.ChannelTypeGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.channel_type.ChannelTypeEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.ChannelTypeProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelTypeResource;
import ru.elrinex.middleware.model.ChannelType;

public class ChannelTypeGridPresenter
        extends AbstractGridPresenter<ChannelType, Integer, ChannelTypeResource, ChannelTypeEditorPresenter> {

    /**
     * Generic grid view around the injected ChannelTypeGrid, with no additions.
     */
    static class View extends AbstractGridView<ChannelType, Integer, ChannelTypeGrid> {

        @Inject
        public View(ChannelTypeGrid grid) {
            super(grid);
        }

    }

    /**
     * Passes ChannelType.class and the property access up, so the base presenter knows the entity
     * type and how to read its fields.
     */
    @Inject
    public ChannelTypeGridPresenter(
            EventBus eventBus, View view, ResourceDelegate<ChannelTypeResource> resourceDelegate,
            ChannelTypeProperties properties
    ) {
        super(eventBus, view, ChannelType.class, resourceDelegate, properties);
    }

}
