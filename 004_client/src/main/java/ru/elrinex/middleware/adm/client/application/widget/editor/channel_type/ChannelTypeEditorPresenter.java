/*
 * Presenter for the channel type editor. It hands the shared editor base the channel type entity
 * class, the REST delegate and the property access object, then clears the base's reload-on-edit
 * flag.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.channel_type;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.ChannelTypeProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelTypeResource;
import ru.elrinex.middleware.model.ChannelType;

public class ChannelTypeEditorPresenter
        extends AbstractEditorPresenter<ChannelType, Integer, ChannelTypeResource> {

    /**
     * Guice supplies the view, the channel type resource delegate and the property access object,
     * and all of them go straight to the base presenter.
     */
    @Inject
    public ChannelTypeEditorPresenter(EventBus eventBus,
                                      ChannelTypeEditorView view,
                                      ResourceDelegate<ChannelTypeResource> resourceDelegate,
                                      ChannelTypeProperties properties) {
        super(eventBus, view, ChannelType.class, resourceDelegate, properties);
        setNeedReloadOnEdit(false);
    }

}
