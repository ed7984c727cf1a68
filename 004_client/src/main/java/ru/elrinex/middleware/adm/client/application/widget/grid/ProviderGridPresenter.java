/*
 * Shows providers in a grid whose right-click menu gets a submenu of commands in addition to the
 * base entries. The constructor keeps the typed view, the action factory, the menu helper and the
 * messages. makeContextMenu later combines all four to build and attach the submenu, and it
 * records the handler registrations it receives so they are tracked alongside the presenter's
 * others.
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
import ru.elrinex.middleware.adm.client.application.ui.grid.ProviderGrid;
import ru.elrinex.middleware.adm.client.application.util.GridContentMenuHelper;
import ru.elrinex.middleware.adm.client.application.widget.editor.provider.ProviderEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.api.admin.resource.ProviderResource;
import ru.elrinex.middleware.model.Provider;

public class ProviderGridPresenter extends AbstractGridPresenter<Provider, Integer, ProviderResource, ProviderEditorPresenter> {
    
    /**
     * Kept as the concrete View type so makeContextMenu can reach its grid context menu.
     */
    private final View view;
    /**
     * Supplies the command actions that the helper turns into submenu items.
     */
    private final AdmEntityActionFactory<Provider, Integer, ProviderResource, ProviderEditorPresenter> admEntityActionFactory;
    /**
     * Builds the command items and returns their handler registrations.
     */
    private final GridContentMenuHelper<Provider, Integer, ProviderResource, ProviderEditorPresenter> gridContentMenuHelper;
    private final AdmMessages admMessages;

    static class View extends AbstractGridView<Provider, Integer, ProviderGrid> {
        @Inject
        public View(ProviderGrid gridWidget) {
            super(gridWidget);
        }

    }

    @Inject
    public ProviderGridPresenter(EventBus eventBus, View view,
            ResourceDelegate<ProviderResource> resourceDelegate, AdmEntityActionFactory<Provider, Integer, ProviderResource, ProviderEditorPresenter> admEntityActionFactory,
            GridContentMenuHelper<Provider, Integer, ProviderResource, ProviderEditorPresenter> gridContentMenuHelper,
            ProviderProperties properties, AdmMessages admMessages) {
        super(eventBus, view, Provider.class, resourceDelegate, properties);
        this.view = view;
        this.admEntityActionFactory = admEntityActionFactory;
        this.gridContentMenuHelper = gridContentMenuHelper;
        this.admMessages = admMessages;
    }
    
    @Override
    protected void makeContextMenu() {
        // Runs first so the base entries sit above the separator and the commands submenu.
        super.makeContextMenu();
        
        GridContextMenu gridContextMenu = view.getGridContextMenu();
        gridContextMenu.addSeparator();
        GridContextMenu commandSubmenu = new GridContextMenu();
        // The helper fills the submenu with commands from the action factory, bound to this
        // presenter. Its registrations join handlerRegistrations so they are held with the
        // presenter's other handlers.
        handlerRegistrations.addAll(
                gridContentMenuHelper.createCommandsSubMenu(commandSubmenu, this, admEntityActionFactory));
        // The submenu is attached under the localized title taken from AdmMessages.
        gridContextMenu.addMenuItem(admMessages.contextMenu_commandsSubmenu(), commandSubmenu);
    }
}
