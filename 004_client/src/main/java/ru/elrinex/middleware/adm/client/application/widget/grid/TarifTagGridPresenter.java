/*
 * Shows tariff tags in a grid that the user can reorder by drag and drop, and sends the new order
 * to the server. A reorder in the View goes through saveOrderedList to the View's UI handlers,
 * which the presenter sets to itself. onSaveOrderedList then passes the list to the REST resource
 * delegate along with the caller's callback. setUiHandlers must have run in the constructor before
 * any reorder is saved.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import java.util.List;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridViewWithUiHandlers;
import ru.elrinex.gxt.client.widget.grid.HasDragAndDropUIHandlers;
import ru.elrinex.middleware.adm.client.application.ui.grid.TarifTagGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.tarif_tag.TarifTagEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.gridhandlers.TarifTagsGridUiHandlers;
import ru.elrinex.middleware.adm.client.data.properties.TarifTagProperties;
import ru.elrinex.middleware.api.admin.resource.TarifTagResource;
import ru.elrinex.middleware.model.TarifTag;

public class TarifTagGridPresenter extends AbstractGridPresenter<TarifTag, Integer, TarifTagResource, TarifTagEditorPresenter> implements TarifTagsGridUiHandlers {

    static class View extends AbstractGridViewWithUiHandlers<TarifTag, Integer, TarifTagGrid, TarifTagsGridUiHandlers>
            implements HasDragAndDropUIHandlers<TarifTag> {

        @Inject
        public View(TarifTagGrid grid, TarifTagProperties properties) {
            // Besides the grid, the base view receives the tag position accessor taken from the
            // properties.
            super(grid, properties.position());
        }

        @Override
        protected void saveOrderedList(AsyncCallback callback, List<TarifTag> entityList) {
            getUiHandlers().onSaveOrderedList(callback,entityList);
        }

    }

    @Inject
    public TarifTagGridPresenter(EventBus eventBus, View view, ResourceDelegate<TarifTagResource> resourceDelegate, TarifTagProperties properties) {
        super(eventBus, view, TarifTag.class, resourceDelegate, properties);
        ((View) getView()).setUiHandlers(this);
    }

    @Override
    public void onSaveOrderedList(AsyncCallback callback, List<TarifTag> entityList) {
        // The callback receives the server's reply or failure, and the list is sent in the order
        // it was given.
        resourceDelegate.withCallback(callback).saveOrderedList(entityList);
    }

}
