package ru.elrinex.middleware.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminApi;
import ru.elrinex.middleware.AdminTestBase;
import ru.elrinex.middleware.Application;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.repository.cache.ChannelCacheRepository;
import ru.elrinex.middleware.services.BackgroundTasks;
import ru.elrinex.middleware.services.filestorage.FileStorageService;

/**
 * The scheduled jobs: a changed channel reaches the channel cache in the next batch (B3), the daily
 * cleanup drops EPG older than every channel's depth (B8), and the report run fills the month's DWH
 * partition, which exists only once the run has created it (B9).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class BackgroundTasksTest extends AdminTestBase {

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private BackgroundTasks backgroundTasks;
    @Autowired
    private ChannelCacheRepository channelCacheRepository;
    @Autowired
    private ImageRepository imageRepository;
    @Autowired
    private FileStorageService fileStorageService;

    @Test
    public void changedChannelReachesChannelCache() {
        String u = AdminApi.unique();
        String channel = "\"textName\":\"c" + u + "\",\"enabled\":true";
        int id = admin.create("/channel", "{\"displayName\":\"Before " + u + "\"," + channel + "}");
        int number = jdbc.queryForObject("SELECT display_number FROM channel WHERE id = ?", Integer.class, id);
        channel += ",\"displayNumber\":" + number;
        AdminApi.waitFor("the new channel", () -> (number + " Before " + u).equals(channelCacheRepository.getChannelName(id)));
        admin.post("/channel", "{\"id\":" + id + ",\"displayName\":\"After " + u + "\"," + channel + "}");
        AdminApi.waitFor("the channel cache", () -> (number + " After " + u).equals(channelCacheRepository.getChannelName(id)));
    }

    @Test
    public void cleanupDropsEpgBeyondEveryChannelsDepth() {
        String u = AdminApi.unique();
        int channel = admin.create("/channel", "{\"displayName\":\"Clean " + u + "\",\"textName\":\"c" + u + "\",\"enabled\":true}");
        long now = System.currentTimeMillis();
        for (long start : new long[]{now - 400 * 86400000L, now}) {
            jdbc.update("INSERT INTO epg_event (id, auto, channel_id, start, stop, title) VALUES (nextval('epg_event_id_seq'), false, ?, ?, ?, ?)",
                    channel, new Timestamp(start), new Timestamp(start + 3600000L), new Date(start).toString());
        }
        Image image = new Image();
        image.setFileId(fileStorageService.store(new byte[1]));
        image.setWidth(1);
        image.setHeight(1);
        image.setSize(1);
        image = imageRepository.save(image);
        backgroundTasks.cleanup();
        assertEquals(Arrays.asList(new Date(now).toString()),
                jdbc.queryForList("SELECT title FROM epg_event WHERE channel_id = ?", String.class, channel));
        // an unused image goes, and its stored file with it once the delete is committed
        assertFalse(imageRepository.existsById(image.getId()));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM file_store WHERE id = ?", Integer.class, image.getFileId()));
    }

    @Test
    public void reportRunFillsTheMonthsPartition() {
        String u = AdminApi.unique();
        int provider = admin.create("/provider", "{\"providerName\":\"dwh-" + u + "\",\"enabled\":true}");
        int account = admin.create("/account", "{\"fullname\":\"DWH " + u + "\",\"login\":\"dwh-" + u
                + "\",\"enabled\":true,\"provider\":{\"id\":" + provider + "}}");

        backgroundTasks.prepareReports();
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM dwh_account_audit WHERE account_id = ?"
                + " AND event = 'CALCULATE' AND created = ?", Integer.class, account,
                Timestamp.from(LocalDate.now().atStartOfDay().toInstant(ZoneOffset.UTC))));
    }
}
