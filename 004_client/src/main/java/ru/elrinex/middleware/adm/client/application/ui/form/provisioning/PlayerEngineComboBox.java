/*
 * Combo box offering every PlayerEngine constant, each with a localized label. It lists all values
 * on trigger and accepts only a listed engine.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.provisioning;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.provisioning.PlayerEngine;

public class PlayerEngineComboBox extends SimpleComboBox<PlayerEngine> {

    @Inject
    PlayerEngineComboBox(AdmMessages messages) {
        // Each engine's label is looked up by its string form, so every constant needs a matching
        // message.
        super(item -> messages.provisioning_playerEngineOfEnum(item.toString()));
        getStore().addAll(Arrays.asList(PlayerEngine.values()));
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
        // Forced selection keeps the value limited to stored engines.
        setForceSelection(true);
    }

}
