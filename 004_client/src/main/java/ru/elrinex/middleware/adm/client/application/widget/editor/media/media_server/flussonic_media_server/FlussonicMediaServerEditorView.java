/*
 * Declares the form for a Flussonic media server: UiBinder builds the widgets, and the GWT editor
 * driver maps each field to the entity property with the same name. It edits the id, the name, the
 * device compatibility policy and list, the host name and the port, and every heading it produces
 * starts with Flussonic.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media_server.flussonic_media_server;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.IntegerField;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.DeviceTypeDualListField;
import ru.elrinex.middleware.model.media.FlussonicMediaServer;

public class FlussonicMediaServerEditorView extends AbstractEditorView<FlussonicMediaServer, Integer> {

    // UIBINDER
    interface Binder extends UiBinder<Widget, FlussonicMediaServerEditorView> {}

    /**
     * GWT generates this driver from the interface; the field names of this view must match
     * FlussonicMediaServer property names for flush to fill them.
     */
    interface Driver extends SimpleBeanEditorDriver<FlussonicMediaServer, FlussonicMediaServerEditorView> {}

    // Fields
    @UiField
    IntegerField id;

    @UiField
    TextField name;

    @UiField
    CheckBox deviceCompatibilityRestrictedPolicy;

    /**
     * With provided = true, UiBinder uses the instance assigned in the constructor instead of
     * creating its own.
     */
    @UiField(provided = true)
    DeviceTypeDualListField compatibilityDeviceTypeList;

    @UiField
    TextField hostName;

    @UiField
    IntegerField port;

    protected AdmMessages messages;

    @Inject
    public FlussonicMediaServerEditorView(final Driver driver, final EventBus eventBus, final Binder binder,
                                          final AdmMessages messages, final DeviceTypeDualListField deviceTypeDualListField) {
        super(eventBus, driver);
        this.messages = messages;
        // Must be assigned before createAndBindUi, because UiBinder reads this provided field
        // while building the layout.
        this.compatibilityDeviceTypeList = deviceTypeDualListField;
        initWidget(binder.createAndBindUi(this));
        // Initialized last so the driver binds to the widgets UiBinder has just created.
        driver.initialize(this);
    }

    @Override
    public String getWindowHeading(final FlussonicMediaServer entity) {
        // With no id the heading is Flussonic plus the new media server text; otherwise it is
        // Flussonic, the media server label, a colon and the name.
        if (entity.getId() == null) {
            return "Flussonic " + messages.new_media_server();
        }
        return "Flussonic " + messages.media_mediaServer() + ": " + entity.getName();
    }
}
