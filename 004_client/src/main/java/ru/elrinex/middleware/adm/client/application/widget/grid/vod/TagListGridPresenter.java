/*
 * Sets up the grid presenter for TagList records, giving AbstractGridPresenter the event bus, a
 * View around the injected TagListGrid, a REST delegate for TagListResource and the
 * TagListProperties accessors. Keys are Integer and editing uses TagListEditorPresenter. No method
 * is overridden, so the base classes do all loading and editing.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.vod;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.vod.TagListGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.vod.tag_list.TagListEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.vod.TagListProperties;
import ru.elrinex.middleware.api.admin.resource.vod.TagListResource;
import ru.elrinex.middleware.model.vod.TagList;

public class TagListGridPresenter
extends AbstractGridPresenter<TagList, Integer, TagListResource, TagListEditorPresenter> {
    static class View
    extends AbstractGridView<TagList, Integer, TagListGrid> {
        @Inject
        public View(final TagListGrid widget) {
            super(widget);
        }
    }

    @Inject
    public TagListGridPresenter(final EventBus eventBus,
                                TagListGridPresenter.View view,
                                final ResourceDelegate<TagListResource> resourceDelegate,
                                final TagListProperties propertyAccess) {
        // TagList.class lets the generic base know the entity type at runtime, since its type
        // arguments are erased.
        super(eventBus, view, TagList.class, resourceDelegate, propertyAccess);
    }
}
