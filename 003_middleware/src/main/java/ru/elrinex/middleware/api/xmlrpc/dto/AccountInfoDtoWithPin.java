package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;
import ru.elrinex.middleware.model.Account;

/**
 * New account created from mob app without bind to device(UUID) has PIN code.
 * This DTO sends this PIN to client app.
 * TODO: need make Account model filed for PIN code
 */
public class AccountInfoDtoWithPin extends AccountInfoDto implements XmlRpcStruct {

    public List<DeviceInfoDto> devices = new ArrayList<>();
    public String pin;

    /**
     * This always uses the non-infinity account constructor, so date_end is ten years ahead. The
     * devices list is never filled here.
     */
    public AccountInfoDtoWithPin(Account account, String pinCode) {
        super(account);
        pin = pinCode;
    }

}
