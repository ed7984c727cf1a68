/*
 * Combo box offering every TvStreamType constant, each with a localized label. It lists all values
 * on trigger and forces a listed constant to be chosen.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.provisioning;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.provisioning.TvStreamType;

public class TvStreamTypeComboBox extends SimpleComboBox<TvStreamType> {

    @Inject
    TvStreamTypeComboBox(AdmMessages messages) {
        // Labels are looked up by each constant's string form, so every stream type needs a
        // message.
        super(item -> messages.provisioning_tvStreamTypeOfEnum(item.toString()));
        getStore().addAll(Arrays.asList(TvStreamType.values()));
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
        // Forced selection rejects any typed text that does not match a stored stream type.
        setForceSelection(true);
    }

}
