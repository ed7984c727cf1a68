/*
 * String combo box whose entries are the localized names of every ColorSchemes constant. The store
 * holds plain strings rather than the enum constants.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.provisioning;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.StringComboBox;

import java.util.Arrays;
import java.util.stream.Collectors;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.provisioning.ColorSchemes;

public class ColorSchemeComboBox extends StringComboBox {
    @Inject
    public ColorSchemeComboBox(final AdmMessages messages) {
        // Each constant is turned into its localized text before it is stored. The field's value
        // is therefore display text, and a caller has to map it back to a scheme itself if it
        // needs the constant.
        getStore().addAll(Arrays.stream(ColorSchemes.values())
                .map(item -> messages.provisioning_colorSchemeOfEnum(item.toString()))
                .collect(Collectors.toList())
        );
        // TriggerAction.ALL lists every name on trigger. Force selection is not set, so free text
        // stays allowed.
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
    }
}
