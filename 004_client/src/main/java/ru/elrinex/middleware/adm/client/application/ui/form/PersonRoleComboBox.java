/*
 * A combo box of VOD person roles loaded through the PersonRoleResource delegate, keyed by the
 * Integer key and labelled by the name label. Filtering and sorting both use the name property
 * path, so searching and ordering act on the same field.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.vod.PersonRoleProperties;
import ru.elrinex.middleware.api.admin.resource.vod.PersonRoleResource;
import ru.elrinex.middleware.model.vod.PersonRole;

public class PersonRoleComboBox extends RemoteComboBox<PersonRole, Integer, PersonRoleResource> {

    @Inject
    public PersonRoleComboBox(PersonRoleProperties props, ResourceDelegate<PersonRoleResource> delegate) {
        super(props.key(), props.nameLabel(), delegate);

        setFilterField(props.name().getPath());
        setSortField(props.name().getPath());
    }
}
