/*
 * Drives a grid of Tag records whose rows can be reordered by drag and drop. The nested View,
 * built from TagGrid and the position property, reports a reordered list through saveOrderedList.
 * The presenter registers itself as the view's UI handler, so that call lands in
 * onSaveOrderedList, which sends the list through the TagResource delegate together with the
 * caller's callback. Loading differs from the base presenter by starting with an ascending sort on
 * position.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.vod;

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
import ru.elrinex.middleware.adm.client.application.ui.grid.vod.TagGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.vod.tag.TagEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.gridhandlers.TagsGridUiHandlers;
import ru.elrinex.middleware.adm.client.data.properties.vod.TagProperties;
import ru.elrinex.middleware.api.admin.resource.vod.TagResource;
import ru.elrinex.middleware.model.vod.Tag;

public class TagGridPresenter
extends AbstractGridPresenter<Tag, Integer, TagResource, TagEditorPresenter>
implements TagsGridUiHandlers {

    static class View
    extends AbstractGridViewWithUiHandlers<Tag, Integer, TagGrid, TagsGridUiHandlers>
    implements HasDragAndDropUIHandlers<Tag> {
        @Inject
        public View(final TagGrid widget,
                    final TagProperties properties) {
            // The position property accessor goes to the base view alongside the widget; the
            // loader below sorts on that same property.
            super(widget, properties.position());
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void saveOrderedList(AsyncCallback callback, List<Tag> entityList) {
            (getUiHandlers()).onSaveOrderedList(callback, entityList);
        }
    }

    @Inject
    public TagGridPresenter(final EventBus eventBus,
                            TagGridPresenter.View view,
                            final ResourceDelegate<TagResource> resourceDelegate,
                            final TagProperties propertyAccess) {
        super(eventBus, view, Tag.class, resourceDelegate, propertyAccess);
        ((View) getView()).setUiHandlers(this);
    }

    @Override
    public void onSaveOrderedList(AsyncCallback callback,
                                  List<Tag> entityList) {
        resourceDelegate.withCallback(callback).saveOrderedList(entityList);
    }

    @Override
    protected RestPagingLoader<Tag, Integer, TagResource> createRestPagingLoader() {
        LoadConfig loadConfig = new LoadConfigBean();

        final List<SortInfo> sortInfoList = new ArrayList<SortInfo>();
        // Example: the load config carries one entry, the path of position with SortDir.ASC, so
        // rows are requested lowest position first.
        sortInfoList.add(new SortInfoBean(((TagProperties) propertyAccess).position().getPath(), SortDir.ASC));
        loadConfig.setSortInfo(sortInfoList);

        // The proxy wraps the same resource delegate that onSaveOrderedList uses, so reads and
        // ordered saves go to one TagResource.
        return new RestPagingLoader<Tag, Integer, TagResource>(new RestProxy<Tag, Integer, TagResource>(resourceDelegate), loadConfig);
    }
}
