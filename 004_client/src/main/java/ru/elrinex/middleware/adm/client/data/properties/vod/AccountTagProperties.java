package ru.elrinex.middleware.adm.client.data.properties.vod;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.vod.VodAccountTag;

/**
 * Properties for a VOD TAG that is available by an account.
 */
public interface AccountTagProperties extends ImprovedPropertyAccess<VodAccountTag, Integer> {
    /**
     * Account.
     * @return The VOD Tag account.
     */
    ValueProvider<VodAccountTag, Account> account();
}
