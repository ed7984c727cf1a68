/*
 * Supplies the Flussonic-specific part of the DVR server form. A nested editor binds a
 * DvrServerFlussonic's API path, login and password to text fields, each wrapped in a label of the
 * shared form label width. This class hands that editor and a layout container to its generic
 * subtype base. After each value is set, it resizes the container, but only when the server is a
 * Flussonic one.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.dvr_server.editor;

import com.google.gwt.core.client.GWT;
import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.widget.core.client.container.Container;
import com.sencha.gxt.widget.core.client.form.FieldLabel;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractSubTypeEditor;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.Defaults;
import ru.elrinex.middleware.model.dvrserver.DvrServer;
import ru.elrinex.middleware.model.dvrserver.DvrServerFlussonic;

public class DvrServerFlussonicEditor extends AbstractSubTypeEditor<DvrServer, DvrServerFlussonic, DvrServerFlussonicEditor.FlussonicEditor> {

    public DvrServerFlussonicEditor(Container container) {
        super(new FlussonicEditor(), container);
    }

    @Override
    public void setValue(DvrServer dvrServer) {
        super.setValue(dvrServer);
        // The resize runs after the base setValue, so the layout reflects the value just applied.
        if (dvrServer instanceof DvrServerFlussonic) {
            container.syncSize();
        }
    }

    // редактор свойств Flussonic'а
    public static class FlussonicEditor implements Editor<DvrServerFlussonic> {

        /**
         * The messages are obtained with GWT.create because this editor is built with new and gets
         * nothing injected.
         */
        private AdmMessages messages = GWT.create(AdmMessages.class);

        /**
         * These field names must match the DvrServerFlussonic property names, because the GWT
         * Editor framework binds public fields by name.
         */
        public TextField apiPath = new TextField();
        public TextField login = new TextField();
        public TextField password = new TextField();

        public FieldLabel apiPathLabel = new FieldLabel(apiPath);
        public FieldLabel loginLabel = new FieldLabel(login);
        public FieldLabel passwordLabel = new FieldLabel(password);

        FlussonicEditor() {
            this.apiPathLabel.setText(messages.dvrServerFlussonic_apiPath());
            this.apiPathLabel.setLabelWidth(Defaults.FORM_LABEL_WIDTH);
            this.loginLabel.setText(messages.login());
            this.loginLabel.setLabelWidth(Defaults.FORM_LABEL_WIDTH);
            this.passwordLabel.setText(messages.password());
            this.passwordLabel.setLabelWidth(Defaults.FORM_LABEL_WIDTH);
        }
    }

}
