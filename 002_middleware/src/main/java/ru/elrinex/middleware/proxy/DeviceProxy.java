/*
 * Fluent builder for Device entities, holding network data, identity, type, account and provider
 * links, language, subscriptions and tags. Each with-method writes one field on a fresh Device and
 * returns the builder, and build returns the device only when uniqueId is set, otherwise null.
 */
package ru.elrinex.middleware.proxy;

import java.util.Date;
import java.util.List;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.DeviceTag;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Language;
import ru.elrinex.middleware.model.Provider;

public class DeviceProxy {

    public static Builder newBuilder() {
        return new DeviceProxy().new Builder();
    }

    public class Builder {

        /**
         * The device being assembled; build returns this same instance rather than a copy made by
         * the builder.
         */
        private Device device;

        private Builder() {
            this.device = new Device();
        }

        public Builder withId(Integer id) {
            this.device.setId(id);
            return this;
        }

        public Builder withIpaddr(String ipaddr) {
            this.device.setIpaddr(ipaddr);
            return this;
        }

        public Builder withUniqueId(String uniqueId) {
            this.device.setUniqueId(uniqueId);
            return this;
        }

        public Builder withMacAddress(String macAddress) {
            this.device.setMacAddress(macAddress);
            return this;
        }

        public Builder withLastOnline(Date lastOnline) {
            this.device.setLastOnline(lastOnline);
            return this;
        }

        public Builder withLastFwVer(String lastFwVer) {
            this.device.setLastFwVer(lastFwVer);
            return this;
        }

        public Builder withFirstOnline(Date firstOnline) {
            this.device.setFirstOnline(firstOnline);
            return this;
        }

        /**
         * Boxed Boolean, so null can be stored here, unlike the primitive flags on other builders.
         */
        public Builder withUseNat(Boolean useNat) {
            this.device.setUseNat(useNat);
            return this;
        }

        public Builder withOperationSystem(String operationSystem) {
            this.device.setOperationSystem(operationSystem);
            return this;
        }

        public Builder withUdpxyAddr(String udpxyAddr) {
            this.device.setUdpxyAddr(udpxyAddr);
            return this;
        }

        public Builder withDeviceType(DeviceType deviceType) {
            this.device.setDeviceType(deviceType);
            return this;
        }

        /**
         * Stores the key as given; the builder neither generates nor checks it.
         */
        public Builder withAuthkey(String authkey) {
            this.device.setAuthkey(authkey);
            return this;
        }

        public Builder withComment(String comment) {
            this.device.setComment(comment);
            return this;
        }

        /**
         * The parameter named WSConnected feeds the entity's setWsConnected; the boxed type lets
         * null through.
         */
        public Builder withWSConnected(Boolean WSConnected) {
            this.device.setWsConnected(WSConnected);
            return this;
        }

        public Builder withProvider(Provider provider) {
            this.device.setProvider(provider);
            return this;
        }

        public Builder withAccount(Account account) {
            this.device.setAccount(account);
            return this;
        }

        public Builder withLanguage(Language language) {
            this.device.setLanguage(language);
            return this;
        }

        public Builder withDeviceSubscriptions(List<DeviceSubscription> deviceSubscriptions) {
            this.device.setDeviceSubscriptions(deviceSubscriptions);
            return this;
        }

        public Builder withDeviceTags(List<DeviceTag> deviceTags) {
            this.device.setDeviceTags(deviceTags);
            return this;
        }

        /**
         * uniqueId is the only required field; a device with no account, provider or type still
         * builds.
         */
        private boolean validate() {
            return this.device.getUniqueId() != null;
        }

        /**
         * Example: newBuilder().withMacAddress(m).build() returns null because uniqueId is
         * missing.
         */
        public Device build() {
            if(validate()) {
                return this.device;
            }
            return null;
        }

    }

}
