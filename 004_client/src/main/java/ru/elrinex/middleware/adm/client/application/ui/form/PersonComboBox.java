/*
 * A combo box of VOD persons loaded through the PersonResource delegate, keyed by the Integer key
 * and labelled by full name. Filtering and sorting both use the full name path, so typed text is
 * matched against the field the list is ordered by.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.vod.PersonProperties;
import ru.elrinex.middleware.api.admin.resource.vod.PersonResource;
import ru.elrinex.middleware.model.vod.Person;

public class PersonComboBox extends RemoteComboBox<Person, Integer, PersonResource> {

    @Inject
    public PersonComboBox(PersonProperties props, ResourceDelegate<PersonResource> delegate) {
        super(props.key(), props.fullnameLabel(), delegate);

        setFilterField(props.fullname().getPath());
        setSortField(props.fullname().getPath());
    }
}
