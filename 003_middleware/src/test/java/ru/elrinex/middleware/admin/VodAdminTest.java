package ru.elrinex.middleware.admin;

import static org.junit.Assert.assertEquals;
import static ru.elrinex.middleware.AdminApi.unique;
import static ru.elrinex.middleware.AdminApi.ids;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminTestBase;
import ru.elrinex.middleware.Application;

/**
 * S11: the VOD catalogue (contents with persons, roles, tags, categories, groups and items; tag
 * lists; ordered tags and categories).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class VodAdminTest extends AdminTestBase {

    @Test
    public void contentIsSavedWithItsNewPersonsRolesTagsAndItemsThenGroupedEditedAndDeleted() {
        String u = unique();
        int category = admin.create("/vod_content_category", "{\"name\":\"Films " + u + "\"}");
        int tag = admin.create("/tag", "{\"name\":\"Drama " + u + "\"}");
        int director = admin.create("/person_role", "{\"name\":\"Director " + u + "\"}");
        int person = admin.create("/person", "{\"fullname\":\"Jane " + u + "\",\"imdbId\":\"nm" + u + "\"}");
        int hls = admin.create("/vod_content_item_type", "{\"name\":\"HLS " + u + "\"}");
        admin.create("/tag_list", "{\"name\":\"Genres " + u + "\",\"tags\":[{\"id\":" + tag + "}]}");

        int movie = admin.create("/vod_content", "{\"@id\":1,\"name\":\"Movie " + u + "\",\"enabled\":true,\"category\":{\"id\":" + category
                + "},\"tags\":[{\"id\":" + tag + "},{\"name\":\"New " + u + "\"}],\"personLinks\":["
                + "{\"vodContent\":1,\"person\":{\"id\":" + person + ",\"fullname\":\"Jane " + u + "\"},\"role\":{\"id\":" + director
                + ",\"name\":\"Director " + u + "\"}},"
                + "{\"vodContent\":1,\"person\":{\"fullname\":\"John " + u + "\"},\"role\":{\"name\":\"Writer " + u + "\"}}],"
                + "\"items\":[{\"content\":1,\"url\":\"http://localhost/" + u + ".m3u8\",\"itemType\":{\"id\":" + hls + "}}]}");
        int series = admin.create("/vod_content", "{\"name\":\"Series " + u + "\",\"category\":{\"id\":" + category + "}}");
        int season = admin.create("/vod_content_group", "{\"caption\":\"Season " + u + "\",\"position\":1,\"vodContent\":{\"id\":" + series + "}}");

        JsonNode saved = admin.get("/vod_content/" + movie);
        assertEquals(2, saved.get("personLinks").size());
        assertEquals(2, saved.get("tags").size());
        assertEquals(1, saved.get("items").size());
        assertEquals(1, admin.get("/person?filter=fullname = John " + u).get("totalLength").asInt());
        assertEquals("Genres " + u, admin.get("/tag/" + tag).get("tagLists").get(0).get("name").asText());
        assertEquals("[" + season + "]", "" + ids(admin.get("/vod_content_group?filter=vodContent.id = " + series)));
        assertEquals("[" + series + ", " + movie + "]", "" + ids(admin.get("/vod_content?filter=category.id = " + category + "&sort=name;desc")));
        assertEquals("[" + movie + "]", "" + ids(admin.get("/vod_content?filter=_quick_search_filter_ like Movie " + u + "&offset=0&limit=5")));

        admin.post("/vod_content", "{\"id\":" + series + ",\"name\":\"Serial " + u + "\",\"category\":{\"id\":" + category + "}}");
        assertEquals("Serial " + u, admin.get("/vod_content/" + series).get("name").asText());
        assertEquals(0, admin.get("/vod_content/" + series).get("groups").size());
        admin.ok(HttpMethod.DELETE, "/vod_content/" + movie, null);
        admin.fails(HttpMethod.GET, "/vod_content/" + movie, null, "EntityNotFoundException");
        assertEquals("Jane " + u, admin.get("/person/" + person).get("fullname").asText());
    }

    @Test
    public void newTagsGoLastAndTheOrderTakesNoDuplicateOrMissingPositions() {
        String u = unique();
        JsonNode first = admin.post("/tag", "{\"name\":\"A " + u + "\"}");
        JsonNode second = admin.post("/tag", "{\"name\":\"B " + u + "\"}");
        assertEquals(first.get("position").asInt() + 1, second.get("position").asInt());
        int a = first.get("id").asInt();
        int b = second.get("id").asInt();

        admin.fails(HttpMethod.POST, "/tag/all/ordered", "[{\"id\":" + a + ",\"position\":1},{\"id\":" + b + ",\"position\":1}]",
                "Duplicated display number: 1");
        admin.fails(HttpMethod.POST, "/tag/all/ordered", "[{\"id\":" + a + ",\"position\":null}]", "Null value as display number");
        assertEquals(first.get("position").asInt(), admin.get("/tag/" + a).get("position").asInt());
    }
}
