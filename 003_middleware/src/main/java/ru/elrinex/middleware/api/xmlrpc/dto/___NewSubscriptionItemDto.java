/*
 * Plain XML-RPC struct holding a start date and two Integer ids, tarif_group and tarif, as public
 * fields, with an empty constructor and one that sets all three.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.Date;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;

public class ___NewSubscriptionItemDto implements XmlRpcStruct {
    public Date date_start;
    public Integer tarif_group;
    public Integer tarif;

    public ___NewSubscriptionItemDto() {}

    public ___NewSubscriptionItemDto(Date date_start, Integer tarif_group, Integer tarif) {
        this.date_start = date_start;
        this.tarif_group = tarif_group;
        this.tarif = tarif;
    }
}
