/*
 * Edits a multicast media server through the GWT Editor driver. The id, name, restriction checkbox
 * and device-type list fields are bound to the bean's properties of the same names. The
 * constructor stores the injected messages and dual-list field, builds the widget tree from the
 * UiBinder template, and only then initialises the driver on this view. getWindowHeading chooses
 * the window title from the entity's id and name.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media_server.multicast_media_server;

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
import ru.elrinex.middleware.model.media.MulticastMediaServer;

public class MulticastMediaServerEditorView
        extends AbstractEditorView<MulticastMediaServer, Integer> {

    /** UI binder template interface */
    interface Binder extends UiBinder<Widget, MulticastMediaServerEditorView> { }

    /** Gwt editor driver interface */
    interface Driver extends SimpleBeanEditorDriver<MulticastMediaServer, MulticastMediaServerEditorView> { }

    @UiField
    IntegerField id;

    @UiField
    TextField name;

    @UiField
    CheckBox deviceCompatibilityRestrictedPolicy;

    /**
     * UiBinder uses the injected instance held here instead of creating one, so the constructor
     * must assign it before createAndBindUi.
     */
    @UiField(provided = true)
    DeviceTypeDualListField compatibilityDeviceTypeList;

    protected AdmMessages messages;

    @Inject
    public MulticastMediaServerEditorView(final Driver driver, EventBus eventBus,
                                          final Binder binder,
                                          AdmMessages messages,
                                          DeviceTypeDualListField compatibilityDeviceTypeList) {
        super(eventBus, driver);
        this.messages = messages;
        this.compatibilityDeviceTypeList = compatibilityDeviceTypeList;
        // Comes after the provided field is set and before driver.initialize, so the driver sees
        // every UiField already filled.
        initWidget(binder.createAndBindUi(this));
        driver.initialize(this);
    }

    @Override
    public String getWindowHeading(MulticastMediaServer entity) {
        // A null id means the entity is not saved yet and gets the new-server title. A saved
        // server named X gets the mediaServer message, a colon and X. The entity itself must not
        // be null.
        if (entity.getId() == null) {
            return "Multicast " + messages.new_media_server();
        } else {
            return "Multicast " + messages.media_mediaServer() + ": " + entity.getName();
        }
    }
}
