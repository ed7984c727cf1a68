package ru.elrinex.middleware.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.elrinex.middleware.AdminApi.parse;
import static ru.elrinex.middleware.AdminApi.unique;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.Application;

/**
 * The provider REST API jobs P1-P10, called as a billing system calls them, and the rule that an
 * authKey reaches only its own provider's rows while an admin login reaches all.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class ProviderApiTest extends ProviderApiTestBase {

    private static final HttpMethod PUT = HttpMethod.PUT;
    private static final HttpMethod DELETE = HttpMethod.DELETE;

    @Test
    public void providersAndInfo() {
        JsonNode own = get(keyA, "providers");
        assertEquals(1, own.get("total").asInt());
        assertEquals(providerA, own.get("data").get(0).get("id").asInt());
        JsonNode info = get(keyA, "providers/info");
        assertTrue(info.get("isLocal").asBoolean());
        assertTrue(info.get("isAllowDeviceSubscription").asBoolean());
        assertEquals("Administrator", get(ADMIN, "providers/info").get("userName").asText());
        JsonNode page = get(ADMIN, "providers?limit=1&sort=id;desc");
        assertEquals(1, page.get("data").size());
        assertTrue(page.get("total").asInt() >= 2);
        assertEquals(providerB, page.get("data").get(0).get("id").asInt());

        assertEquals("note", ok(keyA, PUT, "providers/" + providerA, "{\"provider_comment\":\"note\"}").get("provider_comment").asText());
        assertEquals("note", get(keyA, "providers/" + providerA).get("provider_comment").asText());
        refused(400, "not allowed", keyA, PUT, "providers/" + providerB, "{\"provider_comment\":\"x\"}");
        refused(400, "Admin UI", keyA, HttpMethod.POST, "providers", "{\"provider_name\":\"x\"}");
        refused(400, "Admin UI", keyA, DELETE, "providers/" + providerA, null);
    }

    @Test
    public void swaggerDocumentsTheProviderApi() {
        assertEquals(200, rest.withBasicAuth("billing", keyA).getForEntity("/swagger-ui.html", String.class).getStatusCodeValue());
        JsonNode doc = parse(rest.withBasicAuth("billing", keyA).getForObject("/v2/api-docs?group=Provider", String.class));
        assertEquals("Provider REST API", doc.get("info").get("title").asText());
        assertTrue(doc.get("paths").has("/api/provider/accounts/{id}"));
        assertTrue(doc.get("paths").get("/api/provider/commands/send/{recipient}").has("post"));
    }

    @Test
    public void accounts() {
        String login = "acc-" + unique();
        int first = account(keyA, login);
        int second = post(keyA, "accounts", "{\"login\":\"" + login + "-2\",\"fullname\":\"Second\",\"remote_custom_field\":\"crm-"
                + login + "\",\"pin_md5\":\"81dc9bdb52d04dc20036dbd8313ed055\"}").get("id").asInt();
        assertEquals(providerA, get(keyA, "accounts/" + first).get("provider").asInt());

        assertEquals(second + "", ids(get(keyA, "accounts?remote_custom_field=crm-" + login)));
        assertEquals(second + "," + first, ids(get(keyA, "accounts?quick_search=" + login + "&sort=login;desc")));
        JsonNode page = get(keyA, "accounts?quick_search=" + login + "&sort=login&start=1&limit=1&include=provider");
        assertEquals(2, page.get("total").asInt());
        assertEquals(second, page.get("data").get(0).get("id").asInt());
        assertEquals(providerA, page.get("data").get(0).get("provider_dto").get("id").asInt());
        assertEquals(first + "", ids(get(keyA, "accounts?enabled=true&quick_search=" + login)));

        assertEquals("Put", ok(keyA, PUT, "accounts/" + first, "{\"fullname\":\"Put\"}").get("fullname").asText());
        JsonNode posted = post(keyA, "accounts", "{\"id\":" + first + ",\"login\":\"" + login + "\",\"fullname\":\"Posted\",\"provider\":"
                + providerA + ",\"enabled\":false}");
        assertEquals(false, posted.get("enabled").asBoolean());
        assertEquals("Posted", get(keyA, "accounts/" + first).get("fullname").asText());

        // the same login, provider and PIN twice
        refused(500, "constraint", keyA, HttpMethod.POST, "accounts", "{\"login\":\"" + login + "-2\",\"fullname\":\"Dup\",\"pin_md5\":\"81dc9bdb52d04dc20036dbd8313ed055\"}");
        refused(400, "must have the provider", ADMIN, HttpMethod.POST, "accounts", "{\"login\":\"g\",\"fullname\":\"G\"}");
        assertEquals(first, ok(keyA, DELETE, "accounts/" + first, null).get("id").asInt());
        refused(404, "not found", keyA, HttpMethod.GET, "accounts/" + first, null);
    }

    @Test
    public void accountSubscriptions() {
        int account = account(keyA, "as-" + unique());
        int tarif1 = tarif(keyA, providerA, "t1-" + unique());
        int tarif2 = tarif(keyA, providerA, "t2-" + unique());
        int sub1 = post(keyA, "account_subscriptions", "{\"account\":" + account + ",\"tarif\":" + tarif1
                + ",\"start\":\"2020-01-01T00:00:00+0000\",\"stop\":\"2040-01-01T00:00:00+0000\"}").get("id").asInt();
        int sub2 = post(keyA, "account_subscriptions", "{\"account\":" + account + ",\"tarif\":" + tarif2 + "}").get("id").asInt();

        JsonNode list = get(keyA, "account_subscriptions?account=" + account + "&sort=id&include=tarif");
        assertEquals(sub1 + "," + sub2, ids(list));
        assertEquals("2020-01-01T00:00:00+0000", list.get("data").get(0).get("start").asText());
        assertEquals(tarif1, list.get("data").get(0).get("tarif_dto").get("id").asInt());
        assertEquals(sub2 + "", ids(get(keyA, "account_subscriptions?tarif=" + tarif2)));
        assertEquals(sub2 + "", ids(get(keyA, "account_subscriptions?account=" + account + "&limit=1&start=1&sort=id")));

        assertEquals(tarif1, ok(keyA, PUT, "account_subscriptions/" + sub2, "{\"tarif\":" + tarif1 + "}").get("tarif").asInt());
        assertEquals("2041-01-01T00:00:00+0000", post(keyA, "account_subscriptions", "{\"id\":" + sub2 + ",\"account\":" + account
                + ",\"tarif\":" + tarif2 + ",\"stop\":\"2041-01-01T00:00:00+0000\"}").get("stop").asText());
        refused(404, "not found", keyA, HttpMethod.POST, "account_subscriptions", "{\"account\":" + account + ",\"tarif\":0}");
        assertEquals(sub2, ok(keyA, DELETE, "account_subscriptions/" + sub2, null).get("id").asInt());
        assertEquals(sub1 + "", ids(get(keyA, "account_subscriptions?account=" + account)));
    }

    @Test
    public void devices() {
        int account1 = account(keyA, "dv-" + unique());
        int account2 = account(keyA, "dv-" + unique());
        int type = post(keyA, "device_types", "{\"device_type\":\"dt-" + unique() + "\"}").get("id").asInt();
        int device1 = device(keyA, account1);
        int device2 = device(keyA, account2);
        JsonNode stored = get(keyA, "devices/" + device1);
        assertEquals(providerA, stored.get("provider").asInt());

        assertEquals(device2 + "", ids(get(keyA, "devices?account=" + account2)));
        assertEquals(device1 + "", ids(get(keyA, "devices?unique_id=" + stored.get("unique_id").asText())));
        assertEquals(device1 + "", ids(get(keyA, "devices?quick_search=" + stored.get("unique_id").asText().substring(3))));
        assertEquals(device1 + "", ids(get(keyA, "devices?account=" + account1 + "&include=account")));

        assertEquals(type, ok(keyA, PUT, "devices/" + device1, "{\"device_type\":" + type + "}").get("device_type").asInt());
        assertEquals(device1 + "", ids(get(keyA, "devices?device_type=" + type)));
        assertEquals(account1, post(keyA, "devices", "{\"id\":" + device2 + ",\"unique_id\":\"" + get(keyA, "devices/" + device2).get("unique_id").asText()
                + "\",\"account\":" + account1 + ",\"provider\":" + providerA + ",\"use_nat\":true}").get("account").asInt());
        assertEquals(2, get(keyA, "devices?account=" + account1).get("total").asInt());

        // the unique id is taken
        refused(500, "constraint", keyA, HttpMethod.POST, "devices", "{\"unique_id\":\"" + stored.get("unique_id").asText() + "\"}");
        assertEquals(device1, ok(keyA, DELETE, "devices/" + device1, null).get("id").asInt());
        refused(404, "not found", keyA, DELETE, "devices/" + device1, null);
    }

    @Test
    public void deviceSubscriptions() {
        int device = device(keyA, account(keyA, "ds-" + unique()));
        int tarif1 = tarif(keyA, providerA, "t1-" + unique());
        int tarif2 = tarif(keyA, providerA, "t2-" + unique());
        int sub1 = post(keyA, "device_subscriptions", "{\"device\":" + device + ",\"tarif\":" + tarif1
                + ",\"start\":\"2020-01-01T00:00:00+0000\"}").get("id").asInt();
        int sub2 = post(keyA, "device_subscriptions", "{\"device\":" + device + ",\"tarif\":" + tarif2 + "}").get("id").asInt();
        assertEquals(sub1 + "," + sub2, ids(get(keyA, "device_subscriptions?device=" + device + "&sort=id")));
        assertEquals(sub2 + "", ids(get(keyA, "device_subscriptions?tarif=" + tarif2 + "&include=tarif")));

        assertEquals("2030-01-01T00:00:00+0000", ok(keyA, PUT, "device_subscriptions/" + sub1,
                "{\"stop\":\"2030-01-01T00:00:00+0000\"}").get("stop").asText());
        assertEquals(tarif1, post(keyA, "device_subscriptions", "{\"id\":" + sub2 + ",\"device\":" + device + ",\"tarif\":" + tarif1 + "}")
                .get("tarif").asInt());
        assertEquals(sub2, ok(keyA, DELETE, "device_subscriptions/" + sub2, null).get("id").asInt());

        // provider B has Provider.allowDeviceSubscription off
        int deviceB = device(keyB, account(keyB, "ds-" + unique()));
        int tarifB = tarif(keyB, providerB, "tb-" + unique());
        refused(400, "not allowed to use device subscriptions", keyB, HttpMethod.GET, "device_subscriptions", null);
        refused(400, "not allowed to use device subscriptions", keyB, HttpMethod.POST, "device_subscriptions",
                "{\"device\":" + deviceB + ",\"tarif\":" + tarifB + "}");
        int subB = post(ADMIN, "device_subscriptions", "{\"device\":" + deviceB + ",\"tarif\":" + tarifB + "}").get("id").asInt();
        refused(400, "not allowed to use device subscriptions", keyB, HttpMethod.GET, "device_subscriptions/" + subB, null);
        refused(400, "not allowed", keyA, HttpMethod.GET, "device_subscriptions/" + subB, null);
    }

    @Test
    public void tarifsAndTarifTags() {
        String name = unique();
        int tag = post(keyA, "tarif_tags", "{\"name\":\"tag-" + name + "\",\"position\":1,\"enabled\":true}").get("id").asInt();
        int other = post(keyA, "tarif_tags", "{\"name\":\"tag2-" + name + "\",\"enabled\":true,\"provider\":" + providerA + "}").get("id").asInt();
        assertEquals(other + "", ids(get(keyA, "tarif_tags?quick_search=tag2-" + name)));
        assertEquals("renamed", ok(keyA, PUT, "tarif_tags/" + tag, "{\"name\":\"renamed\"}").get("name").asText());
        assertEquals(5, post(keyA, "tarif_tags", "{\"id\":" + tag + ",\"name\":\"tag-" + name + "\",\"position\":5,\"enabled\":true}").get("position").asInt());

        int tarif1 = post(keyA, "tarifs", "{\"tarif_name\":\"a-" + name + "\",\"enabled\":true,\"provider\":" + providerA + ",\"tarif_tag\":" + tag + "}").get("id").asInt();
        int tarif2 = post(keyA, "tarifs", "{\"tarif_name\":\"b-" + name + "\",\"enabled\":false,\"provider\":" + providerA + ",\"tarif_tag\":" + tag + "}").get("id").asInt();
        assertEquals(tarif2 + "," + tarif1, ids(get(keyA, "tarifs?tarif_tag=" + tag + "&sort=tarif_name;desc")));
        assertEquals(tarif1 + "", ids(get(keyA, "tarifs?tarif_tag=" + tag + "&enabled=true")));
        JsonNode page = get(keyA, "tarifs?tarif_tag=" + tag + "&sort=tarif_name&start=1&limit=1&include=tag");
        assertEquals(2, page.get("total").asInt());
        assertEquals(tag, page.get("data").get(0).get("tag_dto").get("id").asInt());

        assertEquals(true, ok(keyA, PUT, "tarifs/" + tarif2, "{\"enabled\":true}").get("enabled").asBoolean());
        assertEquals(other, post(keyA, "tarifs", "{\"id\":" + tarif2 + ",\"tarif_name\":\"b-" + name + "\",\"enabled\":true,\"provider\":"
                + providerA + ",\"tarif_tag\":" + other + "}").get("tarif_tag").asInt());
        refused(400, "Changing of the ID is prohibited", keyA, PUT, "tarifs/" + tarif2, "{\"id\":" + tarif1 + "}");
        refused(400, "tarif_name", keyA, PUT, "tarifs/" + tarif2, "{\"tarif_name\":null}");
        assertEquals(tarif2, ok(keyA, DELETE, "tarifs/" + tarif2, null).get("id").asInt());
        assertEquals(other, ok(keyA, DELETE, "tarif_tags/" + other, null).get("id").asInt());
    }

    @Test
    public void deviceTypes() {
        String name = "dt-" + unique();
        int type1 = post(keyA, "device_types", "{\"device_type\":\"" + name + "-a\"}").get("id").asInt();
        int type2 = post(ADMIN, "device_types", "{\"device_type\":\"" + name + "-b\"}").get("id").asInt();
        assertEquals(type2 + "," + type1, ids(get(keyA, "device_types?quick_search=" + name + "&sort=device_type;desc")));
        assertEquals(type2 + "", ids(get(keyA, "device_types?quick_search=" + name + "&sort=device_type&start=1&limit=1")));
        assertEquals(name + "-a", get(keyA, "device_types/" + type1).get("device_type").asText());
        assertEquals(name + "-c", ok(keyA, PUT, "device_types/" + type1, "{\"device_type\":\"" + name + "-c\"}").get("device_type").asText());
        assertEquals(name + "-d", post(keyA, "device_types", "{\"id\":" + type1 + ",\"device_type\":\"" + name + "-d\"}").get("device_type").asText());
        // the name is taken
        refused(500, "constraint", keyA, HttpMethod.POST, "device_types", "{\"device_type\":\"" + name + "-b\"}");
        assertEquals(type2, ok(keyA, DELETE, "device_types/" + type2, null).get("id").asInt());
        refused(404, "not found", keyA, HttpMethod.GET, "device_types/" + type2, null);
        assertEquals(404, call(keyA, HttpMethod.GET, "device_types/abc", null).getStatusCodeValue());
    }

    @Test
    public void channelsByTarifDeviceAndAccount() throws InterruptedException {
        String name = unique();
        int channel1 = admin.post("/channel", "{\"displayName\":\"A " + name + "\",\"textName\":\"a_" + name + "\",\"enabled\":true}").get("id").asInt();
        int channel2 = admin.post("/channel", "{\"displayName\":\"B " + name + "\",\"textName\":\"b_" + name + "\",\"enabled\":true}").get("id").asInt();
        int tarif = tarif(keyA, providerA, "ch-" + name);
        admin.post("/channel_tag", "{\"name\":\"ct-" + name + "\",\"enabled\":true,\"channels\":[{\"id\":" + channel1 + "},{\"id\":"
                + channel2 + "}],\"tarifs\":[{\"id\":" + tarif + "}]}");
        int account = account(keyA, "ch-" + name);
        int device = device(keyA, account);
        post(keyA, "account_subscriptions", "{\"account\":" + account + ",\"tarif\":" + tarif + ",\"start\":\"2020-01-01T00:00:00+0000\"}");

        String both = channel1 + "," + channel2;
        assertEquals(both, ids(get(keyA, "channels?tarif=" + tarif + "&sort=id")));
        assertEquals(channel2 + "", ids(get(keyA, "channels?tarif=" + tarif + "&sort=name;desc&limit=1")));
        assertEquals("A " + name, get(keyA, "channels/" + channel1).get("name").asText());
        long end = System.currentTimeMillis() + 20000;
        while (!both.equals(ids(get(keyA, "channels?sort=id&device_ids=" + device))) && System.currentTimeMillis() < end) {
            Thread.sleep(300);
        }
        assertEquals(both, ids(get(keyA, "channels?sort=id&device_ids=" + device)));
        assertEquals(both, ids(get(keyA, "channels?sort=id&account_ids=" + account)));
        refused(400, "Admin UI", keyA, HttpMethod.POST, "channels", "{\"name\":\"x\"}");
        refused(400, "Admin UI", keyA, DELETE, "channels/" + channel1, null);
    }

    @Test
    public void commands() throws InterruptedException {
        int device1 = device(keyA, account(keyA, "cm-" + unique()));
        int device2 = device(keyA, account(keyA, "cm-" + unique()));
        String message = "{\"command\":\"user_message\",\"type\":\"info\",\"title\":\"Bill\",\"text\":\"Pay\",\"delay\":5}";
        assertEquals("true", call(keyA, HttpMethod.POST, "commands/send/devices?broadcast=false",
                "{\"ids\":[" + device1 + "," + device2 + "],\"commands\":[" + message + "]}").getBody());
        assertEquals("true", call(keyA, HttpMethod.POST, "commands/send/accounts?broadcast=true", "{\"commands\":[" + message + "]}").getBody());

        long end = System.currentTimeMillis() + 30000;
        while (get(keyA, "commands?device=" + device1).get("total").asInt() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(300);
        }
        JsonNode list = get(keyA, "commands?device=" + device1 + "&sort=id");
        assertEquals(2, list.get("total").asInt());
        JsonNode command = list.get("data").get(0);
        assertEquals("user_message", command.get("command").asText());
        assertEquals("Pay", command.get("text").asText());
        assertEquals(device1, get(keyA, "commands/" + command.get("id").asInt()).get("device").asInt());
        assertTrue(get(keyA, "commands?limit=1").get("total").asInt() >= 4);

        refused(400, "not allowed", keyB, HttpMethod.GET, "commands/" + command.get("id").asInt(), null);
        refused(400, "not allowed", keyB, HttpMethod.POST, "commands/send/devices?broadcast=false",
                "{\"ids\":[" + device1 + "],\"commands\":[" + message + "]}");
        refused(500, "Unknown command type", keyA, HttpMethod.POST, "commands/send/devices?broadcast=false",
                "{\"ids\":[" + device1 + "],\"commands\":[{\"command\":\"dance\"}]}");
        refused(400, "may not be deleted", keyA, DELETE, "commands/" + command.get("id").asInt(), null);
    }

    @Test
    public void reports() {
        int type = post(keyA, "device_types", "{\"device_type\":\"rt-" + unique() + "\"}").get("id").asInt();
        int device = device(keyA, account(keyA, "rp-" + unique()));
        ok(keyA, PUT, "devices/" + device, "{\"device_type\":" + type + "}");
        JsonNode types = get(keyA, "report/device/type");
        assertEquals(1, types.get("data").size());
        assertEquals(type, types.get("data").get(0).get("device_type_id").asInt());
        assertEquals(1, types.get("data").get(0).get("device_count").asInt());

        assertTrue(get(keyA, "report/channel?dateStart=2020-01-01 00:00&dateEnd=2040-01-01 00:00").get("data").isArray());
        assertEquals(3, get(keyA, "report/channel/3").size());
        assertTrue(get(keyA, "report/account/provider/date?providerId=" + providerA).isArray());
        ResponseEntity<byte[]> xlsx = rest.withBasicAuth("billing", keyA).getForEntity(
                "/api/provider/report/account/provider?providerId=" + providerA + "&firstDayOfMonth=01.12.2026&exportType=xlsx", byte[].class);
        assertEquals(200, xlsx.getStatusCodeValue());
        assertEquals("attachment;filename=account-by-provider-report-01-12-2026.xlsx", xlsx.getHeaders().getFirst("Content-Disposition"));
        assertEquals("PK", new String(xlsx.getBody(), 0, 2));
        // another provider's report is not given out
        assertEquals(403, rest.withBasicAuth("billing", keyB).getForEntity(
                "/api/provider/report/account/provider?providerId=" + providerA + "&firstDayOfMonth=01.12.2026&exportType=xlsx", byte[].class).getStatusCodeValue());
    }

    @Test
    public void authKeyReachesOnlyItsOwnProvidersRows() {
        int accountA = account(keyA, "sc-" + unique());
        int accountB = account(keyB, "sc-" + unique());
        int tarifA = tarif(keyA, providerA, "sc-" + unique());
        int deviceA = device(keyA, accountA);

        assertEquals(providerB, get(keyB, "accounts/" + accountB).get("provider").asInt());
        assertTrue(!("," + ids(get(keyB, "accounts?limit=1000")) + ",").contains("," + accountA + ","));
        assertTrue(!("," + ids(get(keyB, "tarifs?limit=1000")) + ",").contains("," + tarifA + ","));
        assertTrue(!("," + ids(get(keyB, "devices?limit=1000")) + ",").contains("," + deviceA + ","));
        refused(400, "not allowed", keyB, HttpMethod.GET, "accounts/" + accountA, null);
        refused(400, "not allowed", keyB, HttpMethod.GET, "accounts?provider=" + providerA, null);
        refused(400, "not allowed", keyB, PUT, "accounts/" + accountA, "{\"fullname\":\"x\"}");
        refused(400, "not allowed", keyB, DELETE, "devices/" + deviceA, null);
        refused(400, "not allowed", keyB, HttpMethod.POST, "accounts", "{\"login\":\"x\",\"fullname\":\"x\",\"provider\":" + providerA + "}");
        refused(400, "not allowed", keyB, HttpMethod.POST, "account_subscriptions", "{\"account\":" + accountA + ",\"tarif\":" + tarifA + "}");
        refused(400, "not allowed", keyA, HttpMethod.POST, "account_subscriptions", "{\"account\":" + accountB + ",\"tarif\":" + tarifA + "}");
        assertEquals(401, call("wrong-" + unique(), HttpMethod.GET, "accounts", null).getStatusCodeValue());

        String operator = "op-" + unique();
        admin.post("/admin/password", "{\"admin\":{\"login\":\"" + operator + "\",\"adminFullname\":\"Operator\",\"active\":true,"
                + "\"global\":false,\"provider\":{\"id\":" + providerA + "}},\"password\":\"secret\"}");
        assertEquals(accountA + "", ids(get(operator + ":secret", "accounts")));
        refused(400, "not allowed", operator + ":secret", HttpMethod.GET, "accounts/" + accountB, null);
        assertEquals(accountA + "", ids(get(ADMIN, "accounts?provider=" + providerA)));
        assertEquals(accountB + "", ids(get(ADMIN, "accounts?provider=" + providerB)));
        assertEquals(tarifA + "", ids(get(ADMIN, "tarifs?provider=" + providerA)));
    }
}
