package ru.elrinex.middleware.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminApi;
import ru.elrinex.middleware.AdminTestBase;
import ru.elrinex.middleware.Application;
import ru.elrinex.middleware.services.cas.CasSender;
import ru.elrinex.middleware.stubs.CasKeyServer;

/**
 * B1: a key server told of the start subscribes, then receives each changed resource, signed with
 * its key; what it fails to take is sent again by the CAS sender's schedule.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class CasSenderTest extends AdminTestBase {

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private CasSender casSender;
    @LocalServerPort
    private int port;

    private CasKeyServer cas;
    private Integer casServerId;

    @Before
    public void setUp() throws IOException {
        String u = AdminApi.unique();
        cas = new CasKeyServer(0, "cas-" + u, "key-" + u, "http://localhost:" + port);
        casServerId = admin.create("/cas_server", "{\"name\":\"cas-" + u + "\",\"authKey\":\"key-" + u
                + "\",\"remoteAddress\":\"" + cas.getUrl() + "\",\"enabled\":true}");
        AdminApi.waitFor("subscription", () -> cas.getReceived().contains("/api/drm/subscribe 204"));
    }

    @After
    public void tearDown() {
        admin.delete("/cas_server/" + casServerId);
        cas.close();
    }

    @Test
    public void deletedChannelReachesSubscribedKeyServer() {
        String update = "/update/" + deleteNewChannel() + "/content";
        AdminApi.waitFor(update, () -> cas.getReceived().contains(update));
    }

    @Test
    public void failedSendIsRetriedBySchedule() throws InterruptedException {
        cas.setAvailable(false);
        int channel = deleteNewChannel();
        String rows = "SELECT COUNT(*) FROM cas_command WHERE resource_id = '" + channel + "' AND resource_name = 'content'";
        AdminApi.waitFor("a kept command", () -> jdbc.queryForObject(rows, Integer.class) == 1);
        Thread.sleep(500);
        assertEquals(Integer.valueOf(1), jdbc.queryForObject(rows, Integer.class));

        cas.setAvailable(true);
        casSender.onScheduler();
        assertTrue(cas.getReceived().contains("/update/" + channel + "/content"));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject(rows, Integer.class));
    }

    private int deleteNewChannel() {
        String u = AdminApi.unique();
        int channel = admin.create("/channel", "{\"displayName\":\"CAS " + u + "\",\"textName\":\"cas" + u
                + "\",\"enabled\":true}");
        admin.delete("/channel/" + channel);
        return channel;
    }
}
