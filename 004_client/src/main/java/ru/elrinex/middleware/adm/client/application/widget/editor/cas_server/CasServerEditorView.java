/*
 * Form view for one CAS server, with name, auth key and remote address text fields and an enabled
 * checkbox. UiBinder builds and fills these fields, the bean editor driver then maps them onto
 * CasServer properties, and the heading method picks a window title.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.cas_server;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.CasServer;

public class CasServerEditorView
        extends AbstractEditorView<CasServer, Integer>{

    interface Driver extends SimpleBeanEditorDriver<CasServer, CasServerEditorView> {}

    interface Binder extends UiBinder<Widget, CasServerEditorView> {}

    @UiField
    TextField name;

    @UiField
    TextField authKey;

    @UiField
    TextField remoteAddress;

    @UiField
    CheckBox enabled;

    protected AdmMessages messages;

    @Inject
    CasServerEditorView(
            Binder binder, EventBus eventBus, Driver driver,
            AdmMessages messages) {
        super(eventBus, driver);
        this.messages = messages;

        // Binding must come before driver.initialize, because the driver reads the bound fields.
        initWidget(binder.createAndBindUi(this));
        driver.initialize(this);
    }

    @Override
    public String getWindowHeading(CasServer entity) {
        // A null id marks an unsaved server and selects the new-server title; a saved one gets the
        // label, a colon and its name.
        if (entity.getId() == null) {
            return messages.newCasServer();
        } else {
            return messages.casServer() + ": " + entity.getName();
        }
    }
}
