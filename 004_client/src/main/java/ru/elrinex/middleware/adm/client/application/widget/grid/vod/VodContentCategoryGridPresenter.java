/*
 * Drives a grid of VodContentCategory records that can be reordered by drag and drop. The nested
 * View, built from VodContentCategoryGrid and the position property, forwards a reordered list to
 * its UI handlers. The presenter installs itself as that handler in its constructor, and
 * onSaveOrderedList then sends the list through the VodContentCategoryResource delegate together
 * with the caller's callback. Unlike the tag grid it does not override the loader, so loading and
 * sorting follow the base presenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.vod;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import java.util.List;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridViewWithUiHandlers;
import ru.elrinex.gxt.client.widget.grid.HasDragAndDropUIHandlers;
import ru.elrinex.middleware.adm.client.application.ui.grid.vod.VodContentCategoryGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content_category.VodContentCategoryEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.gridhandlers.VodContentCategoriesGridUiHandlers;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentCategoryProperties;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentCategoryResource;
import ru.elrinex.middleware.model.vod.VodContentCategory;

public class VodContentCategoryGridPresenter
extends AbstractGridPresenter<VodContentCategory, Integer, VodContentCategoryResource, VodContentCategoryEditorPresenter>
implements VodContentCategoriesGridUiHandlers {

    static class View
    extends AbstractGridViewWithUiHandlers<VodContentCategory, Integer, VodContentCategoryGrid, VodContentCategoriesGridUiHandlers>
    implements HasDragAndDropUIHandlers<VodContentCategory> {
        @Inject
        public View(final VodContentCategoryGrid widget,
                    final VodContentCategoryProperties properties) {
            super(widget, properties.position());
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void saveOrderedList(AsyncCallback callback, List<VodContentCategory> entityList) {
            ((VodContentCategoriesGridUiHandlers) getUiHandlers()).onSaveOrderedList(callback, entityList);
        }
    }

    @Inject
    public VodContentCategoryGridPresenter(final EventBus eventBus,
                                           VodContentCategoryGridPresenter.View view,
                                           final ResourceDelegate<VodContentCategoryResource> resourceDelegate,
                                           final VodContentCategoryProperties propertyAccess) {
        super(eventBus, view, VodContentCategory.class, resourceDelegate, propertyAccess);
        ((View) getView()).setUiHandlers(this);
    }

    @Override
    public void onSaveOrderedList(AsyncCallback callback,
                                  List<VodContentCategory> entityList) {
        // withCallback binds the given callback to this one saveOrderedList request on the
        // resource.
        resourceDelegate.withCallback(callback).saveOrderedList(entityList);
    }
}
