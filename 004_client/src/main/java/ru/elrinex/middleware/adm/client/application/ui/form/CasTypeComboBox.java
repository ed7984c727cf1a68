/*
 * Remote combo box for choosing a CasType. Items are displayed by their caption label, but
 * filtering and sorting use the name field. Typed text is therefore matched against the name,
 * which need not equal the caption shown.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.CasTypeProperties;
import ru.elrinex.middleware.api.admin.resource.CasTypeResource;
import ru.elrinex.middleware.model.CasType;

public class CasTypeComboBox extends RemoteComboBox<CasType, Integer, CasTypeResource> {

    @Inject
    public CasTypeComboBox(CasTypeProperties properties, ResourceDelegate<CasTypeResource> resource) {
        super(properties.key(), properties.captionLabel(), resource);
        this.setFilterField(properties.name().getPath());
        this.setSortField(properties.name().getPath());
    }
}
