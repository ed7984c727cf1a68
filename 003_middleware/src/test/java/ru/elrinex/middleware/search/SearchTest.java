package ru.elrinex.middleware.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.elrinex.middleware.AdminApi.mac;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminApi;
import ru.elrinex.middleware.Application;
import ru.elrinex.middleware.device.DeviceApiTestBase;

/**
 * The search jobs against the search server that SearchServerInitializer starts: the index export
 * of what the admin API saves (B6), the device search (T5) and the index maintenance (Y7).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class SearchTest extends DeviceApiTestBase {

    @Value("http://${elasticsearch.host}:${elasticsearch.port}/")
    private String es;

    /** A word no other test uses, letters only so that it stays one search term. */
    private final String word = ("zq" + UUID.randomUUID() + UUID.randomUUID() + UUID.randomUUID())
            .replaceAll("[^a-z]", "").substring(0, 16);

    // B6

    @Test
    public void contentSavedThroughTheAdminApiIsExported() {
        JsonNode film = save("vod_content", map("name", "Film " + word, "enabled", true));
        String filmDoc = "search-content/_doc/vod-film-" + film.get("id").asInt();
        await(() -> indexed(filmDoc));
        JsonNode source = rest.getForObject(es + filmDoc, JsonNode.class).get("_source");
        assertEquals("Film " + word, source.get("name").asText());
        assertEquals("vod", source.get("domain").asText());
        assertEquals("MOVIE", source.get("type").asText());
        assertEquals("vod/?movie=" + film.get("id").asInt(), source.get("uri").asText());
    }

    @Test
    public void disabledOrDeletedContentLeavesTheIndex() {
        JsonNode film = save("vod_content", map("name", "Film " + word, "enabled", true));
        JsonNode channel = save("channel", map("displayName", "Channel " + word, "textName", word, "enabled", true));
        String filmDoc = "search-content/_doc/vod-film-" + film.get("id").asInt();
        String channelDoc = "search-content/_doc/tv-channel-" + channel.get("id").asInt();
        await(() -> indexed(filmDoc) && indexed(channelDoc));

        save("vod_content", map("id", film.get("id").asInt(), "name", "Film " + word, "enabled", false));
        admin.delete("/channel/" + channel.get("id").asInt());
        await(() -> !indexed(filmDoc) && !indexed(channelDoc));
    }

    // T5

    @Test
    public void anAuthorizedDeviceFindsExportedContentByWordPrefixesOrQuotedPhrasesWithinTheAskedDomains() {
        HttpHeaders device = device();
        save("vod_content", map("name", "Film " + word, "enabled", true));
        refreshAfter(() -> search(device, word, "").size() > 0);

        JsonNode items = search(device, "fil " + word.substring(0, 5), "");
        assertEquals(1, items.size());
        assertEquals("Film " + word, items.get(0).get("name").asText());
        assertEquals("vod", items.get(0).get("domain").asText());
        assertEquals(0, search(device, "fil " + word + "x", "").size());
        assertEquals(1, search(device, "\"film " + word + "\"", "").size());
        assertEquals(0, search(device, "\"" + word + " film\"", "").size());
        assertEquals(1, search(device, word, "&domain=vod").size());
        assertEquals(0, search(device, word, "&domain=tv").size());
    }

    @Test
    public void episodesOfAFoundSeriesGiveWayToIt() {
        HttpHeaders device = device();
        JsonNode film = save("vod_content", map("name", "Saga " + word, "enabled", true));
        // exports are asynchronous: the film's own one comes first, or it could undo the series'
        await(() -> indexed("search-content/_doc/vod-film-" + film.get("id").asInt()));
        Map<String, Object> series = map("id", film.get("id").asInt(), "name", "Saga " + word);
        JsonNode season = save("vod_content_group", map("caption", "Season " + word, "position", 1, "vodContent", series));
        JsonNode episode = save("vod_content_group", map("caption", "Episode " + word, "position", 1,
                "vodContent", series, "parentGroup", map("id", season.get("id").asInt(), "caption", "Season " + word)));
        refreshAfter(() -> search(device, "episode " + word, "").size() > 0
                && search(device, word, "").size() == 2);

        assertEquals("vod/?series=" + film.get("id").asInt() + "&season=" + season.get("id").asInt() + "&episode="
                + episode.get("id").asInt(), search(device, "episode " + word, "").get(0).get("uri").asText());
        Set<String> names = new HashSet<>();
        search(device, word, "").forEach(item -> names.add(item.get("name").asText()));
        assertEquals(new HashSet<>(Arrays.asList("Saga " + word, "Season " + word)), names);
    }

    @Test
    public void aChosenResultBecomesAGuessOfThatAccountOnly() {
        HttpHeaders device = device();
        Map<String, Object> chosen = map("query", word.substring(0, 4), "name", "Film " + word);
        rest.exchange(url("/tvipapi/json/search"), HttpMethod.POST, new HttpEntity<>(chosen, device), String.class);

        await(() -> searchResponse(device, word.substring(0, 3), "").get("guess_list").toString()
                .equals("[\"" + word + "\"]"));
        assertEquals(0, searchResponse(device(), word.substring(0, 3), "").get("guess_list").size());
    }

    @Test
    public void aDeviceWithoutAuthKeyIsRefused() {
        HttpHeaders device = device();
        device.remove("auth-token");
        JsonNode response = rest.exchange(url("/tvipapi/json/search?query=" + word), HttpMethod.GET,
                new HttpEntity<>(device), JsonNode.class).getBody();
        assertEquals(403, response.get("status").asInt());
    }

    // Y7

    @Test
    public void reexportRebuildsTheContentIndexes() {
        JsonNode film = save("vod_content", map("name", "Film " + word, "enabled", true));
        String filmDoc = "search-content/_doc/vod-film-" + film.get("id").asInt();
        await(() -> indexed(filmDoc));
        rest.delete(es + filmDoc);

        ResponseEntity<JsonNode> response = special("/reexport");
        assertEquals("RE_EXPORT", response.getBody().get("method").asText());
        assertTrue(indexed(filmDoc));
    }

    @Test
    public void cleanupDropsOnlyIndexesThatNoTariffUses() {
        rest.put(es + "search-content-" + word, null);
        assertTrue(indexed("search-content-" + word));

        assertEquals(200, special("/elastic/cleanup").getStatusCodeValue());
        assertFalse(indexed("search-content-" + word));
        assertTrue(indexed("search-content"));
    }

    @Test
    public void queryReexportRecreatesTheHistoryIndex() {
        rest.delete(es + "search-content-query");
        assertEquals("RE_EXPORT_QUERY", special("/reexport/query").getBody().get("method").asText());
        JsonNode mapping = rest.getForObject(es + "search-content-query/_mapping", JsonNode.class);
        assertEquals("text", mapping.at("/search-content-query/mappings/properties/value/type").asText());
    }

    @Test
    public void maintenanceNeedsAGlobalAdmin() {
        assertEquals(401, rest.getForEntity("/reexport", String.class).getStatusCodeValue());
        assertEquals(401, rest.withBasicAuth("admin", "wrong").getForEntity("/elastic/cleanup", String.class)
                .getStatusCodeValue());
    }

    private ResponseEntity<JsonNode> special(String path) {
        return rest.withBasicAuth("admin", "admin").getForEntity(path, JsonNode.class);
    }

    /** A device registered to a new account of a new provider. */
    private HttpHeaders device() {
        createProviderAndAccount(false);
        String mac = mac();
        return deviceHeaders(mac, register(mac));
    }

    private JsonNode searchResponse(HttpHeaders device, String query, String parameters) {
        return rest.exchange(url("/tvipapi/json/search?force=true&query={query}") + parameters, HttpMethod.GET,
                new HttpEntity<>(device), JsonNode.class, query).getBody().get("response");
    }

    private JsonNode search(HttpHeaders device, String query, String parameters) {
        return searchResponse(device, query, parameters).get("items");
    }

    private JsonNode save(String resource, Map<String, Object> entity) {
        return admin.post("/" + resource, entity);
    }

    private boolean indexed(String path) {
        return rest.exchange(es + path, HttpMethod.HEAD, null, String.class).getStatusCode().is2xxSuccessful();
    }

    /** Waits for the export (asynchronous), making what is indexed searchable on each try. */
    private void refreshAfter(BooleanSupplier condition) {
        await(() -> {
            rest.postForEntity(es + "_refresh", null, String.class);
            return condition.getAsBoolean();
        });
    }

    private static void await(BooleanSupplier condition) {
        AdminApi.waitFor("the search server", condition);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
