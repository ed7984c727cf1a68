/*
 * Presenter for editing a single Tag keyed by an Integer id, with all of its editing behaviour
 * inherited from the generic editor presenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.tag;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.vod.TagProperties;
import ru.elrinex.middleware.api.admin.resource.vod.TagResource;
import ru.elrinex.middleware.model.vod.Tag;

public class TagEditorPresenter extends AbstractEditorPresenter<Tag, Integer, TagResource> {

    @Inject
    public TagEditorPresenter(EventBus eventBus, TagEditorView view, ResourceDelegate<TagResource> resourceDelegate,
                              TagProperties properties) {
        // Hands the base class the event bus, the tag form view, the entity class, the REST
        // delegate for tag resources and the tag property accessors.
        super(eventBus, view, Tag.class, resourceDelegate, properties);
    }
}
