package ru.elrinex.middleware.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static ru.elrinex.middleware.AdminApi.ids;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.fasterxml.jackson.databind.JsonNode;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminApi;
import ru.elrinex.middleware.AdminTestBase;
import ru.elrinex.middleware.Application;
import ru.elrinex.middleware.epg.EpgImportService;
import ru.elrinex.middleware.epg.protocol.EpgSourceProtocolResult;
import ru.elrinex.middleware.epg.protocol.EpgSourceXmlTvProtocol;
import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.repository.EpgSourceRepository;
import ru.elrinex.middleware.stubs.FileServer;

/**
 * B2 and S10: XMLTV sources over HTTP and FTP, imported from the admin API and from the schedule,
 * merged into the mapped channel's EPG; their source channels, events and import status.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class EpgImportTest extends AdminTestBase {

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private EpgImportService epgImportService;
    @Autowired
    private EpgSourceRepository epgSourceRepository;
    @Autowired
    private EpgSourceXmlTvProtocol xmlTvProtocol;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FileServer http;
    private final String u = AdminApi.unique();

    @Before
    public void setUp() throws IOException {
        http = new FileServer(0, folder.getRoot().toPath());
    }

    @After
    public void tearDown() {
        http.close();
    }

    @Test
    public void importsPlainGzZipAndTarGzOverHttp() throws IOException {
        Path dir = folder.getRoot().toPath();
        Files.write(dir.resolve("tv.xml"), xmltv("xml-" + u, 1, "A"));
        gzip(dir.resolve("tv.xml.gz"), xmltv("gz-" + u, 1, "A"));
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(dir.resolve("tv.zip")))) {
            zip.putNextEntry(new ZipEntry("tv.xml"));
            zip.write(xmltv("zip-" + u, 1, "A"));
        }
        ByteArrayOutputStream tar = new ByteArrayOutputStream();
        try (TarArchiveOutputStream out = new TarArchiveOutputStream(tar)) {
            byte[] xml = xmltv("tar-" + u, 1, "A");
            TarArchiveEntry entry = new TarArchiveEntry("tv.xml");
            entry.setSize(xml.length);
            out.putArchiveEntry(entry);
            out.write(xml);
            out.closeArchiveEntry();
        }
        gzip(dir.resolve("tv.tar.gz"), tar.toByteArray());

        for (String file : Arrays.asList("tv.xml", "tv.xml.gz", "tv.zip", "tv.tar.gz")) {
            createSource(http.getUrl() + "/" + file, true);
        }
        for (String type : Arrays.asList("xml", "gz", "zip", "tar")) {
            awaitSourceChannel(type + "-" + u);
        }
    }

    @Test
    public void ftpImportMergesWithinDepthReplacesChangedEpgAndBumpsVersion() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("epg");
        user.setPassword("secret");
        user.setHomeDirectory(folder.getRoot().getAbsolutePath());
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        factory.getUserManager().save(user);
        FtpServer ftp = factory.createServer();
        ftp.start();
        try {
            Path file = folder.getRoot().toPath().resolve("tv.xml");
            // An event a month old lies before the channel's merge window (EPG_MERGE_DEPTH_INTERVAL days).
            // a rating at the end of a title is taken off; one unknown rating gets one age group
            Files.write(file, xmltv("ftp-" + u, -720, "Old", 1, "News (17+)", 2, "Film (17+)"));
            assertTrue(admin.get("/epg_source/types").toString().contains("XMLTV"));
            int source = createSource("ftp://epg:secret@localhost:" + port + "/tv.xml", true);
            int sourceChannel = awaitSourceChannel("ftp-" + u);
            int channel = admin.create("/channel", "{\"displayName\":\"EPG " + u + "\",\"textName\":\"epg" + u
                    + "\",\"enabled\":true,\"epgSourceChannel\":{\"id\":" + sourceChannel + "}}");
            int version = configurationService.getEpgVersion();

            assertEquals(sourceChannel, ids(admin.get("/epg_source_channel?filter=source.id = " + source)).get(0).intValue());
            assertEquals(sourceChannel, ids(admin.get("/epg_source_channel?filter=_quick_search_filter_ like ftp-" + u)).get(0).intValue());

            admin.get("/epg_source/" + source + "/start?force=true");
            awaitTitles(channel, "News ", "Film ");
            assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM age_group WHERE age = 17", Integer.class));
            AdminApi.waitFor("a new EPG version", () -> configurationService.getEpgVersion() > version);
            JsonNode last = admin.get("/epg?filter=channel.id = " + channel + "&sort=start;desc&limit=1");
            assertEquals(1, last.get("data").size());
            assertEquals("Film ", last.get("data").get(0).get("title").asText());
            assertEquals(source, admin.get("/epg_source/" + source + "/status").get("epgSourceId").asInt());
            assertTrue(admin.get("/epg_source/status").toString().contains("\"epgSourceId\":" + source));
            assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM epg_source_event e JOIN epg_source_channel c"
                    + " ON c.id = e.epg_source_channel_id WHERE c.source_channel_id = ? AND e.title = 'Old'", Integer.class, "ftp-" + u));

            Files.write(file, xmltv("ftp-" + u, 1, "News", 2, "Concert"));
            admin.get("/epg_source/" + source + "/start?force=false");
            awaitTitles(channel, "News", "Concert");
            admin.get("/epg_source/" + source + "/stop");
        } finally {
            ftp.stop();
        }
    }

    @Test
    public void scheduledRunImportsActiveSourcesOnly() throws IOException {
        Path dir = folder.getRoot().toPath();
        int active = createSource(http.getUrl() + "/later.xml", true);
        Files.write(dir.resolve("inactive.xml"), xmltv("off-" + u, 1, "A"));
        createSource(http.getUrl() + "/inactive.xml", false);
        AdminApi.waitFor("the failed first import", () -> !epgImportService.hasActiveTasks(active));
        Files.write(dir.resolve("later.xml"), xmltv("on-" + u, 1, "A"));

        epgImportService.runAll();
        awaitSourceChannel("on-" + u);
        assertEquals(Integer.valueOf(0), jdbc.queryForObject(
                "SELECT COUNT(*) FROM epg_source_channel WHERE source_channel_id = ?", Integer.class, "off-" + u));
    }

    @Test
    public void cancelledImportIsImportedAgainNextTime() throws Exception {
        Files.write(folder.getRoot().toPath().resolve("cut.xml"), xmltv("cut-" + u, 1, "A"));
        EpgSource source = epgSourceRepository.findById(createSource(http.getUrl() + "/cut.xml", false)).get();
        Thread.currentThread().interrupt();
        try {
            xmlTvProtocol.process(source, false);
            fail();
        } catch (InterruptedException expected) {
            // cancelled while the channels were mapped
        }
        assertEquals(EpgSourceProtocolResult.Type.UPDATE_FINISHED, xmlTvProtocol.process(source, false).getType());
    }

    private int createSource(String url, boolean active) {
        return admin.create("/epg_source", "{\"epgSourceType\":\"XMLTV\",\"epgSourceName\":\"" + url
                + "\",\"epgSourceUrl\":\"" + url + "\",\"active\":" + active + "}");
    }

    private int awaitSourceChannel(String sourceChannelId) {
        String sql = "SELECT id FROM epg_source_channel WHERE source_channel_id = ?";
        AdminApi.waitFor(sourceChannelId, () -> !jdbc.queryForList(sql, Integer.class, sourceChannelId).isEmpty());
        return jdbc.queryForList(sql, Integer.class, sourceChannelId).get(0);
    }

    private void awaitTitles(int channel, String... titles) {
        List<String> expected = Arrays.asList(titles);
        AdminApi.waitFor("EPG " + expected, () -> expected.equals(
                jdbc.queryForList("SELECT title FROM epg_event WHERE channel_id = ? ORDER BY start", String.class, channel)));
    }

    /**
     * One XMLTV channel with hour-long programmes, given as pairs of start (hours from now) and title.
     */
    private static byte[] xmltv(String channel, Object... programmes) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHH0000 +0000");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n<channel id=\"")
                .append(channel).append("\"><display-name lang=\"ru\">").append(channel).append("</display-name></channel>\n");
        for (int i = 0; i < programmes.length; i += 2) {
            long start = System.currentTimeMillis() + (Integer) programmes[i] * 3600000L;
            xml.append("<programme start=\"").append(format.format(new Date(start))).append("\" stop=\"")
                    .append(format.format(new Date(start + 3600000L))).append("\" channel=\"").append(channel)
                    .append("\"><title lang=\"ru\">").append(programmes[i + 1]).append("</title></programme>\n");
        }
        return xml.append("</tv>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void gzip(Path file, byte[] data) throws IOException {
        try (OutputStream out = new GZIPOutputStream(Files.newOutputStream(file))) {
            out.write(data);
        }
    }
}
