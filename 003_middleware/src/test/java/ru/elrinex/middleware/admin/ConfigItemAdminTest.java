package ru.elrinex.middleware.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.elrinex.middleware.AdminApi.waitFor;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminTestBase;
import ru.elrinex.middleware.Application;

/**
 * S13: runtime settings, visible and persisted ones only.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class ConfigItemAdminTest extends AdminTestBase {

    @Test
    public void visibleSettingsAreListedAndSavedIntoTheRunningConfiguration() {
        JsonNode item = admin.get("/config?filter=name = activation_token_lifetime").get("data").get(0);
        String id = item.get("id").asText();
        String old = item.get("value").asText();
        try {
            admin.post("/config", "{\"id\":" + id + ",\"name\":\"activation_token_lifetime\",\"value\":\"151\"}");
            assertEquals("151", admin.get("/config/" + id).get("value").asText());
            waitFor("reloaded setting", () -> configurationService.getActivationTokenLifetime() == 151);

            JsonNode saved = admin.ok(HttpMethod.POST, "/config/all_allowed", "[{\"id\":" + id
                    + ",\"name\":\"activation_token_lifetime\",\"value\":\"152\",\"valueType\":\"INTEGER\"}]");
            assertTrue(saved.toString().contains("\"value\":\"152\",\"valueType\":\"INTEGER\""));
            assertEquals(saved.toString(), admin.get("/config/all_allowed").toString());
            assertEquals(1, admin.get("/config?filter=_quick_search_filter_ like token_life&sort=name;desc").get("totalLength").asInt());
        } finally {
            admin.post("/config", "{\"id\":" + id + ",\"name\":\"activation_token_lifetime\",\"value\":\"" + old + "\"}");
        }
    }

    @Test
    public void hiddenOrNewSettingsAreNeitherListedNorSavedAndNoneIsDeleted() {
        JsonNode hidden = admin.get("/config?filter=name = available_version");
        assertEquals(0, hidden.get("data").size());
        assertFalse(admin.get("/config/all_allowed").toString().contains("available_version"));
        JsonNode row = admin.get("/config?filter=name = activation_token_lifetime").get("data").get(0);
        int id = row.get("id").asInt();

        admin.fails(HttpMethod.POST, "/config", "{\"name\":\"activation_token_lifetime\",\"value\":\"1\"}", "Save operation unsupported");
        admin.fails(HttpMethod.POST, "/config", "{\"id\":" + id + ",\"name\":\"available_version\",\"value\":\"9\"}", "Save operation unsupported");
        admin.fails(HttpMethod.POST, "/config/all", "[" + row + "]", "SaveAll operation unsupported");
        admin.fails(HttpMethod.DELETE, "/config/" + id, null, "Delete operation unsupported");
        admin.fails(HttpMethod.DELETE, "/config", "[" + id + "]", "Delete operation unsupported");
        assertEquals(row.get("value").asText(), admin.get("/config/" + id).get("value").asText());
    }
}
