/*
 * Hosts a media server editor that swaps in a child editor matching the entity's concrete type and
 * saves through it. When edit or editPhantom is called, the base class takes the entity first. The
 * entity's runtime class then picks one of three child presenters from their providers. That child
 * is loaded with the entity and placed in a single slot, and it is also remembered in
 * currentPresenter. The save handlers read currentPresenter: they flush the child's form, not this
 * presenter's own view, and pass the result to this presenter's saveEntity. Saving therefore works
 * only after an edit call has set a child.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media_server;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.PresenterWidget;
import com.gwtplatform.mvp.client.presenter.slots.SingleSlot;
import com.sencha.gxt.widget.core.client.event.SelectEvent;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.widget.editor.media.media_server.flussonic_media_server.FlussonicMediaServerEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.editor.media.media_server.http_media_server.HttpMediaServerEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.editor.media.media_server.multicast_media_server.MulticastMediaServerEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.media.MediaServerProperties;
import ru.elrinex.middleware.api.admin.resource.media.MediaServerResource;
import ru.elrinex.middleware.model.media.FlussonicMediaServer;
import ru.elrinex.middleware.model.media.HttpMediaServer;
import ru.elrinex.middleware.model.media.MediaServer;
import ru.elrinex.middleware.model.media.MulticastMediaServer;

public class MediaServerEditorPresenter extends AbstractEditorPresenter<MediaServer, Integer, MediaServerResource> {

    // SLOTS
    private static final SingleSlot<PresenterWidget<?>> SLOT_EDITOR = new SingleSlot<PresenterWidget<?>>();

    // Presenter
    private Provider<HttpMediaServerEditorPresenter> httpMediaServerEditorPresenterProvider;
    /**
     * Providers are kept instead of presenters, so a child presenter is obtained only when an
     * entity of its type is opened.
     */
    private Provider<FlussonicMediaServerEditorPresenter> flussonicMediaServerEditorPresenterProvider;
    private Provider<MulticastMediaServerEditorPresenter> multicastMediaServerEditorPresenterProvider;

    // Editor of the concrete media server type currently shown in the slot
    private AbstractEditorPresenter currentPresenter;

    @Inject
    public MediaServerEditorPresenter(final EventBus eventBus, final MediaServerEditorView view,
                                      final ResourceDelegate<MediaServerResource> resourceDelegate,
                                      final MediaServerProperties properties,
                                      final Provider<HttpMediaServerEditorPresenter> httpMediaServerEditorPresenterProvider ,
                                      final Provider<FlussonicMediaServerEditorPresenter> flussonicMediaServerEditorPresenterProvider,
                                      final Provider<MulticastMediaServerEditorPresenter> multicastMediaServerEditorPresenterProvider) {
        // The generic types bind this presenter's own saveEntity to MediaServerResource, and it is
        // used for every concrete media server type.
        super(eventBus, view, MediaServer.class, resourceDelegate, properties);
        this.httpMediaServerEditorPresenterProvider = httpMediaServerEditorPresenterProvider;
        this.flussonicMediaServerEditorPresenterProvider = flussonicMediaServerEditorPresenterProvider;
        this.multicastMediaServerEditorPresenterProvider = multicastMediaServerEditorPresenterProvider;
    }

    @Override
    public void editPhantom(MediaServer entity) {
        super.editPhantom(entity);
        // Runs after super.editPhantom, so the base class has taken the entity before the child
        // editor is chosen and filled.
        changePresenterByEntityType(entity);
    }

    @Override
    public void edit(MediaServer entity) {
        super.edit(entity);
        // Same dispatch as editPhantom; the child still receives the entity through editPhantom,
        // not edit.
        changePresenterByEntityType(entity);
    }

    /**
     * The three checks are separate ifs, not else-if; an entity matching none of the classes
     * leaves the slot and currentPresenter as the previous edit set them.
     */
    private void changePresenterByEntityType(MediaServer entity){
        if(entity instanceof HttpMediaServer){
            setInSlotEditorPresenter((HttpMediaServer)entity);
        }
        if(entity instanceof FlussonicMediaServer){
            setInSlotEditorPresenter((FlussonicMediaServer)entity);
        }
        if (entity instanceof MulticastMediaServer) {
            setInSlotEditorPresenter((MulticastMediaServer)entity);
        }
    }

    private void setInSlotEditorPresenter(HttpMediaServer entity) {
        // get is called on every edit, so whether a new or a shared child presenter comes back
        // depends on how the provider is bound.
        HttpMediaServerEditorPresenter httpMediaServerEditorPresenter = httpMediaServerEditorPresenterProvider.get();
        currentPresenter = httpMediaServerEditorPresenter;
        httpMediaServerEditorPresenter.editPhantom(entity);
        setInSlot(SLOT_EDITOR, httpMediaServerEditorPresenter);
    }

    private void setInSlotEditorPresenter(FlussonicMediaServer entity) {
        FlussonicMediaServerEditorPresenter flussonicMediaServerEditorPresenter = flussonicMediaServerEditorPresenterProvider.get();
        flussonicMediaServerEditorPresenter.editPhantom(entity);
        currentPresenter = flussonicMediaServerEditorPresenter;
        setInSlot(SLOT_EDITOR, flussonicMediaServerEditorPresenter);
    }

    private void setInSlotEditorPresenter(MulticastMediaServer entity) {
        MulticastMediaServerEditorPresenter multicastMediaServerEditorPresenter = multicastMediaServerEditorPresenterProvider.get();
        multicastMediaServerEditorPresenter.editPhantom(entity);
        currentPresenter = multicastMediaServerEditorPresenter;
        setInSlot(SLOT_EDITOR, multicastMediaServerEditorPresenter);
    }

    public void handleSaveAndClose(final SelectEvent event) {
        // The window is hidden only when the child's form flushed without errors; otherwise it
        // stays open after onEditorErrors has handled them.
        if (saveOrError()) {
            getView().hide();
        }
    }

    public void handleSave(final SelectEvent event) {
        // The result is ignored because the window stays open either way.
        saveOrError();
    }

    private boolean saveOrError() {

        // The editable fields live in the child's form, so its view is read here; currentPresenter
        // must already have been set by edit or editPhantom.
        final AbstractEditorView view = (AbstractEditorView) currentPresenter.getView();

        // Flushing copies the form values into the entity the child's driver was given; the cast
        // holds because each child edits a MediaServer subtype.
        final MediaServer entity = (MediaServer) view.driverFlushEntity();

        // Errors are checked after the flush because the driver collects them while flushing.
        if (view.driverHasErrors()) {
            onEditorErrors(view.getDriverErrors());
            return false;
        }

        // The save goes through this presenter's resource, not the child's; true only means no
        // form errors were found before saveEntity was called.
        saveEntity(entity);
        return true;
    }
}
