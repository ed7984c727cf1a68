/*
 * Builder for DeviceSubscription that adds the device link to the shared subscription builder and
 * tightens validation so a device is required.
 */
package ru.elrinex.middleware.proxy;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;

public class DeviceSubscriptionProxy extends AbstractSubscriptionProxy {

    public static Builder newBuilder() {
        return new DeviceSubscriptionProxy().new Builder();
    }

    public class Builder extends AbstractSubscriptionProxy.Builder<Builder, DeviceSubscription> {

        private Builder() {
            super(new DeviceSubscription());
        }

        public Builder withDevice(Device device) {
            this.entity.setDevice(device);
            return this;
        }

        /**
         * Requires the base fields, start and tariff, plus a device; if any one is missing, build
         * returns null.
         */
        @Override
        protected boolean validate() {
            return super.validate() && this.entity.getDevice() != null;
        }

        /**
         * Overridden only to return DeviceSubscription instead of the generic type.
         */
        @Override
        public DeviceSubscription build() {
            if(validate()) {
                return this.entity;
            }
            return null;
        }

    }

}
