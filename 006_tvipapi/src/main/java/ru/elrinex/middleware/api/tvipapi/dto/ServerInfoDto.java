/*
 * Holds server information together with a nested PollDto. The primitive fields default to 0 or
 * false, so unlike the boxed fields of the other DTOs they can never be null. The full constructor
 * copies each argument into its field, while the empty one leaves service_provider and poll null.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

public class ServerInfoDto {
    public int proto_version = 0;
    public String service_provider;
    public int server_time = 0;
    public boolean auth = false;
    public int channel_list_update_interval = 0;
    public PollDto poll;

    public ServerInfoDto() {
    }

    public ServerInfoDto(int proto_version, String service_provider, int server_time, boolean auth,
                         int channel_list_update_interval, PollDto poll) {
        this.proto_version = proto_version;
        this.service_provider = service_provider;
        this.server_time = server_time;
        this.auth = auth;
        this.channel_list_update_interval = channel_list_update_interval;
        this.poll = poll;
    }
}
