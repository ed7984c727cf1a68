package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.model.AbstractSubscription;
import ru.elrinex.middleware.model.Device;

/**
 * Class represents DTO for provider web services
 * response contains single settopbox description
 */
public class DeviceInfoDto implements XmlRpcStruct {

    // device id
    public Integer id;

    // tvip device id (UID, dev_sn, mac)
    public String mac_addr;

    // type description for tech-support
    public String device_type;

    // device start date (always the epoch)
    public Date date_start;

    // subscription works until
    public Date date_end;

    // if device enable in billing system
    public Boolean is_active;

    // if devices allowed to install beta fw
    public Boolean allow_beta_fw;

    // list of active subscriptions on device
    public List<SubscriptionItemDto> subscription = new ArrayList<>();

    public DeviceInfoDto() {
    }

    public DeviceInfoDto(Device device) {
        this(device, false);
    }

    /**
     * The device type is "" when absent. The start date is the epoch. is_active comes from
     * checkAccountEnabled rather than a device flag. allow_beta_fw is always false.
     */
    public DeviceInfoDto(Device device, boolean isInfinityEnabled) {
        id = device.getId();
        mac_addr = device.getUniqueId();
        device_type = device.getDeviceType() != null ? device.getDeviceType().getDeviceType() : "";
        date_start = new Date();
        date_start.setTime(0);
        date_end = isInfinityEnabled ? new InfinityDateDto() : DateUtils.addYears(new Date(), 10);
        is_active = device.checkAccountEnabled();
        allow_beta_fw = false;
        // Only subscriptions passing checkIsActive are listed. Each one uses the same infinity
        // flag as the device.
        device.getDeviceSubscriptions().stream()
                .filter(AbstractSubscription::checkIsActive)
                .forEach(deviceSubscription -> subscription.add(new SubscriptionItemDto(deviceSubscription, isInfinityEnabled)));
    }

}
