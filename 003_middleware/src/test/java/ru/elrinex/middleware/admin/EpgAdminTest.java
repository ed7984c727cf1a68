package ru.elrinex.middleware.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.Application;

/**
 * S10: EPG sources and their import from an XMLTV file, source channels, events, auto-replaces.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class EpgAdminTest extends ContentAdminTestBase {

    @Test
    public void newActiveSourceImportsItsChannelsAndRestartedImportFillsTheMappedChannelsEpg() throws Exception {
        String u = unique();
        SimpleDateFormat xmltv = new SimpleDateFormat("yyyyMMddHH'0000 +0000'");
        xmltv.setTimeZone(TimeZone.getTimeZone("UTC"));
        long hour = 3600000L;
        long now = System.currentTimeMillis();
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><tv><channel id=\"c-" + u + "\"><display-name>Ch " + u
                + "</display-name></channel>"
                + "<programme start=\"" + xmltv.format(new Date(now + hour)) + "\" stop=\"" + xmltv.format(new Date(now + 2 * hour))
                + "\" channel=\"c-" + u + "\"><title>First " + u + "</title></programme>"
                + "<programme start=\"" + xmltv.format(new Date(now + 2 * hour)) + "\" stop=\"" + xmltv.format(new Date(now + 3 * hour))
                + "\" channel=\"c-" + u + "\"><title>Second " + u + "</title></programme></tv>";
        HttpServer server = serve(Collections.singletonMap("/tv.xml", xml.getBytes(StandardCharsets.UTF_8)));
        try {
            assertTrue(get("epg_source/types").toString().contains("XMLTV"));
            int source = create("epg_source", "{\"epgSourceType\":\"XMLTV\",\"epgSourceName\":\"src " + u
                    + "\",\"epgSourceUrl\":\"" + url(server, "/tv.xml") + "\",\"active\":true}");
            waitFor("source channels", () -> get("epg_source_channel?filter=source.id = " + source).get("totalLength").asInt() == 1);
            JsonNode sourceChannel = get("epg_source_channel?filter=_quick_search_filter_ like Ch " + u).get("data").get(0);
            assertEquals("c-" + u, sourceChannel.get("sourceChannelId").asText());

            int channel = create("channel", "{\"displayName\":\"epg " + u + "\",\"textName\":\"epg_" + u
                    + "\",\"epgSourceChannel\":{\"id\":" + sourceChannel.get("id").asInt() + "}}");
            get("epg_source/" + source + "/start?force=true");
            waitFor("events", () -> get("epg?filter=channel.id = " + channel).get("totalLength").asInt() == 2);
            JsonNode last = get("epg?filter=channel.id = " + channel + "&sort=start;desc&limit=1");
            assertEquals(1, last.get("data").size());
            assertEquals("Second " + u, last.get("data").get(0).get("title").asText());

            assertEquals(source, get("epg_source/" + source + "/status").get("epgSourceId").asInt());
            assertTrue(get("epg_source/status").toString().contains("\"epgSourceId\":" + source));
            get("epg_source/" + source + "/stop");
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unknownSourceCannotBeStartedStoppedOrAskedForItsStatus() {
        fails(HttpMethod.GET, "epg_source/999999/start?force=false", null, "EntityNotFoundException");
        fails(HttpMethod.GET, "epg_source/999999/stop", null, "EntityNotFoundException");
        fails(HttpMethod.GET, "epg_source/999999/status", null, "EntityNotFoundException");
    }

    @Test
    public void deletingAnAutoReplaceGroupDeletesItsReplaces() {
        String u = unique();
        int group = create("epg_auto_replace_group", "{\"name\":\"grp " + u + "\"}");
        int other = create("epg_auto_replace_group", "{\"name\":\"other " + u + "\"}");
        int film = create("epg_auto_replace", "{\"epgAutoReplaceGroup\":{\"id\":" + group + "},\"textSource\":\"Film " + u
                + "\",\"textReplaced\":\"Movie\"}");
        int kept = create("epg_auto_replace", "{\"epgAutoReplaceGroup\":{\"id\":" + other + "},\"textSource\":\"Sport " + u
                + "\",\"textReplaced\":\"Sports\"}");
        assertEquals("[" + other + "]", ids(get("epg_auto_replace_group?filter=_quick_search_filter_ like other " + u)));
        assertEquals("[" + film + "]", ids(get("epg_auto_replace?filter=epgAutoReplaceGroup.id = " + group)));

        ok(HttpMethod.DELETE, "epg_auto_replace_group/" + group, null);
        fails(HttpMethod.GET, "epg_auto_replace/" + film, null, "EntityNotFoundException");
        assertEquals("Sport " + u, get("epg_auto_replace/" + kept).get("textSource").asText());
    }
}
