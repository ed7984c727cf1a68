package ru.elrinex.middleware.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.elrinex.middleware.AdminApi.ids;
import static ru.elrinex.middleware.AdminApi.q;
import static ru.elrinex.middleware.AdminApi.unique;

import java.util.Arrays;
import java.util.Collections;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminTestBase;
import ru.elrinex.middleware.Application;

/**
 * The channel lineup and its catalogues (S7), media and their servers, media type rules and DVR
 * servers (S8), CAS types, configs and servers (S9).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class LineupTest extends AdminTestBase {

    private static final String MEDIA = "ru.elrinex.middleware.model.media.";

    @Autowired
    private JdbcTemplate jdbc;

    private String name;

    @Before
    public void setUp() {
        name = "l" + unique();
    }

    @Test
    public void testChannelNumbersOrderAndConfig() throws InterruptedException {
        int next = admin.get("/channel/next_channel_number").asInt();
        int first = channel("a", "'inputUrls':[{'@id':2,'name':'http://127.0.0.1:9/" + name + ".ts','channel':1}]");
        int second = channel("b", "'displayNumber':" + (next + 1));
        assertEquals(next, admin.get("/channel/" + first).get("displayNumber").asInt());
        assertTrue(admin.get("/channel/" + first).get("inputUrls").get(0).get("name").asText().endsWith(name + ".ts"));
        admin.awaitTrue("/channel/check_config_dirty");
        int version = channelVersion();
        admin.get("/channel/apply_config");
        assertEquals(version + 1, channelVersion());

        // taking a number that another channel has moves that one to the end
        admin.post("/channel", "{'id':" + second + ",'displayName':'" + name + "','textName':'" + name + "_b','displayNumber':" + next + "}");
        assertEquals(next + 2, admin.get("/channel/" + first).get("displayNumber").asInt());
        assertEquals(next + 3, admin.get("/channel/next_channel_number").asInt());
        JsonNode cell = admin.get("/channel/channel_number_grid?offset=0&limit=5&filter=" + q("displayNumber like %" + next + "%"));
        assertEquals(Collections.singletonList(second), ids(cell));
        JsonNode grid = admin.get("/channel/channel_number_grid?offset=" + (next - 1) + "&limit=3");
        assertEquals(next + 1, grid.get("data").get(1).get("displayNumber").asInt());
        assertFalse(grid.get("data").get(1).hasNonNull("id"));

        admin.post("/channel/all/ordered", "[{'id':" + first + ",'displayNumber':" + next + "},{'id':" + second + ",'displayNumber':" + (next + 1) + "}]");
        assertEquals(Arrays.asList(first, second), ids(admin.get("/channel?sort=displayNumber&filter=" + q("textName like " + name + "%"))));
        assertEquals("Duplicated display number: " + next, admin.refused(HttpMethod.POST, "/channel/all/ordered",
                "[{'id':" + first + ",'displayNumber':" + next + "},{'id':" + second + ",'displayNumber':" + next + "}]"));
        assertTrue(admin.refused(HttpMethod.POST, "/channel", "{'displayName':'x','textName':'bad name'}").contains("Channel text name should match"));
        admin.delete("/channel/" + second);
    }

    @Test
    public void testChannelCatalogues() throws InterruptedException {
        int type = admin.create("/channel_type", "{'name':'" + name + "'}");
        int age = admin.create("/age_group", "{'age':16,'caption':'" + name + "'}");
        int language = admin.create("/language", "{'code':'" + name + "','name':'" + name + "'}");
        int channel = channel("a", "'type':{'id':" + type + "},'ageGroup':{'id':" + age + "}");
        int tag = admin.create("/channel_tag", "{'name':'" + name + "','enabled':true,'channels':[{'id':" + channel + "}]}");
        admin.awaitTrue("/channel_tag/check_config_dirty");
        admin.get("/channel_tag/apply_config");
        assertFalse(admin.get("/channel_tag/check_config_dirty").asBoolean());
        int family = admin.create("/favorite_group", "{'favoriteName':'" + name + "-f','channels':[{'id':" + channel + "}]}");
        int kids = admin.create("/favorite_group", "{'favoriteName':'" + name + "-k'}");
        admin.post("/favorite_group/all/ordered", "[{'id':" + kids + ",'position':1},{'id':" + family + ",'position':2}]");
        assertEquals(Arrays.asList(kids, family), ids(admin.get("/favorite_group?sort=position&filter=" + q("favoriteName like " + name + "%"))));
        admin.post("/input_url", "{'id':" + admin.create("/input_url", "{'name':'udp://239.1.1.1:1234','channel':{'id':" + channel + "}}")
                + ",'name':'udp://239.1.1.2:1234','channel':{'id':" + channel + "}}");
        admin.post("/channel_type", "{'id':" + type + ",'name':'" + name + "-2'}");
        JsonNode full = admin.get("/channel/" + channel);
        assertEquals(name + "-2", full.get("type").get("name").asText());
        assertEquals(tag, full.get("tags").get(0).get("id").asInt());
        assertEquals(family, full.get("favorites").get(0).get("id").asInt());
        assertEquals("udp://239.1.1.2:1234", full.get("inputUrls").get(0).get("name").asText());
        assertEquals(Collections.singletonList(channel), ids(admin.get("/channel?filter=" + q("type.id = " + type) + "&filter=" + q("ageGroup.age >= 16"))));
        assertEquals(Collections.singletonList(language), ids(admin.get("/language?filter=" + q("_quick_search_filter_ like " + name))));
        admin.delete("/favorite_group/" + kids);
    }

    @Test
    public void testChannelsOfRecipientsAndTopChannels() {
        int provider = admin.create("/provider", "{'providerName':'" + name + "','authkey':'" + name + "','enabled':true}");
        int type = admin.create("/device_type", "{'deviceType':'" + name + "','allowQuickDeviceBind':false}");
        int account = admin.create("/account", "{'login':'" + name + "','fullname':'A','enabled':true,'provider':{'id':" + provider + "}}");
        int device = admin.create("/device", "{'uniqueId':'" + name + "','provider':{'id':" + provider + "},'account':{'id':" + account + "},'deviceType':{'id':" + type + "}}");
        int first = channel("a", "");
        int second = channel("b", "");
        channel("c", "");
        int tarifTag = admin.create("/tarif_tag", "{'name':'" + name + "','main':true,'enabled':true}");
        int tarif = admin.create("/tarif", "{'name':'" + name + "','enabled':true,'provider':{'id':" + provider + "},'tag':{'id':" + tarifTag + "}}");
        admin.create("/channel_tag", "{'name':'" + name + "','enabled':true,'channels':[{'id':" + first + "},{'id':" + second + "}],'tarifs':[{'id':" + tarif + "}]}");
        admin.create("/device_subscription", "{'device':{'id':" + device + ",'uniqueId':'" + name + "'},'tarif':{'id':" + tarif + "},'start':1735689600000}");

        for (String recipient : new String[]{"device=" + device, "account=" + account, "device_type=" + type, "provider=" + provider}) {
            String[] parts = recipient.split("=");
            JsonNode channels = admin.get("/channel/channel/" + parts[0] + "?ids=" + parts[1] + "&offset=0&limit=10&sort=displayNumber");
            assertEquals(recipient, Arrays.asList(first, second), ids(channels));
        }
        assertEquals(3, admin.get("/channel/channels/top/3").size());
    }

    @Test
    public void testMediaServersRulesAndDvr() {
        JsonNode http = admin.post("/media_server", "{'@class':'" + MEDIA + "HttpMediaServer','name':'" + name + "-h','httpType':'HTTP','hostName':'127.0.0.1','port':8099,'uriPrefix':'live'}");
        int multicast = admin.create("/media_server", "{'@class':'" + MEDIA + "MulticastMediaServer','name':'" + name + "-m'}");
        int flussonic = admin.create("/media_server", "{'@class':'" + MEDIA + "FlussonicMediaServer','name':'" + name + "-f','hostName':'127.0.0.1','port':8098}");
        JsonNode servers = admin.get("/media_server?sort=" + q("name;asc") + "&offset=1&limit=2&filter=" + q("name like " + name + "%"));
        assertEquals(Arrays.asList(http.get("id").asInt(), multicast), ids(servers));
        // each row says its kind, as the admin client needs
        assertEquals(MEDIA + "HttpMediaServer", servers.get("data").get(0).get("@class").asText());

        int live = admin.create("/media", "{'@id':9,'resourceId':'ch/" + name + ".ts','mediaServer':" + http.toString().replace('"', '\'')
                + ",'purposes':['LIVE'],'mediaStreamTypes':[{'mediaType':'HTTP','media':9}]}");
        int group = admin.create("/media", "{'resourceId':'239.1.1.9:1234','mediaServer':{'@class':'" + MEDIA + "MulticastMediaServer','id':" + multicast + "}}");
        assertEquals("bad-" + name + " is not valid content id for Flussonic.", admin.refused(HttpMethod.POST, "/media",
                "{'resourceId':'bad-" + name + "','mediaServer':{'@class':'" + MEDIA + "FlussonicMediaServer','id':" + flussonic + "}}"));
        int channel = channel("a", "'mediaList':[{'id':" + live + "},{'id':" + group + "}]");
        JsonNode mediaList = admin.get("/channel/" + channel).get("mediaList");
        assertEquals(2, mediaList.size());
        assertEquals(live + group, mediaList.get(0).get("id").asInt() + mediaList.get(1).get("id").asInt());
        assertEquals(Arrays.asList(live, group), ids(admin.get("/media?sort=id&filter=" + q("_quick_search_filter_ like " + name))));
        int rule = admin.create("/media_type_selection_rule", "{'mediaType':'HLS','priority':3}");
        admin.post("/media_type_selection_rule", "{'id':" + rule + ",'mediaType':'DASH','priority':4}");
        assertEquals("DASH", admin.get("/media_type_selection_rule/" + rule).get("mediaType").asText());

        String dvr = "{'@class':'ru.elrinex.middleware.model.dvrserver.DvrServerFlussonic','name':'" + name + "','baseUrl':'http://127.0.0.1:8098',"
                + "'defaultTimeShiftDepthSeconds':3600,'apiPath':'/flussonic/api'";
        int dvrServer = admin.create("/dvr_server", dvr + "}");
        admin.post("/dvr_server", dvr.replace("3600", "7200") + ",'id':" + dvrServer + "}");
        int recorded = channel("b", "'dvrServer':{'@class':'ru.elrinex.middleware.model.dvrserver.DvrServerFlussonic','id':" + dvrServer + "}");
        assertEquals("7200", admin.ok(HttpMethod.GET, "/channel/" + recorded + "/defaultTimeShiftDepth", null).asText());
        admin.delete("/channel/" + channel);
        admin.delete("/media/" + group);
        admin.delete("/media_server/" + multicast);
        assertEquals(2, admin.get("/media_server?filter=" + q("name like " + name + "%")).get("totalLength").asInt());
    }

    @Test
    public void testCasTypesConfigsAndServers() {
        int type = admin.create("/cas_type", "{'name':'" + name + "','caption':'Keys'}");
        int other = admin.create("/cas_type", "{'name':'" + name + "-2'}");
        int config = admin.create("/cas_config", "{'@id':1,'name':'" + name + "','casType':{'id':" + type + "},'options':[{'name':'key','value':'a','casConfig':1}]}");
        // the options are replaced as a whole
        admin.post("/cas_config", "{'@id':1,'id':" + config + ",'name':'" + name + "','casType':{'id':" + other + "},'options':[{'name':'k2','value':'b','casConfig':1}]}");
        assertEquals(Collections.singletonList("k2"), admin.get("/cas_config/" + config).get("options").findValuesAsText("name"));
        assertEquals(Collections.singletonList(config), ids(admin.get("/cas_config?filter=" + q("_quick_search_filter_ like " + name + "-2"))));

        // the key server is told at once; an unreachable one changes nothing
        int server = admin.create("/cas_server", "{'name':'" + name + "','authKey':'k','remoteAddress':'http://127.0.0.1:1','enabled':true}");
        int spare = admin.create("/cas_server", "{'name':'" + name + "-2','authKey':'k2','remoteAddress':'http://127.0.0.1:2','enabled':false}");
        admin.post("/cas_server", "{'id':" + spare + ",'name':'" + name + "-2','authKey':'k3','remoteAddress':'http://127.0.0.1:2','enabled':true}");
        assertEquals(Arrays.asList(spare, server), ids(admin.get("/cas_server?sort=" + q("name;desc") + "&filter=" + q("name like " + name + "%") + "&filter=" + q("enabled = true"))));
        admin.delete("/cas_server/" + spare);
        admin.delete("/cas_config/" + config);
        admin.delete("/cas_type/" + other);
        assertEquals(Collections.singletonList(type), ids(admin.get("/cas_type?filter=" + q("name like " + name + "%"))));
    }

    private int channel(String suffix, String fields) {
        return admin.create("/channel", "{'@id':1,'displayName':'" + name + suffix + "','textName':'" + name + "_" + suffix + "','enabled':true"
                + (fields.isEmpty() ? "" : "," + fields) + "}");
    }

    private int channelVersion() {
        return Integer.parseInt(jdbc.queryForObject("SELECT value FROM config_item WHERE name = 'version_channels'", String.class));
    }
}
