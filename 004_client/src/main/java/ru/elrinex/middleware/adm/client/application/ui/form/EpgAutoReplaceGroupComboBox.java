/*
 * Remote combo box for choosing an EpgAutoReplaceGroup through its REST resource delegate. Groups
 * are labelled by name, and the name field is both the filter field for typed text and the sort
 * field, so the list reads alphabetically by what is shown.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.EpgAutoReplaceGroupProperties;
import ru.elrinex.middleware.api.admin.resource.EpgAutoReplaceGroupResource;
import ru.elrinex.middleware.model.EpgAutoReplaceGroup;

public class EpgAutoReplaceGroupComboBox extends RemoteComboBox<EpgAutoReplaceGroup, Integer, EpgAutoReplaceGroupResource> {

    @Inject
    public EpgAutoReplaceGroupComboBox(EpgAutoReplaceGroupProperties properties,
                                       ResourceDelegate<EpgAutoReplaceGroupResource> resource) {
        super(properties.key(), properties.nameLabel(), resource);
        this.setFilterField(properties.name().getPath());
        this.setSortField(properties.name().getPath());
    }
}
