/*
 * Serializable snapshot of the attributes a connecting device reports, held as strings, an integer
 * and a boolean rather than entity references. It can be filled through setters or built from a
 * persisted Device, whose language, device type and provider are reduced to a code, a type name
 * and an id. Equality and hashing use the same nine fields and leave out language, so two
 * snapshots that differ only in language are equal. toString prints six of the fields.
 */
package ru.elrinex.middleware.services.device;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Language;
import ru.elrinex.middleware.model.Provider;

public class RemoteDevice implements Serializable {

    /**
     * A fixed id replaces the one the JVM would derive from the class shape, so serialized
     * instances stay readable after recompiling as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String  uniqueId;
    /**
     * Holds the type name as text, not the DeviceType entity; the mapper resolves the entity from
     * this name or creates it.
     */
    private String  deviceType;
    /**
     * Holds the provider id, not the entity; it is null when the source device had no provider.
     */
    private Integer providerId;
    private String  operationSystem;
    private String  firmwareVersion;
    private String  udpxyAddress;
    /**
     * Primitive that defaults to false; the Device constructor keeps that value when the source
     * reports null.
     */
    private boolean useNat = false;
    /**
     * Holds a language code. It is not part of equals or hashCode.
     */
    private String  language;
    private String  remoteAddr;
    private String  macAddress;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getProviderId() {
        return providerId;
    }

    public void setProviderId(Integer providerId) {
        this.providerId = providerId;
    }

    public String getOperationSystem() {
        return operationSystem;
    }

    public void setOperationSystem(String operationSystem) {
        this.operationSystem = operationSystem;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getUdpxyAddress() {
        return udpxyAddress;
    }

    public void setUdpxyAddress(String udpxyAddress) {
        this.udpxyAddress = udpxyAddress;
    }

    public boolean isUseNat() {
        return useNat;
    }

    public void setUseNat(boolean useNat) {
        this.useNat = useNat;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getRemoteAddr() {
        return remoteAddr;
    }

    public void setRemoteAddr(String remoteAddr) {
        this.remoteAddr = remoteAddr;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public String toString() {
        // Omits udpxyAddress, useNat, language and remoteAddr, so log lines built from this string
        // never show them.
        return "uniqueId='" + uniqueId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", providerId=" + providerId +
                ", operationSystem='" + operationSystem + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass is never equal to a plain
        // RemoteDevice.
        if (o == null || getClass() != o.getClass()) return false;
        RemoteDevice that = (RemoteDevice) o;
        return Objects.equals(uniqueId, that.uniqueId) &&
                Objects.equals(deviceType, that.deviceType) &&
                Objects.equals(providerId, that.providerId) &&
                Objects.equals(macAddress, that.macAddress) &&
                Objects.equals(operationSystem, that.operationSystem) &&
                Objects.equals(firmwareVersion, that.firmwareVersion) &&
                Objects.equals(udpxyAddress, that.udpxyAddress) &&
                Objects.equals(useNat, that.useNat) &&
                Objects.equals(remoteAddr, that.remoteAddr);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal snapshots get equal hashes.
        return Objects.hash(
                uniqueId,
                deviceType,
                providerId,
                operationSystem,
                firmwareVersion,
                udpxyAddress,
                useNat,
                remoteAddr,
                macAddress
        );
    }

    /**
     * Leaves every field null except useNat, which stays false; used when the fields are filled
     * through setters.
     */
    public RemoteDevice() {
    }

    public RemoteDevice(Device device) {
        // Fails at once with this message instead of with a bare NullPointerException on the first
        // getter.
        Objects.requireNonNull(device, "Remote device cannot be created, device must be not null");
        this.uniqueId = device.getUniqueId();
        this.operationSystem = device.getOperationSystem();
        this.firmwareVersion = device.getLastFwVer();
        this.udpxyAddress = device.getUdpxyAddr();
        // Device reports useNat as a Boolean; unboxing null would throw, so a null value keeps the
        // false default.
        final Boolean useNat = device.getUseNat();
        if (useNat != null) {
            this.useNat = useNat;
        }
        this.remoteAddr = device.getIpaddr();
        this.macAddress = device.getMacAddress();
        final Language language = device.getLanguage();
        // Locale.ENGLISH.getLanguage() yields "en", which becomes the fallback code when the
        // device has no language.
        this.language = language == null ? Locale.ENGLISH.getLanguage() : language.getCode();
        final DeviceType deviceType = device.getDeviceType();
        // A missing device type or provider gives a null name or id here instead of throwing.
        this.deviceType = deviceType == null ? null : deviceType.getDeviceType();
        final Provider provider = device.getProvider();
        this.providerId = provider == null ? null : provider.getId();
    }

}
