/*
 * Shows the paged DeviceType grid and adds a commands submenu to the inherited right-click menu.
 * The constructor stores the view, the messages, the action factory and the menu helper in final
 * fields. makeContextMenu builds the base menu, then appends a separator and a submenu that the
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
import ru.elrinex.middleware.adm.client.application.ui.grid.DeviceTypeGrid;
import ru.elrinex.middleware.adm.client.application.util.GridContentMenuHelper;
import ru.elrinex.middleware.adm.client.application.widget.editor.device_type.DeviceTypeEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTypeProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceTypeResource;
import ru.elrinex.middleware.model.DeviceType;

/**
 * Точка входа для раздела Типы устройств
 *
 */
public class DeviceTypeGridPresenter extends AbstractGridPresenter<DeviceType, Integer, DeviceTypeResource, DeviceTypeEditorPresenter> {

    /**
     * The view only hands the injected DeviceTypeGrid to the base grid view.
     */
    static class View extends AbstractGridView<DeviceType, Integer, DeviceTypeGrid> {
        @Inject
        public View(final DeviceTypeGrid grid) {
            super(grid);
        }
    }

    /**
     * Kept so that makeContextMenu can reach the context menu of the concrete view.
     */
    private final View view;
    /**
     * Passed to the menu helper, which uses it to create the submenu items for device types.
     */
    private final AdmEntityActionFactory<DeviceType, Integer, DeviceTypeResource, DeviceTypeEditorPresenter> admEntityActionFactory;
    private final GridContentMenuHelper<DeviceType, Integer, DeviceTypeResource, DeviceTypeEditorPresenter> gridContentMenuHelper;
    private final AdmMessages admMessages;

    /**
     * The base constructor receives DeviceType.class and the resource wiring, and the remaining
     * arguments are stored for makeContextMenu.
     */
    @Inject
    public DeviceTypeGridPresenter(final EventBus eventBus,
                                   final View view,
                                   final ResourceDelegate<DeviceTypeResource> resourceDelegate,
                                   final AdmEntityActionFactory<DeviceType, Integer, DeviceTypeResource, DeviceTypeEditorPresenter> admEntityActionFactory,
                                   final GridContentMenuHelper<DeviceType, Integer, DeviceTypeResource, DeviceTypeEditorPresenter> gridContentMenuHelper,
                                   final DeviceTypeProperties propertyAccess,
                                   final AdmMessages admMessages) {
        super(eventBus, view, DeviceType.class, resourceDelegate, propertyAccess);
        this.view = view;
        this.admEntityActionFactory = admEntityActionFactory;
        this.gridContentMenuHelper = gridContentMenuHelper;
        this.admMessages = admMessages;
    }

    @Override
    protected void makeContextMenu() {
        // The base menu is built first so the separator and submenu come after its items.
        super.makeContextMenu();
        GridContextMenu gridContextMenu = view.getGridContextMenu();
        gridContextMenu.addSeparator();

        GridContextMenu commandSubmenu = new GridContextMenu();
        // The registrations returned by the helper are added to the inherited handlerRegistrations
        // list, together with the presenter's other registrations.
        handlerRegistrations.addAll(
                gridContentMenuHelper.createCommandsSubMenu(commandSubmenu, this, admEntityActionFactory)
        );
        // The submenu is attached under the AdmMessages label only after the helper has filled it.
        gridContextMenu.addMenuItem(admMessages.contextMenu_commandsSubmenu(), commandSubmenu);
    }
}
