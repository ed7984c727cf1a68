package ru.elrinex.middleware.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.elrinex.middleware.AdminApi.unique;
import static ru.elrinex.middleware.AdminApi.mac;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminApi;
import ru.elrinex.middleware.Application;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.middleware.model.command.ReloadCommand;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.TagList;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.repository.CasConfigRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.FavoriteGroupRepository;
import ru.elrinex.middleware.repository.media.MediaRepository;
import ru.elrinex.middleware.repository.vod.TagListRepository;
import ru.elrinex.middleware.repository.vod.TagRepository;
import ru.elrinex.middleware.repository.vod.VodContentCategoryRepository;
import ru.elrinex.middleware.repository.vod.VodContentGroupRepository;
import ru.elrinex.middleware.repository.vod.VodContentRepository;
import ru.elrinex.middleware.util.cache.EntityCacheManager;

/**
 * TVIP device API for an authorized device: channels and EPG (T3), VOD browsing (T4) and HTTP
 * messages (T6).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class TvipApiContentTest extends DeviceApiTestBase {

    @Autowired private TagRepository tagRepository;
    @Autowired private TagListRepository tagListRepository;
    @Autowired private VodContentCategoryRepository categoryRepository;
    @Autowired private VodContentRepository vodContentRepository;
    @Autowired private VodContentGroupRepository vodContentGroupRepository;
    @Autowired private DeviceRepository deviceRepository;
    @Autowired private FavoriteGroupRepository favoriteGroupRepository;
    @Autowired private EntityCacheManager entityCacheManager;
    @Autowired private CasConfigRepository casConfigRepository;
    @Autowired private MediaRepository mediaRepository;

    private String mac;
    private String token;

    @Before
    public void setUp() {
        createProviderAndAccount(true);
        mac = mac();
        token = register(mac);
    }

    private String get(String path) {
        return device(mac, token, HttpMethod.GET, path, null).getBody();
    }

    @Test
    public void channelsEpgByDayAndShortEpg() {
        Channel second = new Channel();
        second.setDisplayName("Second " + channel.getDisplayName());
        second.setTextName(channel.getTextName() + "_2");
        second.setEnabled(true);
        // without URL or CAS config the second channel plays its stream of the provider's default CAS config,
        // and a stream without CAS config is passed over
        int cas = admin.create("/cas_config", "{'name':'cas-" + second.getTextName() + "'}");
        provider.setDefaultCasConfig(casConfigRepository.findById(cas).get());
        provider = providerRepository.save(provider);
        admin.create("/media_type_selection_rule", "{'mediaType':'HTTP','priority':-1,'provider':{'id':" + provider.getId() + "}}");
        JsonNode server = admin.post("/media_server", "{'@class':'ru.elrinex.middleware.model.media.HttpMediaServer','name':'"
                + second.getTextName() + "','httpType':'HTTP','hostName':'127.0.0.1','port':8099,'uriPrefix':'live'}");
        String media = "{'@id':9,'mediaServer':" + server.toString().replace('"', '\'') + ",'purposes':['LIVE'],'resourceId':'" + second.getTextName();
        int plain = admin.create("/media", media + "-plain.ts','mediaStreamTypes':[{'mediaType':'HTTP','media':9}]}");
        int withCas = admin.create("/media", media + ".ts','mediaStreamTypes':[{'mediaType':'HTTP','media':9,'casConfig':{'id':" + cas + "}}]}");
        second.setMediaList(Arrays.asList(mediaRepository.findById(plain).get(), mediaRepository.findById(withCas).get()));
        second = channelRepository.save(second);
        channelTag.setChannels(Arrays.asList(channel, second));
        channelTagRepository.save(channelTag);
        FavoriteGroup group = new FavoriteGroup();
        group.setFavoriteName("fav-" + channel.getTextName());
        group.setChannels(Arrays.asList(channel, second));
        favoriteGroupRepository.save(group);
        entityCacheManager.refreshChannelsCache(Collections.singletonList(channelTag));

        String live = "\"url\":\"http://127.0.0.1:8099/live/" + second.getTextName() + ".ts\"";
        AdminApi.waitFor(live, () -> get("channels.json").contains(live));
        String channels = get("channels.json");
        assertTrue(channels, channels.contains("\"title\":\"Second " + channel.getDisplayName() + "\""));
        assertEquals(channels, 1, channels.split("\"title\":\"fav-" + channel.getTextName() + "\"", -1).length - 1);
        assertTrue(channels, channels.contains("\"id\":" + channel.getId() + ",\"title\":\"" + channel.getDisplayName() + "\""));
        assertTrue(channels, channels.contains("\"url\":\"" + channel.getUrl() + "\""));

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        String epg = get("epg/" + channel.getId() + "/" + day.format(new Date()) + ".json");
        assertTrue(epg, epg.contains("\"title\":\"Now ") || epg.contains("\"title\":\"Next "));

        String shortEpg = get("short_epg/" + channel.getId() + "/epg.json?count=2");
        assertTrue(shortEpg, shortEpg.indexOf("\"title\":\"Now ") < shortEpg.indexOf("\"title\":\"Next "));
        assertTrue(shortEpg, shortEpg.indexOf("\"title\":\"Now ") > 0);
        String byHash = get("short_epg/any.json?channel_ids=" + channel.getId() + "");
        assertTrue(byHash, byHash.contains("\"channel_id\":" + channel.getId() + ",\"events\":[{") && byHash.contains("\"title\":\"Now "));
        // another count in the same minute gets its own events, not the ones cached for the first
        String one = get("short_epg/any.json?channel_ids=" + channel.getId() + "&count=1&offset=0");
        assertTrue(one, one.contains("\"title\":\"Now ") && !one.contains("\"title\":\"Next "));
        assertTrue(get("short_epg/any.json?channel_ids=" + channel.getId() + "&count=2&offset=0").contains("\"title\":\"Next "));
    }

    @Test
    public void vodTagListContentListContentChildContentAndCategories() {
        String name = unique();
        Tag tag = new Tag();
        tag.setName("genre-" + name);
        tag.setPosition(1);
        tag = tagRepository.save(tag);
        TagList tagList = new TagList();
        tagList.setName("list-" + name);
        tagList.setTags(Collections.singletonList(tag));
        tagListRepository.save(tagList);
        VodContentCategory category = new VodContentCategory();
        category.setName("cat-" + name);
        category.setPosition(1);
        category = categoryRepository.save(category);
        VodContent film = vodContent("Film " + name, category, tag);
        VodContent other = vodContent("Other " + name, null, null);
        VodContentGroup season = new VodContentGroup();
        season.setCaption("Season " + name);
        season.setPosition(1);
        season.setVodContent(film);
        season = vodContentGroupRepository.save(season);

        assertTrue(get("vod/tag_list/list-" + name + ".json").contains("{\"id\":" + tag.getId() + ",\"title\":\"genre-" + name + "\"}"));
        assertTrue(get("vod/tag_list/none-" + name + ".json").contains("\"status\":404"));

        String all = get("vod/content_list.json?start=0&limit=10&search=" + name + "&sort=name;desc");
        assertTrue(all, all.contains("\"total\":2") && all.indexOf("Other " + name) < all.indexOf("Film " + name));
        String byTag = get("vod/content_list.json?search=" + name + "&tags=" + tag.getId() + "&categories=" + category.getId());
        assertTrue(byTag, byTag.contains("\"total\":1") && byTag.contains("\"id\":" + film.getId() + ",\"title\":\"Film " + name + "\""));

        String content = get("vod/content/" + film.getId() + ".json?depth=1");
        assertTrue(content, content.contains("\"tags_id\":[" + tag.getId() + "]") && content.contains("\"title\":\"Season " + name + "\""));
        assertTrue(get("vod/content/" + other.getId() + ".json?depth=0").contains("\"children\":null"));
        assertTrue(get("vod/child_content/" + season.getId() + ".json").contains("\"title\":\"Season " + name + "\""));

        String categories = get("vod/category_list/all.json");
        assertTrue(categories, categories.contains("{\"id\":" + category.getId() + ",\"name\":\"cat-" + name + "\",\"logo\":null,\"tags\":[" + tag.getId() + "]}"));
    }

    private VodContent vodContent(String name, VodContentCategory category, Tag tag) {
        VodContent content = new VodContent();
        content.setName(name);
        content.setEnabled(true);
        content.setCategory(category);
        if (tag != null) {
            content.setTags(Collections.singletonList(tag));
        }
        return vodContentRepository.save(content);
    }

    @Test
    public void queuedCommandReachesTheDeviceOnce() throws InterruptedException {
        Device device = deviceRepository.findByUniqueId(mac);
        assertEquals("true", admin.post("/command/devices/" + device.getId(), "[{\"@class\":\"" + ReloadCommand.class.getName() + "\"}]").asText());
        String messages = "";
        for (int i = 0; i < 50 && !messages.contains("\"command\":\"reinit\""); i++) {
            Thread.sleep(100);
            messages = get("messages.json");
        }
        assertTrue(messages, messages.contains("\"command\":\"reinit\""));
        assertFalse(get("messages.json").contains("\"command\":\"reinit\""));
    }

    /** B4: a subscription added through the provider API sends the account's devices a channel list refresh. */
    @Test
    public void providerApiAccountSubscriptionRefreshesTheAccountsDevices() {
        assertFalse(get("messages.json").contains("refresh_channel_list"));
        String body = "{\"account\":" + account.getId() + ",\"tarif\":" + tarif.getId() + ",\"start\":\"2020-01-01T00:00:00+0000\"}";
        assertEquals(200, rest.withBasicAuth("admin", "admin").exchange("/api/provider/account_subscriptions",
                HttpMethod.POST, new HttpEntity<>(body, deviceHeaders(mac, null)), String.class).getStatusCodeValue());
        AdminApi.waitFor("refresh_channel_list", () -> get("messages.json").contains("\"command\":\"refresh_channel_list\""));
    }
}
