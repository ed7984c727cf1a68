/*
 * A dual list of VOD tags loaded through the TagResource delegate, keyed by the tag hash property
 * and shown by tag name.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteDualListField;
import ru.elrinex.middleware.adm.client.data.properties.vod.TagProperties;
import ru.elrinex.middleware.api.admin.resource.vod.TagResource;
import ru.elrinex.middleware.model.vod.Tag;

public class TagDualListField extends RemoteDualListField<Tag, Integer, TagResource> {

    @Inject
    public TagDualListField(TagProperties props, ResourceDelegate<TagResource> delegate) {
        super(props.hash(), props.name(), delegate);
    }
}
