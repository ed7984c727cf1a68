package ru.elrinex.middleware.api.providerapi.dto;

public class ChannelsViewStatDto {
    public Integer id;
    public String channelName;
    public Integer viewersQty;
}
