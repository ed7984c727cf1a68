/*
 * Presenter for editing a TagList keyed by an Integer id, relying entirely on the generic editor
 * presenter. It passes the base class the event bus, the tag list view, the TagList class, the
 * REST delegate for tag list resources and the property accessors.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.tag_list;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.vod.TagListProperties;
import ru.elrinex.middleware.api.admin.resource.vod.TagListResource;
import ru.elrinex.middleware.model.vod.TagList;

public class TagListEditorPresenter extends AbstractEditorPresenter<TagList, Integer, TagListResource> {

    @Inject
    public TagListEditorPresenter(EventBus eventBus, TagListEditorView view, ResourceDelegate<TagListResource> resourceDelegate,
                                  TagListProperties properties) {
        super(eventBus, view, TagList.class, resourceDelegate, properties);
    }
}
