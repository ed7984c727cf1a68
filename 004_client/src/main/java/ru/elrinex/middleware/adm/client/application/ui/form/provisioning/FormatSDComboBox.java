/*
 * Combo box offering every FormatSD constant, each with a localized label. It lists all values on
 * trigger and forces a listed constant to be chosen.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.provisioning;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.provisioning.FormatSD;

public class FormatSDComboBox extends SimpleComboBox<FormatSD> {

    @Inject
    FormatSDComboBox(AdmMessages messages) {
        // The message key comes from toString, unlike the HD combo, which uses name().
        super(item -> messages.provisioning_formatSDOfEnum(item.toString()));
        getStore().addAll(Arrays.asList(FormatSD.values()));
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
        setForceSelection(true);
    }

}
