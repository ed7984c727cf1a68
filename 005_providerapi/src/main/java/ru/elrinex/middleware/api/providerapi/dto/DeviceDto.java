package ru.elrinex.middleware.api.providerapi.dto;

/**
 * first_online and last_online are dates as text, in the format of the mappers' DateMapper.
 */
public class DeviceDto {
    public Integer id;
    public String unique_id;
    public String mac;
    public String ipaddr;
    public String operation_system;
    public String last_fw_ver;
    public String udpxy_addr;
    public Boolean use_nat;
    public String first_online;
    public String last_online;

    public Integer provider;
    public ProviderDto provider_dto;
    public Integer account;
    public AccountDto account_dto;
    public Integer device_type;
    public DeviceTypeDto device_type_dto;
}
