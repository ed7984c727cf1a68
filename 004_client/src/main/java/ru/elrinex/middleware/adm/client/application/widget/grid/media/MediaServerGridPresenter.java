/*
 * Lists media servers in a grid whose add button opens a menu with one item per media server
 * subclass, so the user picks which kind of server to create. The View builds the menu and the
 * toolbar in its constructor. onBind then walks the menu's class keys and registers one selection
 * handler per class. Selecting an item instantiates that class through the entity class factory
 * and opens it with addEntity. The menu must be filled before onBind runs, or no handlers are
 * registered.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.media;

import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.menu.Item;
import com.sencha.gxt.widget.core.client.toolbar.FillToolItem;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.form.media.MediaServerMenu;
import ru.elrinex.middleware.adm.client.application.ui.grid.media.MediaServerGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.media.media_server.MediaServerEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaServerProperties;
import ru.elrinex.middleware.adm.client.resources.icon.AdmIconResources;
import ru.elrinex.middleware.api.admin.resource.media.MediaServerResource;
import ru.elrinex.middleware.model.media.MediaServer;

public class MediaServerGridPresenter extends AbstractGridPresenter<MediaServer, Integer, MediaServerResource, MediaServerEditorPresenter> {

    static class View extends AbstractGridView<MediaServer, Integer, MediaServerGrid> {

        TextButton addButton;
        MediaServerGrid mediaServerGrid;
        MediaServerMenu mediaServerMenu;

        @Inject
        public View(MediaServerGrid grid, TextButton button, MediaServerMenu mediaServerMenu) {
            super(grid);
            this.addButton = button;
            this.mediaServerMenu = mediaServerMenu;
            // Fills the menu items here so they exist by the time onBind reads their class keys.
            this.mediaServerMenu.addPresentMenuItems();
            this.mediaServerGrid = grid;

            // The toolbar is rebuilt from scratch to put the menu-backed add button first.
            // FillToolItem takes the spare width, which pushes the quick search field to the right
            // end.
            topToolBar.clear();
            topToolBar.add(addButton);
            topToolBar.add(deleteButton);
            topToolBar.add(new FillToolItem());
            topToolBar.add(quickSearchField);

            addButton.setMenu(this.mediaServerMenu);
        }

        @Inject
        public void setAdmIconResources(AdmIconResources iconResources) {
            this.addButton.setIcon(iconResources.add());
        }

        public MediaServerMenu getMediaServerMenu() {
            return mediaServerMenu;
        }

        public HandlerRegistration addSelectionHandler(SelectionHandler<Item> handler, Class<? extends MediaServer> mediaServerClass) {
            return mediaServerMenu.addSelectionHandler(handler, mediaServerClass);
        }

    }

    @Inject
    public MediaServerGridPresenter(EventBus eventBus, View view, ResourceDelegate<MediaServerResource> resourceDelegate, MediaServerProperties properties) {
        super(eventBus, view, MediaServer.class, resourceDelegate, properties);
    }

    @Override
    protected void onBind() {
        super.onBind();
        // Each key is a MediaServer subclass. The loop variable is final so the anonymous handler
        // can capture it.
        for (final Class<? extends MediaServer> mediaServerClass : ((View) getView()).getMediaServerMenu().getMenuItems().keySet()) {
            // registerHandler ties each registration to the presenter's binding, so it is removed
            // on unbind.
            registerHandler(
                    ((View) getView()).addSelectionHandler(
                            new SelectionHandler<Item>() {

                                @Override
                                public void onSelection(SelectionEvent<Item> selectionEvent) {
                                    MediaServerEditorPresenter presenter
                                            = addEntity(entityClassFactory.create(mediaServerClass));
                                }

                            },
                            mediaServerClass)
            );
        }
    }

}
