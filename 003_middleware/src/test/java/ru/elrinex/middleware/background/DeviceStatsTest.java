package ru.elrinex.middleware.background;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminApi;
import ru.elrinex.middleware.Application;
import ru.elrinex.middleware.device.DeviceApiTestBase;

/**
 * B5 and B7: a device's first call registers it with a new device type and an online stat, and a
 * started view counts towards the admin home chart's top channels.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class DeviceStatsTest extends DeviceApiTestBase {

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    public void firstCallRegistersDeviceAndViewCountsTowardsTopChannels() {
        createProviderAndAccount(true);
        String mac = AdminApi.mac();
        String type = "tvip-" + AdminApi.unique();
        HttpHeaders headers = deviceHeaders(mac, null);
        headers.set("device-type", type);
        rest.exchange(url("/tvipapi/json/server_info.json"), HttpMethod.GET, new HttpEntity<>(headers), String.class);
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM device d JOIN device_type t ON t.id = d.device_type_id"
                + " JOIN device_stat_online s ON s.device_id = d.id WHERE d.unique_id = ? AND t.device_type = ? AND d.provider_id = ?",
                Integer.class, mac, type, provider.getId()));

        String token = register(mac);
        long now = System.currentTimeMillis() / 1000;
        device(mac, token, HttpMethod.POST, "messages.json", "{\"messages\":[{\"command\":\"channel_view_stat\",\"args\":{\"channel_id\":\""
                + channel.getId() + "\",\"session_begin\":\"" + now + "\",\"content_begin\":\"" + now + "\"}}]}");
        String top = ".*\\{\"id\":" + channel.getId() + ",\"channelName\":\"[^\"]*" + channel.getDisplayName() + "\",\"viewersQty\":1}.*";
        AdminApi.waitFor("top channels", () -> admin.get("/channel/channels/top/100000").toString().matches(top));
    }
}
