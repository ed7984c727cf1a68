/*
 * Dual list field for picking several AccountTag items, loaded through the AccountTag REST
 * resource delegate. Items are keyed by the tag key provider and shown by the name property; the
 * class adds nothing beyond this wiring.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteDualListField;
import ru.elrinex.middleware.adm.client.data.properties.AccountTagProperties;
import ru.elrinex.middleware.api.admin.resource.AccountTagResource;
import ru.elrinex.middleware.model.AccountTag;

public class AccountTagDualListField extends RemoteDualListField<AccountTag, Integer, AccountTagResource> {

    @Inject
    public AccountTagDualListField(AccountTagProperties props,
                                   ResourceDelegate<AccountTagResource> resourceDelegate) {
        super(props.key(), props.name(), resourceDelegate);
    }
}
