/*
 * Combo box offering every TvProtocolType constant, each with a localized label. It lists all
 * values on trigger and forces a listed constant to be chosen.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.provisioning;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.provisioning.TvProtocolType;

public class TvProtocolTypeComboBox extends SimpleComboBox<TvProtocolType> {

    @Inject
    TvProtocolTypeComboBox(AdmMessages messages) {
        // The message key is the constant's toString form, so every protocol type needs a matching
        // message.
        super(item -> messages.provisioning_tvProtocolOfEnum(item.toString()));
        getStore().addAll(Arrays.asList(TvProtocolType.values()));
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
        // Forced selection keeps the field limited to stored protocol types.
        setForceSelection(true);
    }

}
