/*
 * Describes one channel as plain public fields, with no behaviour. Only media is a nested object.
 * Every other field is a boxed number or a string, so any of them can be null when not set.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

public class ChannelDto {
    public Integer id;
    public String title;
    public Integer number;
    public String logo;
    public String url;
    public Integer age_group_id;
    public String tshift_proto;
    public Integer tshift_depth;
    public String tshift_base_url;
    public Integer tshift_cas_config_id;
    public Integer cas_config_id;
    public MediaDto media;
}
