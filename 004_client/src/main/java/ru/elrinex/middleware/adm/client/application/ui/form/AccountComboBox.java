/*
 * Remote combo box for choosing an Account, listed by full name in both filtering and sort order.
 * filterForProvider can narrow the list to the accounts of one provider.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.data.NullSafeValueProvider;
import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.gxt.client.util.FilterConfigFactory;
import ru.elrinex.middleware.adm.client.data.properties.AccountProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.api.admin.resource.AccountResource;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Provider;

public class AccountComboBox extends RemoteComboBox<Account, Integer, AccountResource> {

    AccountProperties properties;
    ProviderProperties providerProperties;

    @Inject
    public AccountComboBox(AccountProperties properties, ResourceDelegate<AccountResource> resource, ProviderProperties providerProperties) {
        // The label joins the id label and the full-name label. For an account with id 7 and full
        // name Test, the entry reads "[7] Test".
        super(properties.key(),
                item -> "[" + properties.idLabel().getLabel(item) + "] " + properties.fullnameLabel().getLabel(item),
                resource);
        this.properties = properties;
        this.providerProperties = providerProperties;
        this.setFilterField(properties.fullname().getPath());
        this.setSortField(properties.fullname().getPath());
    }

    /**
     * The provider must be non-null, since its id is read directly; a null id becomes the text
     * "null" through String.valueOf. The filter path is built by chaining the account's provider
     * property with the provider's id property. That path and the id go to addFilterConfig as one
     * filter config.
     */
    public void filterForProvider(Provider provider) {
        String providerProviderIdPath = NullSafeValueProvider.buildFrom(properties.provider())
                .and(providerProperties.id())
                .done()
                .getPath();
        String providerId = String.valueOf(provider.getId());
        this.addFilterConfig(
                FilterConfigFactory.createFilterConfig(providerProviderIdPath, providerId)
        );
    }
}
