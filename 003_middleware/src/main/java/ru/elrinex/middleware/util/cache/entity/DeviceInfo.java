/*
 * Serializable state kept for a remote device: the device itself, when it first connected, when it
 * was last seen online and its wsConnected flag. Callers update the device and timestamps through
 * setters, while the flag is fixed at construction.
 */
package ru.elrinex.middleware.util.cache.entity;

import java.io.Serializable;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import ru.elrinex.middleware.services.device.RemoteDevice;

public class DeviceInfo implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized forms be read back after recompiling, as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static fields are not serialized, so the logger is not part of the stored state.
     */
    private static final Logger logger = LogManager.getLogger();

    /**
     * As a non-transient field, the device must itself be serializable, or serializing a
     * DeviceInfo fails.
     */
    private RemoteDevice device;
    private Date firstConnect;
    private Date lastOnline;
    private boolean wsConnected;

    public DeviceInfo(RemoteDevice device, boolean wsConnected) {
        // Each timestamp gets its own Date set to the moment of construction, so changing one does
        // not change the other.
        this(device, new Date(), new Date(), wsConnected);
    }

    public DeviceInfo(RemoteDevice device, Date firstConnect, Date lastOnline, boolean wsConnected) {
        this.device = device;
        this.firstConnect = firstConnect;
        this.lastOnline = lastOnline;
        this.wsConnected = wsConnected;
    }

    public RemoteDevice getDevice() {
        return device;
    }

    public void setDevice(RemoteDevice device) {
        this.device = device;
    }

    public Date getFirstConnect() {
        return firstConnect;
    }

    public void setFirstConnect(Date firstConnect) {
        this.firstConnect = firstConnect;
    }

    public Date getLastOnline() {
        return lastOnline;
    }

    public void setLastOnline(Date lastOnline) {
        this.lastOnline = lastOnline;
    }

    /**
     * The flag has no setter, so a change in connection state needs a new DeviceInfo.
     */
    public boolean wsConnected() {
        return wsConnected;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "device=" + device +
                ", firstConnect=" + firstConnect +
                ", lastOnline=" + lastOnline +
                ", wsConnected=" + wsConnected +
                '}';
    }
}
