package ru.elrinex.middleware.admin;

import static org.junit.Assert.assertEquals;
import static ru.elrinex.middleware.AdminApi.unique;
import static ru.elrinex.middleware.AdminApi.waitFor;

import java.util.Arrays;
import java.util.HashSet;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminTestBase;
import ru.elrinex.middleware.Application;

/**
 * S12: device commands sent to devices and accounts, and listed per account and device.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class CommandAdminTest extends AdminTestBase {

    private static final String MESSAGE = "\"@class\":\"ru.elrinex.middleware.model.command.MessageCommand\"";

    @Test
    public void messagesSentToADeviceAndToAnAccountAreStoredForEachDevice() {
        String u = unique();
        int provider = admin.create("/provider", "{\"providerName\":\"cmd " + u + "\",\"authkey\":\"k" + u + "\",\"enabled\":true}");
        int account = admin.create("/account", "{\"login\":\"cmd" + u + "\",\"fullname\":\"Cmd " + u + "\",\"enabled\":true,\"provider\":{\"id\":"
                + provider + "}}");
        String owner = ",\"provider\":{\"id\":" + provider + "},\"account\":{\"id\":" + account + "}}";
        int first = admin.create("/device", "{\"uniqueId\":\"c1-" + u + "\"" + owner);
        int second = admin.create("/device", "{\"uniqueId\":\"c2-" + u + "\"" + owner);

        assertEquals("true", admin.post("/command/devices/" + first, "[{" + MESSAGE + ",\"title\":\"One " + u + "\",\"text\":\"t\"}]").asText());
        admin.post("/command/accounts", "{\"ids\":[" + account + "],\"commands\":[{" + MESSAGE + ",\"title\":\"All " + u + "\",\"text\":\"t\"},"
                + "{\"@class\":\"ru.elrinex.middleware.model.command.RestartCommand\",\"postTime\":\"2030-01-01T00:00:00Z\"}]}");
        waitFor("stored commands", () -> admin.get("/command?filter=accountId = " + account).get("totalLength").asInt() == 5);

        // the cache saves a batch in its set's order, so ids need not follow the order of sending
        JsonNode ofSecond = admin.get("/command?filter=deviceId = " + second);
        assertEquals(2, ofSecond.get("totalLength").asInt());
        assertEquals(new HashSet<>(Arrays.asList("user_message", "restart")), new HashSet<>(Arrays.asList(
                ofSecond.get("data").get(0).get("commandName").asText(), ofSecond.get("data").get(1).get("commandName").asText())));
        JsonNode page = admin.get("/command?filter=accountId = " + account + "&sort=id;desc&offset=1&limit=2");
        assertEquals(2, page.get("data").size());
        int commandId = page.get("data").get(0).get("id").asInt();
        assertEquals(commandId, admin.get("/command/" + commandId).get("id").asInt());
        admin.ok(HttpMethod.DELETE, "/command/" + commandId, null);
        assertEquals(4, admin.get("/command?filter=accountId = " + account).get("totalLength").asInt());
    }

    @Test
    public void listFiltersAndRecipientsAreChecked() {
        assertEquals(0, admin.get("/command?filter=accountId = null").get("data").size());
        admin.fails(HttpMethod.GET, "/command?filter=deviceId = abc", null, "NumberFormatException");
        admin.fails(HttpMethod.POST, "/command/tariffs/1", "[{" + MESSAGE + "}]", "Unsupported recipient type: tariffs");
    }
}
