/*
 * Edits a MediaStreamType. The class declares no input fields itself, so its inputs come from the
 * UiBinder template. The constructor passes the driver and bus to the base and keeps the messages
 * bundle. It then builds the widget and initialises the driver on this view, in that order, so the
 * driver finds the bound fields.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media_stream_type;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.media.MediaStreamType;

public class MediaStreamTypeEditorView extends AbstractEditorView<MediaStreamType, Integer> {

    /** UI binder template interface */
    interface Binder extends UiBinder<Widget, MediaStreamTypeEditorView> { }

    /** Gwt editor driver interface */
    interface Driver extends SimpleBeanEditorDriver<MediaStreamType, MediaStreamTypeEditorView> { }

    protected AdmMessages messages;

    @Inject
    public MediaStreamTypeEditorView(final Driver driver, EventBus eventBus,
                                     final Binder binder,
                                     AdmMessages messages) {
        super(eventBus, driver);
        this.messages = messages;
        initWidget(binder.createAndBindUi(this));
        driver.initialize(this);
    }

}
