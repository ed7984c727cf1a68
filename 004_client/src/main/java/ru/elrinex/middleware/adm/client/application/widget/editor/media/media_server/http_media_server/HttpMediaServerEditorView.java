/*
 * Declares the form for an HTTP media server, built by UiBinder and mapped by the GWT editor
 * driver onto HttpMediaServer properties with the same names as the fields. Besides the id, the
 * name and the device compatibility fields, it edits the HTTP type, the host name, the port
 * through a spinner and a URI prefix.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media_server.http_media_server;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.IntegerField;
import com.sencha.gxt.widget.core.client.form.IntegerSpinnerField;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.DeviceTypeDualListField;
import ru.elrinex.middleware.adm.client.application.ui.form.HttpTypeProtocolComboBox;
import ru.elrinex.middleware.model.media.HttpMediaServer;

public class HttpMediaServerEditorView extends AbstractEditorView<HttpMediaServer, Integer> {

    // UIBINDER
    interface Binder extends UiBinder<Widget, HttpMediaServerEditorView> {}

    /**
     * The GWT-generated driver matches these field names to HttpMediaServer properties, so
     * renaming a field breaks its binding.
     */
    interface Driver extends SimpleBeanEditorDriver<HttpMediaServer, HttpMediaServerEditorView> {}

    // Fields
    @UiField
    IntegerField id;

    @UiField
    TextField name;

    @UiField
    CheckBox deviceCompatibilityRestrictedPolicy;

    @UiField(provided = true)
    DeviceTypeDualListField compatibilityDeviceTypeList;

    /**
     * Like compatibilityDeviceTypeList, this combo box is injected and handed to UiBinder through
     * provided = true.
     */
    @UiField(provided = true)
    HttpTypeProtocolComboBox httpType;

    @UiField
    TextField hostName;

    /**
     * Here the port uses a spinner, unlike the plain integer field in the Flussonic form; both
     * bind to a property named port.
     */
    @UiField
    IntegerSpinnerField port;

    @UiField
    TextField uriPrefix;

    protected AdmMessages messages;

    @Inject
    public HttpMediaServerEditorView(final Driver driver, final EventBus eventBus, final Binder binder,
                                          final AdmMessages messages, final DeviceTypeDualListField deviceTypeDualListField,
                                          final HttpTypeProtocolComboBox httpTypeProtocolComboBox) {
        super(eventBus, driver);
        this.messages = messages;
        this.compatibilityDeviceTypeList = deviceTypeDualListField;
        // Both provided fields must be assigned before createAndBindUi reads them.
        this.httpType = httpTypeProtocolComboBox;
        initWidget(binder.createAndBindUi(this));
        // Runs after the layout is built, so the driver finds every bound widget.
        driver.initialize(this);
    }

    @Override
    public String getWindowHeading(final HttpMediaServer entity) {
        // An unsaved server gets HTTP plus the new media server text; a saved one gets HTTP, the
        // label, a colon and the name, so a server named Edge ends with ": Edge".
        if (entity.getId() == null) {
            return "HTTP " + messages.new_media_server();
        }
        return "HTTP " + messages.media_mediaServer() + ": " + entity.getName();
    }
}
