/*
 * Shows the paged Device grid and adds a commands submenu to the inherited right-click menu. The
 * constructor keeps the concrete view, the messages, the action factory and the menu helper.
 * makeContextMenu builds the base menu first, then appends a separator and a submenu that the
 * helper fills for this presenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.grid.menu.GridContextMenu;
import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.action.AdmEntityActionFactory;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.grid.DeviceGrid;
import ru.elrinex.middleware.adm.client.application.util.GridContentMenuHelper;
import ru.elrinex.middleware.adm.client.application.widget.editor.device.DeviceEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.DeviceProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceResource;
import ru.elrinex.middleware.model.Device;

/**
 * Точка входа для раздела Список устройств
 *
 */
public class DeviceGridPresenter extends AbstractGridPresenter<Device, Integer, DeviceResource, DeviceEditorPresenter> {

    /**
     * The view only hands the injected DeviceGrid to the base grid view.
     */
    static class View extends AbstractGridView<Device, Integer, DeviceGrid> {

        @Inject
        public View(final DeviceGrid grid) {
            super(grid);
        }
    }

    /**
     * Kept so that makeContextMenu can reach the context menu of the concrete view.
     */
    private View view;
    /**
     * Passed to the menu helper, which uses it to build the submenu items for this device grid.
     */
    private AdmEntityActionFactory<Device, Integer, DeviceResource, DeviceEditorPresenter> admEntityActionFactory;
    private GridContentMenuHelper<Device, Integer, DeviceResource, DeviceEditorPresenter> gridContentMenuHelper;
    private AdmMessages admMessages;

    /**
     * The base constructor receives Device.class and the resource wiring, and the remaining
     * arguments are stored for makeContextMenu.
     */
    @Inject
    public DeviceGridPresenter(final EventBus eventBus,
                               final View view,
                               final ResourceDelegate<DeviceResource> resourceDelegate,
                               final DeviceProperties propertyAccess,
                               final AdmMessages admMessages,
                               final AdmEntityActionFactory<Device, Integer, DeviceResource, DeviceEditorPresenter> admEntityActionFactory,
                               final GridContentMenuHelper<Device, Integer, DeviceResource, DeviceEditorPresenter> gridContentMenuHelper) {
        super(eventBus, view, Device.class, resourceDelegate, propertyAccess);

        this.view = view;
        this.admMessages = admMessages;
        this.admEntityActionFactory = admEntityActionFactory;
        this.gridContentMenuHelper = gridContentMenuHelper;
    }

    @Override
    protected void makeContextMenu() {
        // The base menu is built first so the separator and submenu are appended after its items.
        super.makeContextMenu();

        GridContextMenu gridContextMenu = view.getGridContextMenu();
        gridContextMenu.addSeparator();

        GridContextMenu commandSubmenu = new GridContextMenu();
        // The registrations returned by the helper join the inherited handlerRegistrations list,
        // alongside this presenter's other registrations.
        handlerRegistrations.addAll(
                gridContentMenuHelper.createCommandsSubMenu(commandSubmenu, this, admEntityActionFactory)
        );
        // The submenu is attached under the label from AdmMessages only after the helper has
        // filled it.
        gridContextMenu.addMenuItem(admMessages.contextMenu_commandsSubmenu(), commandSubmenu);
    }
}
