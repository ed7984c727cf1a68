package ru.elrinex.middleware.adm.client.application.ui.form;

import com.sencha.gxt.widget.core.client.form.StringComboBox;

import ru.elrinex.middleware.model.type.VodContentItemCaption;

/**
 * A string combo box listing getName() of each VodContentItemCaption constant; forced selection is
 * off, so text outside the list can also be entered.
 */
public class VodContentItemCaptionComboBox extends StringComboBox {

    VodContentItemCaptionComboBox() {
        for (VodContentItemCaption format : VodContentItemCaption.values()) {
            add(format.getName());
        }
        setForceSelection(false);
    }

}
