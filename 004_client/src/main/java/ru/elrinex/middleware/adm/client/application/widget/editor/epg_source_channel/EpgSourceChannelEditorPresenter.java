/*
 * Builds the editor presenter for EpgSourceChannel records, which are keyed by an Integer id. It
 * hands the injected view, the REST delegate for EpgSourceChannelResource and the property access
 * object to the shared editor presenter base, which holds all of the editor's behaviour.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.epg_source_channel;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.EpgSourceChannelProperties;
import ru.elrinex.middleware.api.admin.resource.EpgSourceChannelResource;
import ru.elrinex.middleware.model.EpgSourceChannel;

public class EpgSourceChannelEditorPresenter
    extends AbstractEditorPresenter<EpgSourceChannel, Integer, EpgSourceChannelResource>
{
    @Inject
    public EpgSourceChannelEditorPresenter(final EventBus eventBus,
                               final EpgSourceChannelEditorView view,
                               final ResourceDelegate<EpgSourceChannelResource> resourceDelegate,
                               final EpgSourceChannelProperties epgSourceChannelProperties)
    {
        // The class literal goes to the base along with the delegate, so the generic base has the
        // concrete model type at run time despite erasure.
        super(eventBus, view, EpgSourceChannel.class, resourceDelegate, epgSourceChannelProperties);
    }
}
