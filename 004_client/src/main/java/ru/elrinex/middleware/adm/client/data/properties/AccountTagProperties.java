/*
 * Property access for account tags. It exposes each tag's name and its owning provider as value
 * providers, keyed by an Integer id.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.AccountTag;
import ru.elrinex.middleware.model.Provider;

public interface AccountTagProperties extends ImprovedPropertyAccess<AccountTag, Integer> {
    ValueProvider<AccountTag, String> name();
    ValueProvider<AccountTag, Provider> provider();
}
