package ru.elrinex.middleware.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.elrinex.middleware.AdminApi.unique;
import static ru.elrinex.middleware.AdminApi.ids;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.fasterxml.jackson.databind.JsonNode;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminTestBase;
import ru.elrinex.middleware.Application;
import ru.elrinex.middleware.services.audit.DwhService;
import ru.elrinex.middleware.services.report.ReportService;

/**
 * S16: rights holders and contracts; S17: viewing-stat records, read-only; S18: the reports, JSON
 * and XLSX.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class ReportAdminTest extends AdminTestBase {

    @Autowired private JdbcTemplate jdbc;
    @Autowired private DwhService dwhService;
    @Autowired private ReportService reportService;

    @Test
    public void rightHoldersAndTheirContractsAreListedEditedAndDeleted() {
        String u = unique();
        int studio = admin.create("/right_holder", "{\"rightholderName\":\"Studio " + u + "\"}");
        int other = admin.create("/right_holder", "{\"rightholderName\":\"Other " + u + "\"}");
        int first = admin.create("/right_holder_contract", "{\"contractNumber\":\"A-" + u + "\",\"contractDate\":\"2026-01-01T00:00:00Z\","
                + "\"rightholder\":{\"id\":" + studio + "}}");
        int second = admin.create("/right_holder_contract", "{\"contractNumber\":\"B-" + u + "\",\"rightholder\":{\"id\":" + studio + "}}");
        assertEquals("[" + studio + ", " + other + "]", "" + ids(admin.get("/right_holder?filter=_quick_search_filter_ like " + u + "&sort=rightholderName;desc")));
        assertEquals("[" + first + "]", "" + ids(admin.get("/right_holder_contract?filter=rightholder.id = " + studio + "&sort=contractNumber&limit=1")));
        assertEquals("Studio " + u, admin.get("/right_holder_contract/" + first).get("rightholder").get("rightholderName").asText());

        admin.post("/right_holder_contract", "{\"id\":" + second + ",\"contractNumber\":\"B2-" + u + "\",\"rightholder\":{\"id\":" + other + "}}");
        assertEquals("[" + second + "]", "" + ids(admin.get("/right_holder_contract?filter=rightholder.id = " + other)));
        admin.fails(HttpMethod.POST, "/right_holder_contract", "{\"contractNumber\":\"C-" + u + "\"}", "rightholder_id");
        admin.ok(HttpMethod.DELETE, "/right_holder_contract/" + second, null);
    }

    /** A provider with an enabled account subscribed to a tariff giving a channel of a right holder's contract. */
    private int[] lineup(String u) {
        int provider = admin.create("/provider", "{\"providerName\":\"rep " + u + "\",\"authkey\":\"r" + u + "\",\"enabled\":true}");
        int holder = admin.create("/right_holder", "{\"rightholderName\":\"Holder " + u + "\"}");
        int contract = admin.create("/right_holder_contract", "{\"contractNumber\":\"K-" + u + "\",\"rightholder\":{\"id\":" + holder + "}}");
        int channel = admin.create("/channel", "{\"displayName\":\"Rep " + u + "\",\"textName\":\"rep_" + u + "\",\"rightholderContract\":{\"id\":"
                + contract + "}}");
        int tarifTag = admin.create("/tarif_tag", "{\"name\":\"rep " + u + "\"}");
        int tarif = admin.create("/tarif", "{\"name\":\"rep " + u + "\",\"enabled\":true,\"tag\":{\"id\":" + tarifTag + "},\"provider\":{\"id\":"
                + provider + "}}");
        admin.create("/channel_tag", "{\"name\":\"rep " + u + "\",\"enabled\":true,\"channels\":[{\"id\":" + channel + "}],\"tarifs\":[{\"id\":"
                + tarif + "}]}");
        int account = admin.create("/account", "{\"@id\":1,\"login\":\"rep" + u + "\",\"fullname\":\"Rep " + u + "\",\"enabled\":true,"
                + "\"provider\":{\"id\":" + provider + "},\"accountSubscriptions\":[{\"account\":1,\"tarif\":{\"id\":" + tarif
                + "},\"start\":\"2026-01-01T00:00:00Z\"}]}");
        int device = admin.create("/device", "{\"uniqueId\":\"rep-" + u + "\",\"provider\":{\"id\":" + provider + "},\"account\":{\"id\":" + account + "}}");
        String stat = "INSERT INTO device_stat_channel (id, date_start, date_end, session_start, save_time, channel_id, device_id, video_frames)"
                + " VALUES (nextval('device_stat_channel_id_seq'), ?::timestamp, ?::timestamp, ?::timestamp, now(), ?, ?, ?)";
        jdbc.update(stat, "2026-05-01 10:00", "2026-05-01 10:30", "2026-05-01 10:00", channel, device, 100);
        jdbc.update(stat, "2026-05-02 10:00", "2026-05-02 10:10", "2026-05-02 10:00", channel, device, 200);
        return new int[]{provider, holder, channel, device};
    }

    @Test
    public void viewingStatRecordsAreListedButNeitherSavedNorDeleted() {
        String u = unique();
        int device = lineup(u)[3];
        JsonNode list = admin.get("/device_stat_channel?filter=device.id = " + device + "&sort=videoFrames;desc");
        assertEquals(2, list.get("totalLength").asInt());
        JsonNode top = list.get("data").get(0);
        assertEquals(200, top.get("videoFrames").asInt());
        assertEquals(1, admin.get("/device_stat_channel?filter=_quick_search_filter_ like rep-" + u + "&limit=1").get("data").size());
        int id = top.get("id").asInt();

        assertTrue(admin.post("/device_stat_channel", "{\"id\":" + id + ",\"videoFrames\":5}").isNull());
        admin.ok(HttpMethod.DELETE, "/device_stat_channel/" + id, null);
        assertEquals(200, admin.get("/device_stat_channel/" + id).get("videoFrames").asInt());
    }

    @Test
    public void reportsCountTheAccountsOfEachRightHoldersChannelAndTheViewing() throws IOException {
        String u = unique();
        int[] ids = lineup(u);
        dwhService.createPartitions();
        reportService.prepareReportData(OffsetDateTime.of(2026, 7, 1, 0, 0, 0, 0, ZoneOffset.UTC));
        reportService.prepareReportData(OffsetDateTime.of(2026, 8, 1, 0, 0, 0, 0, ZoneOffset.UTC));

        // The newest run is left out of the date lists.
        JsonNode dates = admin.get("/report/account/provider/date?providerId=" + ids[0]);
        assertEquals(1, dates.size());
        assertEquals("01.07.2026", dates.get(0).get("date").asText());

        String sheet = xlsx("report/account/provider?providerId=" + ids[0] + "&firstDayOfMonth=01.08.2026&exportType=XLSX");
        assertTrue(sheet, sheet.contains("K-" + u) && sheet.contains("Rep " + u));
        assertTrue(xlsx("report/account/right-holder?rightHolderId=" + ids[1] + "&firstDayOfMonth=01.07.2026&exportType=XLSX")
                .contains("rep " + u));
        assertTrue(admin.call(HttpMethod.GET, "/report/account/provider?providerId=" + ids[0] + "&firstDayOfMonth=2026-08-01&exportType=XLSX",
                null).getBody().contains("\"status\":500,\"message\":\"Text '2026-08-01' could not be parsed"));

        JsonNode views = admin.get("/report/channel?channelIds=" + ids[2] + "&dateStart=2026-05-01 00:00&dateEnd=2026-05-02 00:00").get("data");
        assertEquals(1, views.size());
        assertEquals("1|1800", views.get(0).get("view_count") + "|" + views.get(0).get("view_seconds"));
        assertTrue(admin.get("/report/device/type").get("data").size() > 0);
    }

    /** The shared strings of an XLSX answer. */
    private String xlsx(String path) throws IOException {
        ResponseEntity<byte[]> response = admin.file("/" + path);
        assertEquals("application/vnd.ms-excel", response.getHeaders().getContentType().toString());
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(response.getBody()))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().equals("xl/sharedStrings.xml")) {
                    return IOUtils.toString(zip, StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }
}
