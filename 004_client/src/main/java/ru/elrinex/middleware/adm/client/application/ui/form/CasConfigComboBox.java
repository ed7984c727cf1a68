/*
 * Remote combo box for choosing a CasConfig fetched through its REST resource delegate. Entries
 * are labelled by name, and the name field serves both for matching typed text and for sort order.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.CasConfigProperties;
import ru.elrinex.middleware.api.admin.resource.CasConfigResource;
import ru.elrinex.middleware.model.CasConfig;

public class CasConfigComboBox extends RemoteComboBox<CasConfig, Integer, CasConfigResource> {

    @Inject
    public CasConfigComboBox(CasConfigProperties properties, ResourceDelegate<CasConfigResource> resource) {
        super(properties.key(), properties.nameLabel(), resource);
        this.setFilterField(properties.name().getPath());
        this.setSortField(properties.name().getPath());
    }
}
