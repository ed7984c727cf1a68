/*
 * Drop-down that lists every UiPadding constant under a localized label and accepts only one of
 * them.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.provisioning;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.provisioning.UiPadding;

public class UiPaddingComboBox extends SimpleComboBox<UiPadding> {

    @Inject
    UiPaddingComboBox(final AdmMessages messages) {
        // Each item is labelled by passing its toString value to the AdmMessages lookup.
        super(item -> messages.provisioning_uiPaddingOfEnum(item.toString()));
        getStore().addAll(Arrays.asList(UiPadding.values()));
        // ALL makes the trigger show the whole list even after text has been typed; forced
        // selection keeps free text from becoming the value.
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
        setForceSelection(true);
    }

}
