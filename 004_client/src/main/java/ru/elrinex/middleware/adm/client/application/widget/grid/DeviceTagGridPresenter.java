/*
 * Shows the paged DeviceTag grid. All of its behaviour comes from AbstractGridPresenter, which
 * this class parameterises with the tag entity, id, resource and editor types.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.DeviceTagGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.device_tag.DeviceTagEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTagProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceTagResource;
import ru.elrinex.middleware.model.DeviceTag;

/**
 * Точка входа для раздела Группы устройств
 *
 */
public class DeviceTagGridPresenter extends AbstractGridPresenter<DeviceTag, Integer, DeviceTagResource, DeviceTagEditorPresenter> {

    /**
     * The view only passes the injected DeviceTagGrid to the base grid view.
     */
    static class View extends AbstractGridView<DeviceTag, Integer, DeviceTagGrid> {

        @Inject
        public View(final DeviceTagGrid grid) {
            super(grid);
        }
    }

    /**
     * Supplies DeviceTag.class as the entity type, along with the REST delegate and property
     * accessors injected for this resource.
     */
    @Inject
    public DeviceTagGridPresenter(final EventBus eventBus,
                                  final View view,
                                  final ResourceDelegate<DeviceTagResource> resourceDelegate,
                                  final DeviceTagProperties propertyAccess){
        super(eventBus, view, DeviceTag.class,  resourceDelegate, propertyAccess);
    }
}
