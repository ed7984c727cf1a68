/*
 * Connects the grid of EPG source channels to the generic grid presenter. Guice builds the view
 * around the injected EpgSourceChannelGrid, and the constructor passes the bus, view, entity
 * class, resource delegate and typed properties to the base. The class defines nothing else, so
 * any listing or editing behaviour comes from the inherited base.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.EpgSourceChannelGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.epg_source_channel.EpgSourceChannelEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.EpgSourceChannelProperties;
import ru.elrinex.middleware.api.admin.resource.EpgSourceChannelResource;
import ru.elrinex.middleware.model.EpgSourceChannel;

public class EpgSourceChannelGridPresenter extends AbstractGridPresenter<EpgSourceChannel, Integer, EpgSourceChannelResource, EpgSourceChannelEditorPresenter> {

    /**
     * Only wraps the injected grid widget; Integer must stay in step with the presenter's key
     * type.
     */
    static class View extends AbstractGridView<EpgSourceChannel, Integer, EpgSourceChannelGrid> {
        @Inject
        public View(EpgSourceChannelGrid gridWidget) {
            super(gridWidget);
        }
    }

    @Inject
    public EpgSourceChannelGridPresenter(EventBus eventBus, View view,
            ResourceDelegate<EpgSourceChannelResource> resourceDelegate, EpgSourceChannelProperties properties) {
        super(eventBus, view, EpgSourceChannel.class, resourceDelegate, properties);
    }
}
