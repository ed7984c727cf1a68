/*
 * String combo box offering the name of each AspectRatio constant in declaration order, with
 * forced selection so only a listed name is kept.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.sencha.gxt.widget.core.client.form.StringComboBox;

import ru.elrinex.middleware.model.type.AspectRatio;

public class AspectRatioComboBox extends StringComboBox {
    AspectRatioComboBox() {
        for (AspectRatio format : AspectRatio.values()) {
            this.add(format.getName());
        }
        this.setForceSelection(true);
    }
}
