/*
 * Builds one tarif history entry from a device subscription. Missing dates are filled in, activity
 * is judged against the current time, and tarif group details fall back to zero or empty
 * placeholders when no tarif is set.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.Date;

import ru.elrinex.middleware.api.xmlrpc.LegacyConstants;
import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.Tarif;

public class TarifHistoryItemDto implements XmlRpcStruct {
    public Integer set_id;
    public Date set_date_start;
    public Date set_date_end;
    public Boolean is_active;
    public Integer tarif_group_id;
    public String tarif_group_name;
    public Integer tarif_id;
    public String tarif_name;
    public String charge_period;
    public Double charge_price = 0d;

    public TarifHistoryItemDto() {
    }

    public TarifHistoryItemDto(DeviceSubscription subscription) {
        set_id = subscription.getId();
        Date now = new Date();
        Date startDate = subscription.getStart();
        // A missing start becomes now; a missing stop becomes an InfinityDateDto, with no flag to
        // choose ten years instead.
        set_date_start = startDate == null ? now : subscription.getStart();
        Date endDate = subscription.getStop();
        set_date_end = endDate == null ? new InfinityDateDto() : subscription.getStop();
        // Active when now is on or after the start and, if a stop is set, on or before it, both
        // bounds inclusive. A null start is active at once, since the start then equals now.
        is_active = now.getTime() >= set_date_start.getTime() && (subscription.getStop() == null || now.getTime() <= subscription.getStop().getTime());
        Tarif tarif = subscription.getTarif();
        if (subscription.getTarif() != null) {
            tarif_group_id = tarif.getTag().getId();
            tarif_group_name = tarif.getTag().getName();
            tarif_id = tarif.getId();
            tarif_name = tarif.getName();
        } else {
            tarif_group_id = 0;
            tarif_group_name = "";
            tarif_id = 0;
            tarif_name = "";
        }
        charge_period = "1 mon";
        charge_price = LegacyConstants.TARIF_CHARGE_PRICE;
    }

}
