/*
 * Channel editor presenter that adds three things to the generic editor: REST calls for the
 * default timeshift depth and the next channel number, and a trigger for EPG source import. The
 * constructor registers it as the view's UI handler and gives the view the image delegate and
 * server path. edit records the opened entity, and postSaveEntity compares it with the saved
 * result to decide whether to fire a display-number change event. Before saving, the logo is taken
 * from the view and a stray active input URL is cleared.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.channel;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.View;

import java.util.logging.Logger;

import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.application.event.ChannelDisplayNumberChangeEvent;
import ru.elrinex.middleware.adm.client.data.properties.ChannelProperties;
import ru.elrinex.middleware.adm.client.rest.RestParams;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;
import ru.elrinex.middleware.api.admin.resource.EpgSourceResource;
import ru.elrinex.middleware.api.admin.resource.ImageResource;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.InputUrl;

public class ChannelEditorPresenter extends AbstractEditorPresenter<Channel, Integer, ChannelResource>
        implements ChannelEditorUiHandlers {

    public interface MyView extends View, HasUiHandlers<ChannelEditorUiHandlers> {

        void setDefaultTimeShiftDepth(String defaultTimeShiftDepth);

        void setChannelNumber(Integer channelNumber);
    }

    /**
     * Held with its concrete type for channel-specific calls such as getLogo and
     * setDefaultTimeShiftDepth.
     */
    private ChannelEditorView view;
    private static final Logger logger = Logger.getLogger(ChannelEditorPresenter.class.getName());

    private ResourceDelegate<EpgSourceResource> epgSourceDelegate;

    /**
     * The entity last passed to edit. It stays null until edit is called, which makes
     * isDisplayNumberChanged return false.
     */
    private Channel entity;

    @Inject
    public ChannelEditorPresenter(final EventBus eventBus, final ChannelEditorView view,
            final ResourceDelegate<ChannelResource> resourceDelegate,
            final ResourceDelegate<ImageResource> imageResourceDelegate,
            final ResourceDelegate<EpgSourceResource> epgSourceDelegate, final ChannelProperties properties,
            final RestParams restParams) {
        super(eventBus, view, Channel.class, resourceDelegate, properties);
        this.view = view;
        // Registering as UI handlers lets the view call loadDefaultTimeShiftDepth,
        // startEpgSourceImport and getNextChannelNumber on this presenter.
        this.view.setUiHandlers(this);

        this.epgSourceDelegate = epgSourceDelegate;

        this.view.setImageResourceDelegate(imageResourceDelegate);
        this.view.setServerHost(restParams.getPath());
    }

    @Override
    public void edit(Channel entity) {
        super.edit(entity);
        this.entity = entity;
        loadDefaultTimeShiftDepth(entity);
    }

    @Override
    public void loadDefaultTimeShiftDepth(Channel entity) {
        Integer entityId = entity.getId();
        // Only a saved channel with a DVR server gets a request; otherwise the view is not
        // touched.
        if (entityId != null && entity.getDvrServer() != null) {
            ((ChannelResource) resourceDelegate.withCallback(new RestCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    view.setDefaultTimeShiftDepth(result);
                }

                public void onFailure(Throwable caught) {
                }
            })).getDefaultTimeShiftDepth(entityId);
        }
    }

    @Override
    public void saveEntity(Channel entity) {
        // The logo is taken from the view's own state, not from the edited entity fields.
        entity.setLogo(view.getLogo());
        InputUrl activeInputUrl = entity.getActiveInputUrl();
        // If the active URL is no longer among the channel's input URLs (for example, it was
        // removed from the list), it is reset to null. This keeps the saved channel from
        // referencing a URL outside its list.
        if (!entity.getInputUrls().contains(activeInputUrl)) {
            entity.setActiveInputUrl(null);
        }
        super.saveEntity(entity);
    }

    @Override
    public void postSaveEntity(Channel result) {
        super.postSaveEntity(result);
        // The change event fires only when the saved display number differs from the one in the
        // edited entity; a new channel, opened without edit, has none to compare.
        if (isDisplayNumberChanged(result)) {
            fireEvent(new ChannelDisplayNumberChangeEvent(result));
        }
    }

    private boolean isDisplayNumberChanged(Channel channel) {
        // Uses equals on the edited entity's display number: 5 changed to 7 gives true, 5 kept as
        // 5 gives false.
        return entity != null && !entity.getDisplayNumber().equals(channel.getDisplayNumber());
    }

    @Override
    public void startEpgSourceImport(Integer epgSourceId) {
        ((EpgSourceResource) epgSourceDelegate.withoutCallback()).startImport(epgSourceId, false);
    }

    @Override
    public void getNextChannelNumber() {
        ((ChannelResource) resourceDelegate.withCallback(new RestCallback<Integer>() {

            @Override
            public void onSuccess(Integer result) {
                view.setChannelNumber(result);
            }

            public void onFailure(Throwable caught) {

            }
        })).getNextChannelNumber();
    }
}
