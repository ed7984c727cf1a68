/*
 * Property access for an account's tarif subscriptions. It exposes the owning account, the tarif,
 * and the start and stop dates as value providers for grids and editors, with an Integer id.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Tarif;

public interface AccountSubscriptionProperties extends ImprovedPropertyAccess<AccountSubscription, Integer> {
    ValueProvider<AccountSubscription, Account> account();
    ValueProvider<AccountSubscription, Date> start();
    ValueProvider<AccountSubscription, Date> stop();
    ValueProvider<AccountSubscription, Tarif> tarif();

}
