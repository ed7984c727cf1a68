/*
 * Provides the outer media server editor window, meaning its bound layout and its heading, while
 * the type-specific fields come from the child editor placed in its slot. The driver is bound to
 * this view only after UiBinder has built the widgets.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media_server;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.media.MediaServer;

public class MediaServerEditorView extends AbstractEditorView<MediaServer, Integer> {

    // UIBINDER
    interface Binder extends
            UiBinder<Widget, MediaServerEditorView> {
    }

    public interface Driver extends
            SimpleBeanEditorDriver<MediaServer, MediaServerEditorView> {
    }

    protected AdmMessages messages;

    @Inject
    public MediaServerEditorView(final Driver driver, final EventBus eventBus, final Binder binder,
                                 final AdmMessages messages) {
        super(eventBus, driver);
        this.messages = messages;
        initWidget(binder.createAndBindUi(this));
        // Must come after createAndBindUi, because the driver binds to the widgets that UiBinder
        // creates.
        driver.initialize(this);

    }

    @Override
    public String getWindowHeading(final MediaServer entity) {

        // A null id marks an entity that has not been saved; otherwise the heading is the media
        // server label, a colon and the name, so a server named Main gives the label followed by
        // ": Main".
        if (entity.getId() == null) {
            return messages.newEntity();
        }
        return messages.media_mediaServer() + ": " + entity.getName();
    }
}
