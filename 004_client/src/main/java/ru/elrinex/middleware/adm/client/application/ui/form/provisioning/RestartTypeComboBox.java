/*
 * Combo box offering every RestartType constant, each with a localized label. It lists all values
 * on trigger and forces a listed constant to be chosen.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.provisioning;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.provisioning.RestartType;

public class RestartTypeComboBox extends SimpleComboBox<RestartType> {

    @Inject
    RestartTypeComboBox(AdmMessages messages) {
        // Labels are looked up by each constant's string form, so the messages have to cover every
        // restart type.
        super(item -> messages.provisioning_restartTypeOfEnum(item.toString()));
        getStore().addAll(Arrays.asList(RestartType.values()));
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
        // Forced selection rejects typed text that does not match a stored constant.
        setForceSelection(true);
    }

}
