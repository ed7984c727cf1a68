package ru.elrinex.middleware.admin;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.Application;

/**
 * S11: the VOD catalogue (contents with persons, roles, tags, categories, groups and items; tag
 * lists; ordered tags and categories).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class VodAdminTest extends ContentAdminTestBase {

    @Test
    public void contentIsSavedWithItsNewPersonsRolesTagsAndItemsThenGroupedEditedAndDeleted() {
        String u = unique();
        int category = create("vod_content_category", "{\"name\":\"Films " + u + "\"}");
        int tag = create("tag", "{\"name\":\"Drama " + u + "\"}");
        int director = create("person_role", "{\"name\":\"Director " + u + "\"}");
        int person = create("person", "{\"fullname\":\"Jane " + u + "\",\"imdbId\":\"nm" + u + "\"}");
        int hls = create("vod_content_item_type", "{\"name\":\"HLS " + u + "\"}");
        create("tag_list", "{\"name\":\"Genres " + u + "\",\"tags\":[{\"id\":" + tag + "}]}");

        int movie = create("vod_content", "{\"@id\":1,\"name\":\"Movie " + u + "\",\"enabled\":true,\"category\":{\"id\":" + category
                + "},\"tags\":[{\"id\":" + tag + "},{\"name\":\"New " + u + "\"}],\"personLinks\":["
                + "{\"vodContent\":1,\"person\":{\"id\":" + person + ",\"fullname\":\"Jane " + u + "\"},\"role\":{\"id\":" + director
                + ",\"name\":\"Director " + u + "\"}},"
                + "{\"vodContent\":1,\"person\":{\"fullname\":\"John " + u + "\"},\"role\":{\"name\":\"Writer " + u + "\"}}],"
                + "\"items\":[{\"content\":1,\"url\":\"http://localhost/" + u + ".m3u8\",\"itemType\":{\"id\":" + hls + "}}]}");
        int series = create("vod_content", "{\"name\":\"Series " + u + "\",\"category\":{\"id\":" + category + "}}");
        int season = create("vod_content_group", "{\"caption\":\"Season " + u + "\",\"position\":1,\"vodContent\":{\"id\":" + series + "}}");

        JsonNode saved = get("vod_content/" + movie);
        assertEquals(2, saved.get("personLinks").size());
        assertEquals(2, saved.get("tags").size());
        assertEquals(1, saved.get("items").size());
        assertEquals(1, get("person?filter=fullname = John " + u).get("totalLength").asInt());
        assertEquals("Genres " + u, get("tag/" + tag).get("tagLists").get(0).get("name").asText());
        assertEquals("[" + season + "]", ids(get("vod_content_group?filter=vodContent.id = " + series)));
        assertEquals("[" + series + ", " + movie + "]", ids(get("vod_content?filter=category.id = " + category + "&sort=name;desc")));
        assertEquals("[" + movie + "]", ids(get("vod_content?filter=_quick_search_filter_ like Movie " + u + "&offset=0&limit=5")));

        post("vod_content", "{\"id\":" + series + ",\"name\":\"Serial " + u + "\",\"category\":{\"id\":" + category + "}}");
        assertEquals("Serial " + u, get("vod_content/" + series).get("name").asText());
        assertEquals(0, get("vod_content/" + series).get("groups").size());
        ok(HttpMethod.DELETE, "vod_content/" + movie, null);
        fails(HttpMethod.GET, "vod_content/" + movie, null, "EntityNotFoundException");
        assertEquals("Jane " + u, get("person/" + person).get("fullname").asText());
    }

    @Test
    public void newTagsGoLastAndTheOrderTakesNoDuplicateOrMissingPositions() {
        String u = unique();
        JsonNode first = post("tag", "{\"name\":\"A " + u + "\"}");
        JsonNode second = post("tag", "{\"name\":\"B " + u + "\"}");
        assertEquals(first.get("position").asInt() + 1, second.get("position").asInt());
        int a = first.get("id").asInt();
        int b = second.get("id").asInt();

        fails(HttpMethod.POST, "tag/all/ordered", "[{\"id\":" + a + ",\"position\":1},{\"id\":" + b + ",\"position\":1}]",
                "Duplicated display number: 1");
        fails(HttpMethod.POST, "tag/all/ordered", "[{\"id\":" + a + ",\"position\":null}]", "Null value as display number");
        assertEquals(first.get("position").asInt(), get("tag/" + a).get("position").asInt());
    }
}
