/*
 * Fluent builder for Account entities. newBuilder creates a fresh Account, each with-method sets
 * one field on it and returns the same builder for chaining, and build hands the account back only
 * when its full name and provider are set, otherwise null. Because Builder is an inner class,
 * newBuilder first creates an otherwise empty AccountProxy to serve as its enclosing instance.
 */
package ru.elrinex.middleware.proxy;

import java.util.List;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.AccountTag;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.vod.VodAccountTag;

public class AccountProxy {

    /**
     * Each call yields an independent builder wrapping its own new Account.
     */
    public static Builder newBuilder() {
        return new AccountProxy().new Builder();
    }

    public class Builder {

        /**
         * Changed in place by every with-method; build returns this same instance, so with-calls
         * made after build still change the returned account.
         */
        private Account account;

        private Builder() {
            this.account = new Account();
        }

        public Builder withId(Integer id) {
            this.account.setId(id);
            return this;
        }

        public Builder withLogin(String login) {
            this.account.setLogin(login);
            return this;
        }

        public Builder withRemoteCustomField(String remoteCustomField) {
            this.account.setRemoteCustomField(remoteCustomField);
            return this;
        }

        public Builder withFullname(String fullname) {
            this.account.setFullname(fullname);
            return this;
        }

        /**
         * Passes the value straight to the entity; the builder itself does no hashing.
         */
        public Builder withPinMd5(String pinMd5) {
            this.account.setPinMd5(pinMd5);
            return this;
        }

        public Builder withContractInfo(String contractInfo) {
            this.account.setContractInfo(contractInfo);
            return this;
        }

        public Builder withMainAddress(String mainAddress) {
            this.account.setMainAddress(mainAddress);
            return this;
        }

        public Builder withAccountDesc(String accountDesc) {
            this.account.setAccountDesc(accountDesc);
            return this;
        }

        public Builder withProvider(Provider provider) {
            this.account.setProvider(provider);
            return this;
        }

        /**
         * Primitive parameter, so this method cannot store null; if it is never called, the entity
         * keeps its own default.
         */
        public Builder withEnabled(boolean enabled) {
            this.account.setEnabled(enabled);
            return this;
        }

        /**
         * Boxed and passed through with no range check, so null, zero or negative limits all reach
         * the entity.
         */
        public Builder withDeviceCountLimit(Integer deviceCountLimit) {
            this.account.setDeviceCountLimit(deviceCountLimit);
            return this;
        }

        public Builder withDevices(List<Device> devices) {
            this.account.setDevices(devices);
            return this;
        }

        public Builder withAccountSubscriptions(List<AccountSubscription> accountSubscriptions) {
            this.account.setAccountSubscriptions(accountSubscriptions);
            return this;
        }

        public Builder withVodAccountTags(List<VodAccountTag> vodAccountTags) {
            this.account.setVodAccountTags(vodAccountTags);
            return this;
        }

        public Builder withAccountTags(List<AccountTag> accountTags) {
            this.account.setAccountTags(accountTags);
            return this;
        }

        /**
         * Login is not required, so an account with a full name and provider but no login still
         * builds.
         */
        private boolean validate() {
            return this.account.getFullname() != null &&
                    this.account.getProvider() != null;
        }

        /**
         * Example: newBuilder().withFullname("A").build() returns null because the provider was
         * never set.
         */
        public Account build() {
            if(validate()) {
                return this.account;
            }
            return null;
        }

    }

}
