/*
 * Builds the status response for an account: one current status record, plus the two status types
 * a client can see, "On" with id 2 and access enabled and "Off" with id 1 and access disabled.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.model.Account;

public class StatusInfoDto implements XmlRpcStruct {

    public List<StatusItemDto> status_records = new ArrayList<>();
    public List<StatusTypeDto> available_statustypes = new ArrayList<>();

    public StatusInfoDto(Account account) {
        StatusItemDto statusItemDto = new StatusItemDto(account);
        status_records.add(statusItemDto);
        available_statustypes.add(
                new StatusTypeDto(AccountInfoDto.ACCOUNT_ENABLED_STATUS_ID, "On", true)
        );
        available_statustypes.add(
                new StatusTypeDto(AccountInfoDto.ACCOUNT_DISABLED_STATUS_ID, "Off", false)
        );
    }

}
