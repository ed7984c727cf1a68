/*
 * Fluent builder for DeviceType entities that returns the built type only when its deviceType name
 * string is set, otherwise null.
 */
package ru.elrinex.middleware.proxy;

import java.util.List;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;

public class DeviceTypeProxy {

    public static Builder newBuilder() {
        return new DeviceTypeProxy().new Builder();
    }

    public class Builder {

        private DeviceType deviceType;

        private Builder() {
            this.deviceType = new DeviceType();
        }

        public Builder withId(Integer id) {
            this.deviceType.setId(id);
            return this;
        }

        /**
         * Sets the name string, the only field that validation requires.
         */
        public Builder withDeviceType(String deviceType) {
            this.deviceType.setDeviceType(deviceType);
            return this;
        }

        public Builder withDevices(List<Device> devices) {
            this.deviceType.setDevices(devices);
            return this;
        }

        /**
         * Primitive flag; if never called, the entity's own default stays.
         */
        public Builder withAllowQuickDeviceBind(boolean allowQuickDeviceBind) {
            this.deviceType.setAllowQuickDeviceBind(allowQuickDeviceBind);
            return this;
        }

        private boolean validate() {
            return this.deviceType.getDeviceType() != null;
        }

        /**
         * Returns null when no name was given; id, devices and the quick-bind flag are optional.
         */
        public DeviceType build() {
            if(validate()) {
                return this.deviceType;
            }
            return null;
        }

    }

}
