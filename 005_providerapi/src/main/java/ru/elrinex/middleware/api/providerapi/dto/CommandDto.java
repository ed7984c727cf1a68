package ru.elrinex.middleware.api.providerapi.dto;

/**
 * One DTO for every command kind; command names the kind and only its own fields are filled.
 * Dates are text, in the format of the mappers' DateMapper.
 */
public class CommandDto {
    public Integer id;
    public String command;

    public Integer device;
    public DeviceDto device_dto;

    public String created;
    public String post_time;
    public String ttl;
    public String readed;

    // user_message
    public String type;
    public String title;
    public String text;
    public Integer delay;

    // start_application
    public String application;

    // switch_to_channel
    public Integer channel;
    public ChannelDto channel_dto;
}
