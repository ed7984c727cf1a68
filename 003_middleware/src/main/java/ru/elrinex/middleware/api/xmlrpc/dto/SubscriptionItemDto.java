/*
 * Turns a subscription into the struct listed under a device. It fills tarif and group details, a
 * fixed monthly charge and the start and end dates, and, for device subscriptions, the device's
 * comment and IP address.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

import ru.elrinex.middleware.api.xmlrpc.LegacyConstants;
import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.model.AbstractSubscription;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.Tarif;

public class SubscriptionItemDto implements XmlRpcStruct {
    public boolean is_main;
    public String tarif_groupname;
    public Integer tarif_id;
    public String tarif_name;
    public String charge_period;
    public Double charge_price;
    public Date date_start;
    public Date date_end;
    public Boolean is_active;
    public String device_desc;
    public String remote_addr;

    public SubscriptionItemDto() {

    }

    public SubscriptionItemDto(AbstractSubscription subscription, boolean isInfinityEnabled) {
        Tarif tarif = subscription.getTarif();
        // Without a tarif, placeholder names and LegacyConstants.NO_TARIF_ID are used, and is_main
        // is false.
        if (tarif != null) {
            tarif_groupname = tarif.getTag().getName();
            is_main = tarif.getTag().isMain();
            tarif_id = tarif.getId();
            tarif_name = tarif.getName();
        } else {
            tarif_groupname = "No tarif tag";
            is_main = false;
            tarif_id = LegacyConstants.NO_TARIF_ID;
            tarif_name = "No tarif";
        }
        charge_period = "1 mon";
        charge_price = LegacyConstants.TARIF_CHARGE_PRICE;
        Date now = new Date();
        Date startDate = subscription.getStart();
        // A missing start date becomes the time of construction.
        this.date_start = startDate == null ? now : startDate;
        Date endDate = subscription.getStop();
        // A null stop means open-ended: with the flag set the end is an InfinityDateDto, otherwise
        // now plus ten years. A stop date that is set is used as it is.
        this.date_end = endDate == null ? isInfinityEnabled ? new InfinityDateDto() : DateUtils.addYears(now, 10) : endDate;
        is_active = subscription.checkIsActive();
        // Only a DeviceSubscription has a device to describe. Other kinds get empty strings, and a
        // null comment or IP address also becomes an empty string.
        if (subscription instanceof DeviceSubscription) {
            Device device = ((DeviceSubscription)subscription).getDevice();
            String comment = device.getComment();
            String ipAddr = device.getIpaddr();
            device_desc = comment == null ? "" : comment;
            remote_addr = ipAddr == null ? "" : ipAddr;
        } else {
            device_desc = "";
            remote_addr = "";
        }
    }

}
