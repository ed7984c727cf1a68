/*
 * Shows the paged DeviceStatChannel grid. Loading, editing and menus all come from
 * AbstractGridPresenter, which this class parameterises with the entity, id, resource and editor
 * types.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.DeviceStatChannelGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.device_stat_channel.DeviceStatChannelEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.DeviceStatChannelProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceStatChannelResource;
import ru.elrinex.middleware.model.DeviceStatChannel;

public class DeviceStatChannelGridPresenter extends AbstractGridPresenter<DeviceStatChannel, Integer, DeviceStatChannelResource, DeviceStatChannelEditorPresenter> {

    /**
     * The view only passes the injected DeviceStatChannelGrid to the base grid view.
     */
    static class View extends AbstractGridView<DeviceStatChannel, Integer, DeviceStatChannelGrid> {

        @Inject
        public View(final DeviceStatChannelGrid grid) {
            super(grid);
        }
    }

    /**
     * Supplies DeviceStatChannel.class as the entity type, along with the REST delegate and
     * property accessors injected for this resource.
     */
    @Inject
    public DeviceStatChannelGridPresenter(EventBus eventBus,
                                          View view,
                                          ResourceDelegate<DeviceStatChannelResource> resourceDelegate,
                                          DeviceStatChannelProperties propertyAccess) {
        super(eventBus, view, DeviceStatChannel.class, resourceDelegate, propertyAccess);
    }
}
