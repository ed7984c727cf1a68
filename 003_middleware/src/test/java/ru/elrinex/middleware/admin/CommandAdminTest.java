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
 * S12: device commands sent to devices and accounts, and listed per account and device.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class CommandAdminTest extends ContentAdminTestBase {

    private static final String MESSAGE = "\"@class\":\"ru.elrinex.middleware.model.command.MessageCommand\"";

    @Test
    public void messagesSentToADeviceAndToAnAccountAreStoredForEachDevice() {
        String u = unique();
        int provider = create("provider", "{\"providerName\":\"cmd " + u + "\",\"authkey\":\"k" + u + "\",\"enabled\":true}");
        int account = create("account", "{\"login\":\"cmd" + u + "\",\"fullname\":\"Cmd " + u + "\",\"enabled\":true,\"provider\":{\"id\":"
                + provider + "}}");
        String owner = ",\"provider\":{\"id\":" + provider + "},\"account\":{\"id\":" + account + "}}";
        int first = create("device", "{\"uniqueId\":\"c1-" + u + "\"" + owner);
        int second = create("device", "{\"uniqueId\":\"c2-" + u + "\"" + owner);

        assertEquals("true", post("command/devices/" + first, "[{" + MESSAGE + ",\"title\":\"One " + u + "\",\"text\":\"t\"}]").asText());
        post("command/accounts", "{\"ids\":[" + account + "],\"commands\":[{" + MESSAGE + ",\"title\":\"All " + u + "\",\"text\":\"t\"},"
                + "{\"@class\":\"ru.elrinex.middleware.model.command.RestartCommand\",\"postTime\":\"2030-01-01T00:00:00Z\"}]}");
        waitFor("stored commands", () -> get("command?filter=accountId = " + account).get("totalLength").asInt() == 5);

        JsonNode ofSecond = get("command?filter=deviceId = " + second + "&sort=id");
        assertEquals(2, ofSecond.get("totalLength").asInt());
        assertEquals("user_message", ofSecond.get("data").get(0).get("commandName").asText());
        assertEquals("restart", ofSecond.get("data").get(1).get("commandName").asText());
        JsonNode page = get("command?filter=accountId = " + account + "&sort=id;desc&offset=1&limit=2");
        assertEquals(2, page.get("data").size());
        int commandId = page.get("data").get(0).get("id").asInt();
        assertEquals(commandId, get("command/" + commandId).get("id").asInt());
        ok(HttpMethod.DELETE, "command/" + commandId, null);
        assertEquals(4, get("command?filter=accountId = " + account).get("totalLength").asInt());
    }

    @Test
    public void listFiltersAndRecipientsAreChecked() {
        assertEquals(0, get("command?filter=accountId = null").get("data").size());
        fails(HttpMethod.GET, "command?filter=deviceId = abc", null, "NumberFormatException");
        fails(HttpMethod.POST, "command/tariffs/1", "[{" + MESSAGE + "}]", "Unsupported recipient type: tariffs");
    }
}
