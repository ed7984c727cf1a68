/*
 * Shows favourite groups in a grid that loads sorted by position and lets the user reorder rows
 * and save the new order. A drag-and-drop save goes from the view through its UI handlers, which
 * the constructor sets to this presenter, into onSaveOrderedList. That method sends the list over
 * the REST resource. The loader built here carries a single ascending sort on position.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.data.shared.SortDir;
import com.sencha.gxt.data.shared.SortInfo;
import com.sencha.gxt.data.shared.SortInfoBean;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.data.loader.LoadConfig;
import ru.elrinex.gxt.client.data.loader.LoadConfigBean;
import ru.elrinex.gxt.client.data.loader.RestPagingLoader;
import ru.elrinex.gxt.client.dispatch.rest.RestProxy;
import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridViewWithUiHandlers;
import ru.elrinex.gxt.client.widget.grid.HasDragAndDropUIHandlers;
import ru.elrinex.middleware.adm.client.application.ui.grid.FavoriteGroupGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.favorite_group.FavoriteGroupEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.gridhandlers.FavoriteGroupsGridUiHandlers;
import ru.elrinex.middleware.adm.client.data.properties.FavoriteGroupProperties;
import ru.elrinex.middleware.api.admin.resource.FavoriteGroupResource;
import ru.elrinex.middleware.model.FavoriteGroup;

public class FavoriteGroupGridPresenter extends AbstractGridPresenter<FavoriteGroup, Integer, FavoriteGroupResource, FavoriteGroupEditorPresenter> implements FavoriteGroupsGridUiHandlers {

    static class View extends AbstractGridViewWithUiHandlers<FavoriteGroup, Integer, FavoriteGroupGrid, FavoriteGroupsGridUiHandlers> implements HasDragAndDropUIHandlers<FavoriteGroup> {

        @Inject
        public View(FavoriteGroupGrid gridWidget, FavoriteGroupProperties favoriteGroupProperties) {
            // Gives the base view the position property as well as the grid; it is the same
            // property the loader sorts by.
            super(gridWidget, favoriteGroupProperties.position());
        }
        
        /**
         * Forwards a reordered list to the UI handlers, passing the callback through unchanged so
         * the caller learns the REST outcome.
         */
        protected void saveOrderedList(AsyncCallback callback, List<FavoriteGroup> orderedList) {
            getUiHandlers().onSaveOrderedList(callback, orderedList);
        }
    }

    @Inject
    public FavoriteGroupGridPresenter(EventBus eventBus, View view, ResourceDelegate<FavoriteGroupResource> resourceDelegate, FavoriteGroupProperties properties) {
        super(eventBus, view, FavoriteGroup.class, resourceDelegate, properties);
        
        ((View) getView()).setUiHandlers(this);
    }
    
    @Override
    public void onSaveOrderedList(AsyncCallback callback, List<FavoriteGroup> orderedList) {
        // The REST result goes straight to the caller's callback; nothing in this presenter
        // reloads the grid afterwards.
        resourceDelegate
                .withCallback(callback)
                .saveOrderedList(orderedList);
    }

    protected RestPagingLoader<FavoriteGroup, Integer, FavoriteGroupResource> createRestPagingLoader() {
        // A single sort entry on position, ascending, so a group at position 1 is listed before
        // one at position 2. The cast holds while propertyAccess is the FavoriteGroupProperties
        // given to the constructor.
        LoadConfig loadConfig = new LoadConfigBean();
        List<SortInfo> sortInfoList = new ArrayList<>();
        sortInfoList.add(new SortInfoBean(((FavoriteGroupProperties) propertyAccess).position().getPath(), SortDir.ASC));
        loadConfig.setSortInfo(sortInfoList);

        return new RestPagingLoader(new RestProxy(resourceDelegate), loadConfig);
    }
    
}
