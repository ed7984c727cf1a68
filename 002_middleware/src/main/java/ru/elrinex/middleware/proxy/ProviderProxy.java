/*
 * Builds a Provider through a fluent builder that fills a single instance. newBuilder creates the
 * builder, and each with-method passes one value to the matching setter on the held Provider and
 * returns the builder. These values are scalars, flags, the free-channels tarif or related lists
 * of free channels, domains, networks, tarifs, accounts and admins. build returns that Provider if
 * it has a name, and null otherwise.
 */
package ru.elrinex.middleware.proxy;

import java.util.List;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderDomain;
import ru.elrinex.middleware.model.ProviderFreeChannel;
import ru.elrinex.middleware.model.ProviderNetwork;
import ru.elrinex.middleware.model.Tarif;

public class ProviderProxy {

    /**
     * The outer instance holds no state; it only serves as the enclosing object the inner Builder
     * needs.
     */
    public static Builder newBuilder() {
        return new ProviderProxy().new Builder();
    }

    public class Builder {

        /**
         * The instance under construction; build returns this exact reference.
         */
        private Provider entity;

        private Builder() {
            entity = new Provider();
        }

        public Builder withId(Integer id) {
            entity.setId(id);
            return this;
        }

        public Builder withProviderName(String providerName) {
            entity.setProviderName(providerName);
            return this;
        }

        public Builder withApiUrl(String apiUrl) {
            entity.setApiUrl(apiUrl);
            return this;
        }

        public Builder withAuthkey(String authkey) {
            entity.setAuthkey(authkey);
            return this;
        }
    
        /**
         * Primitive boolean flags such as enableApi cannot be null, so they never affect
         * validation; flags left unset keep the entity's initial value.
         */
        public Builder withEnableApi(boolean enableApi) {
            entity.setEnableApi(enableApi);
            return this;
        }

        public Builder withProviderComment(String providerComment) {
            entity.setProviderComment(providerComment);
            return this;
        }
    
        public Builder withRemoteProvider(boolean remoteProvider) {
            entity.setRemoteProvider(remoteProvider);
            return this;
        }
    
        /**
         * The free-channels tarif is a single Tarif, set apart from the list given to withTarifs;
         * nothing here ties the two together.
         */
        public Builder withFreeChannelsTarif(Tarif freeChannelsTarif) {
            entity.setFreeChannelsTarif(freeChannelsTarif);
            return this;
        }
    
        public Builder withAllowQuickDeviceBind(boolean allowQuickDeviceBind) {
            entity.setAllowQuickDeviceBind(allowQuickDeviceBind);
            return this;
        }
    
        public Builder withEnabled(boolean enabled) {
            entity.setEnabled(enabled);
            return this;
        }
    
        public Builder withProviderFreeChannelsItems(List<ProviderFreeChannel> providerFreeChannelsItems) {
            entity.setProviderFreeChannelsItems(providerFreeChannelsItems);
            return this;
        }
    
        public Builder withProviderDomains(List<ProviderDomain> providerDomains) {
            entity.setProviderDomains(providerDomains);
            return this;
        }
    
        public Builder withProviderNetworks(List<ProviderNetwork> providerNetworks) {
            entity.setProviderNetworks(providerNetworks);
            return this;
        }
    
        public Builder withTarifs(List<Tarif> tarifs) {
            entity.setTarifs(tarifs);
            return this;
        }
    
        public Builder withAccounts(List<Account> accounts) {
            entity.setAccounts(accounts);
            return this;
        }
    
        public Builder withAdmins(List<Admin> admins) {
            entity.setAdmins(admins);
            return this;
        }


        /**
         * Only providerName is required, so a provider with enableApi true but no apiUrl or
         * authkey still passes.
         */
        private boolean validate() {
            return this.entity.getProviderName() != null;
        }

        /**
         * Returns null on a missing name; the returned Provider is still the builder's instance
         * and keeps changing with later with-calls.
         */
        public Provider build() {
            if (validate()) {
                return this.entity;
            } else {
                return null;
            }
        }
    }
}
