/*
 * Describes the account's current status as a single record with id set to 1, stamped with the
 * time of construction.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.Date;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.model.Account;

public class StatusItemDto implements XmlRpcStruct {

    public Integer id;

    public Integer status_type_id;
    public String status_name;
    public Boolean status_is_auto;
    public Date status_time;

    public boolean is_active_now;

    public StatusItemDto(Account account) {
        this.id = 1;
        this.is_active_now = account.isEnabled();
        this.status_time = new Date();
        // Type id and name follow the same enabled flag: enabled gives 2 and "On", disabled gives
        // 1 and "Off".
        this.status_type_id = account.isEnabled() ? AccountInfoDto.ACCOUNT_ENABLED_STATUS_ID : AccountInfoDto.ACCOUNT_DISABLED_STATUS_ID;
        this.status_name = account.isEnabled() ? "On" : "Off";
        this.status_is_auto = true;
    }

}
