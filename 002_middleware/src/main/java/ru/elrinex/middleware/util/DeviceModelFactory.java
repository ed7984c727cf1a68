/*
 * Builds Device models, either a new one from its three identifying parts or a field-by-field copy
 * of an existing device.
 */
package ru.elrinex.middleware.util;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Provider;

public class DeviceModelFactory {
    /**
     * Only account, provider and unique id are set; every other property keeps the value a new
     * Device starts with.
     */
    public static Device create(Account account, Provider provider, String uniqueId) {
        Device device = new Device();
        device.setAccount(account);
        device.setProvider(provider);
        device.setUniqueId(uniqueId);
        return device;
    }

    /**
     * Transfers thirteen properties through getters and setters; any Device property not listed
     * here is not carried over. A null originalDevice throws NullPointerException on the first
     * getter.
     */
    public static Device copy(Device originalDevice) {
        Device newDevice = new Device();
        newDevice.setAccount(originalDevice.getAccount());
        newDevice.setProvider(originalDevice.getProvider());
        newDevice.setUniqueId(originalDevice.getUniqueId());
        newDevice.setAuthkey(originalDevice.getAuthkey());
        newDevice.setDeviceType(originalDevice.getDeviceType());
        newDevice.setLanguage(originalDevice.getLanguage());
        newDevice.setIpaddr(originalDevice.getIpaddr());
        newDevice.setOperationSystem(originalDevice.getOperationSystem());
        newDevice.setUdpxyAddr(originalDevice.getUdpxyAddr());
        newDevice.setUseNat(originalDevice.getUseNat());
        newDevice.setLastFwVer(originalDevice.getLastFwVer());
        newDevice.setWsConnected(originalDevice.getWsConnected());
        newDevice.setMacAddress(originalDevice.getMacAddress());
        return newDevice;
    }


}
