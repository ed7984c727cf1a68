/*
 * Remote combo box for choosing an AgeGroup, shown by its caption label. Typed text is matched
 * against the caption field, but the list is sorted by the age field, so groups appear in age
 * order rather than alphabetically.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.AgeGroupProperties;
import ru.elrinex.middleware.api.admin.resource.AgeGroupResource;
import ru.elrinex.middleware.model.AgeGroup;

public class AgeGroupComboBox extends RemoteComboBox<AgeGroup, Integer, AgeGroupResource> {


    @Inject
    public AgeGroupComboBox(AgeGroupProperties properties, ResourceDelegate<AgeGroupResource> resource) {
        super(properties.key(), properties.captionLabel(), resource);
        this.setFilterField(properties.caption().getPath());
        this.setSortField(properties.age().getPath());
    }
}
