package ru.elrinex.middleware.api.admin.dto;

/**
 * Number of devices watching a channel now.
 */
public class ChannelsViewStat {

    private Integer id;
    private String channelName;
    private Integer viewersQty;

    public ChannelsViewStat() {
    }

    /**
     * An entry with no channel name and no viewers, used to fill a list up to its size.
     */
    public ChannelsViewStat(Integer id) {
        this(id, "", 0);
    }

    public ChannelsViewStat(Integer id, String channelName, Integer viewersQty) {
        this.id = id;
        this.channelName = channelName;
        this.viewersQty = viewersQty;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getViewersQty() {
        return viewersQty;
    }

    public void setViewersQty(Integer viewersQty) {
        this.viewersQty = viewersQty;
    }

    @Override
    public String toString() {
        return "ChannelsViewStat{id=" + id + ", channelName='" + channelName + "', viewersQty=" + viewersQty + "}";
    }
}
