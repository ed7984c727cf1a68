/*
 * Extends the account description with one DeviceInfoDto per device of the account, passing the
 * same infinity flag so that device and subscription end dates follow the account's setting.
 */
package ru.elrinex.middleware.api.xmlrpc.dto;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.model.Account;

public class AccountInfoDtoWithDevices extends AccountInfoDto {
    public List<DeviceInfoDto> devices = new ArrayList<>();

    public AccountInfoDtoWithDevices() {

    }

    public AccountInfoDtoWithDevices(Account account) {
        this(account, false);
    }

    public AccountInfoDtoWithDevices(Account account, boolean isInfinityEnabled) {
        super(account, isInfinityEnabled);
        account.getDevices().forEach(device -> devices.add(new DeviceInfoDto(device, isInfinityEnabled)));
    }
}
