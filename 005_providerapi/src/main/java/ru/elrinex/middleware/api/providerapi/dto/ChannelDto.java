package ru.elrinex.middleware.api.providerapi.dto;

public class ChannelDto {
    public Integer id;
    public String name;
    public String text_name;
    public String display_number;
    public String logo_url;
    public Integer time_shift_depth;
    public Boolean enabled;
}
