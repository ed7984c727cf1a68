/*
 * A dual list of tariffs loaded through the TarifResource delegate, keyed by the Integer key and
 * shown by name. Callers set the captions of its two sides through the two setters.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteDualListField;
import ru.elrinex.middleware.adm.client.data.properties.TarifProperties;
import ru.elrinex.middleware.api.admin.resource.TarifResource;
import ru.elrinex.middleware.model.Tarif;

public class TarifDualListField extends RemoteDualListField<Tarif, Integer, TarifResource> {

    @Inject
    public TarifDualListField(TarifProperties props, ResourceDelegate<TarifResource> delegate) {
        super(props.key(), props.name(), delegate);

    }

    /**
     * Sets the caption of the inherited fromLabel, the side listing the entries to choose from.
     */
    public void setFromLabelText(String text) {
        fromLabel.setText(text);
    }

    public void setToLabelText(String text) {
        toLabel.setText(text);
    }


}
