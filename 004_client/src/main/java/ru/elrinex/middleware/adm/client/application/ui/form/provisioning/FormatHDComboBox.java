/*
 * Combo box offering every FormatHD constant, each with a localized label. It lists all values on
 * trigger and forces a listed constant to be chosen.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.provisioning;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.provisioning.FormatHD;

public class FormatHDComboBox extends SimpleComboBox<FormatHD> {

    @Inject
    FormatHDComboBox(AdmMessages messages) {
        // The key comes from name() rather than toString(), so a custom toString on FormatHD does
        // not change which message is looked up.
        super(item -> messages.provisioning_formatHDOfEnum(item.name()));
        getStore().addAll(Arrays.asList(FormatHD.values()));
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
        setForceSelection(true);
    }

}
