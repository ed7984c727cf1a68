package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

import ru.elrinex.middleware.api.xmlrpc.LegacyConstants;
import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.model.Tarif;

public class TarifItemDto implements XmlRpcStruct  {

    // tarif id
    public Integer id;

    // date start work tarif for client
    public Date date_start;

    // date when tarif no longer work
    public Date date_end;

    // tarif name
    public String tarif_name;

    // tarif price. look to charge_period
    public Double charge_price;

    // how often will charged
    public String charge_period;

    // charge info to mon
    public Double charge_info_per_month;

    // charge info to day
    public Double charge_info_per_day;

    // dependent tarifs
    public List<Integer> allow_additionals = new ArrayList<>();

    // is selected this tarif by specify account
    public Boolean is_selected;

    public TarifItemDto() {

    }

    public TarifItemDto(Tarif tarif) {
        this(tarif, false);
    }

    /**
     * The dates do not come from the tarif: the start is the epoch and the end is ten years ahead,
     * with no infinity option. The monthly and daily charge info both equal the same constant
     * price.
     */
    public TarifItemDto(Tarif tarif, boolean isSelected) {
        id = tarif.getId();
        date_start = new Date(0);
        date_end = DateUtils.addYears(new Date(), 10);
        tarif_name = tarif.getName();
        charge_price = LegacyConstants.TARIF_CHARGE_PRICE;
        charge_period = "1 mon";
        charge_info_per_month = LegacyConstants.TARIF_CHARGE_PRICE;
        charge_info_per_day = LegacyConstants.TARIF_CHARGE_PRICE;
        is_selected = isSelected;
        // Only the ids of the allowed additional tarifs are sent.
        tarif.getAllowedAdditionalTarifs().forEach(additionalTarif -> allow_additionals.add(additionalTarif.getId()));
    }
}
