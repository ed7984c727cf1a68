/*
 * A string combo box listing the name of every HttpMediaServer.HttpType constant in declaration
 * order; forced selection limits input to those names.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.sencha.gxt.widget.core.client.form.StringComboBox;

import ru.elrinex.middleware.model.media.HttpMediaServer;

public class HttpTypeProtocolComboBox extends StringComboBox {

    HttpTypeProtocolComboBox() {
        for (HttpMediaServer.HttpType mediaType : HttpMediaServer.HttpType.values()) {
            add(mediaType.name());
        }
        setForceSelection(true);
    }
}
