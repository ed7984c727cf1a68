/*
 * Combo box offering every DisplayAspect constant, each with a localized label. It lists all
 * values on trigger and accepts only those constants.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.provisioning;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.provisioning.DisplayAspect;

public class DisplayAspectComboBox extends SimpleComboBox<DisplayAspect> {

    @Inject
    DisplayAspectComboBox(AdmMessages messages) {
        // The message key is the constant's toString form, so the messages have to define one
        // entry for each aspect.
        super(item -> messages.provisioning_displayAspectOfEnum(item.toString()));
        getStore().addAll(Arrays.asList(DisplayAspect.values()));
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
        // Forced selection rejects text that does not match a stored constant.
        setForceSelection(true);
    }

}
