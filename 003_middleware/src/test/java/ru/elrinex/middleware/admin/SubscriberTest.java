package ru.elrinex.middleware.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminApi;
import ru.elrinex.middleware.AdminTestBase;
import ru.elrinex.middleware.Application;
import ru.elrinex.middleware.util.cache.EntityCacheKeyGenerator;
import ru.elrinex.middleware.util.cache.EntityCacheStorage;

/**
 * Providers with their domains and networks (S3), accounts, account tags and PINs (S4), devices,
 * device types, tags and subscriptions (S5), tariffs and tariff tags in their order (S6).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class SubscriberTest extends AdminTestBase {

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private EntityCacheStorage cacheStorage;
    @Autowired
    private EntityCacheKeyGenerator keys;

    private String name;
    private int provider;

    @Before
    public void createProvider() {
        name = "s-" + unique();
        provider = admin.create("/provider", "{'providerName':'" + name + "','authkey':'" + name + "','enabled':true,'deviceCountPerAccountLimit':3}");
    }

    @Test
    public void testProvidersDomainsAndNetworks() {
        int other = admin.create("/provider", "{'providerName':'" + name + "-b','authkey':'" + name + "-b','enabled':false}");
        JsonNode page = admin.get("/provider?sort=" + q("providerName;desc") + "&filter=" + q("_quick_search_filter_ like " + name));
        assertEquals(Arrays.asList(other, provider), ids(page));
        admin.post("/provider", "{'id':" + other + ",'providerName':'" + name + "-c','authkey':'" + name + "-b','enabled':true}");
        assertEquals(name + "-c", admin.get("/provider/" + other).get("providerName").asText());

        String host = name + ".example.local";
        int domain = admin.create("/provider_domain", "{'domain':'" + host + "','provider':{'id':" + provider + "}}");
        admin.create("/provider_network", "{'network':'10." + Math.floorMod(name.hashCode(), 250) + "." + Math.floorMod(name.hashCode() / 250, 250) + ".0/24','description':'" + name + "','provider':{'id':" + provider + "}}");
        // a device is told its provider by the server name, as soon as the domain is saved
        assertEquals(name, deviceServerInfo(host).get("response").get("service_provider").asText());
        admin.post("/provider_domain", "{'id':" + domain + ",'domain':'y" + host + "','provider':{'id':" + provider + "}}");
        admin.delete("/provider_domain/" + domain);
        admin.delete("/provider/" + other);
        assertEquals(Collections.singletonList(provider), ids(admin.get("/provider?filter=" + q("providerName like " + name + "%"))));
    }

    @Test
    public void testFreeChannelsOfOneDeviceTypeStayWhenAnotherMoves() {
        int[] types = new int[3];
        for (int i = 0; i < types.length; i++) {
            types[i] = admin.create("/device_type", "{'deviceType':'" + name + "-" + i + "','allowQuickDeviceBind':false}");
        }
        int tarifTag = admin.create("/tarif_tag", "{'name':'" + name + "','main':true,'enabled':true}");
        int tarif = admin.create("/tarif", "{'name':'" + name + "','enabled':true,'provider':{'id':" + provider + "},'tag':{'id':" + tarifTag + "}}");
        int other = admin.create("/tarif", "{'name':'" + name + "-2','enabled':true,'provider':{'id':" + provider + "},'tag':{'id':" + tarifTag + "}}");
        String fields = "'@id':1,'id':" + provider + ",'providerName':'" + name + "','authkey':'" + name + "','enabled':true";
        admin.post("/provider", "{" + fields + ",'providerFreeChannelsItems':[{'provider':1,'deviceType':{'id':" + types[0] + "},'tarif':{'id':" + tarif + "}},"
                + "{'provider':1,'deviceType':{'id':" + types[1] + "},'tarif':{'id':" + tarif + "}}]}");
        JsonNode items = admin.get("/provider/" + provider).get("providerFreeChannelsItems");
        int moved = items.get(0).get("deviceType").get("id").asInt() == types[0] ? 0 : 1;
        // the first device type's row moves to the third type and another tariff
        admin.post("/provider", "{" + fields + ",'providerFreeChannelsItems':[{'id':" + items.get(moved).get("id") + ",'provider':1,'deviceType':{'id':" + types[2]
                + "},'tarif':{'id':" + other + "}},{'id':" + items.get(1 - moved).get("id") + ",'provider':1,'deviceType':{'id':" + types[1] + "},'tarif':{'id':" + tarif + "}}]}");
        AdminApi.waitFor("the moved row's tariffs", () -> cacheStorage.getTariffsHash(keys.generateProviderFreeChannelKey(provider, types[2])) != null);
        assertEquals(Collections.singletonList(tarif), cacheStorage.getTariffs(cacheStorage.getTariffsHash(keys.generateProviderFreeChannelKey(provider, types[1]))));
    }

    @Test
    public void testAccountsTagsAndPins() {
        int tag = admin.create("/account_tag", "{'name':'" + name + "-vip'}");

        int account = admin.create("/account/password", "{'account':{'login':'" + name + "','fullname':'Ann','enabled':true,"
                + "'provider':{'id':" + provider + "},'accountTags':[{'id':" + tag + "}]},'password':'1234'}");
        assertEquals("81dc9bdb52d04dc20036dbd8313ed055", pin(account));
        assertEquals("3", admin.ok(HttpMethod.GET, "/account/" + account + "/defaultDeviceAccountLimit", null).asText());
        // a PIN of less than four digits, or not only of digits, leaves the stored one
        for (String wrong : new String[]{"12", "12ab"}) {
            admin.post("/account/password", "{'account':{'id':" + account + ",'login':'" + name + "','fullname':'Ann B','enabled':true,"
                    + "'provider':{'id':" + provider + "}},'password':'" + wrong + "'}");
            assertEquals("81dc9bdb52d04dc20036dbd8313ed055", pin(account));
        }
        assertEquals(0, admin.get("/account/" + account).get("accountTags").size());

        int second = admin.create("/account", "{'login':'" + name + "-2','fullname':'Bob','enabled':false,'provider':{'id':" + provider + "}}");
        assertNull(pin(second));
        assertEquals(Collections.singletonList(second), ids(admin.get("/account?filter=" + q("provider.id = " + provider) + "&filter=" + q("enabled = false"))));
        admin.delete("/account/" + second);
        assertEquals(Collections.singletonList(account), ids(admin.get("/account?filter=" + q("provider.id = " + provider))));
    }

    @Test
    public void testDevicesAndSubscriptions() {
        int type = admin.create("/device_type", "{'deviceType':'" + name + "','allowQuickDeviceBind':true}");
        int tag = admin.create("/device_tag", "{'name':'" + name + "','provider':{'id':" + provider + "}}");
        int tarifTag = admin.create("/tarif_tag", "{'name':'" + name + "','main':true,'enabled':true}");
        int tarif = admin.create("/tarif", "{'name':'" + name + "','enabled':true,'provider':{'id':" + provider + "},'tag':{'id':" + tarifTag + "}}");
        int account = admin.create("/account", "{'login':'" + name + "','fullname':'Ann','enabled':true,'provider':{'id':" + provider + "}}");
        int other = admin.create("/account", "{'login':'" + name + "-2','fullname':'Bob','enabled':true,'provider':{'id':" + provider + "}}");
        String uid = "02:" + name;
        int device = admin.create("/device", "{'uniqueId':'" + uid + "','comment':'hall-" + name + "','provider':{'id':" + provider + "},"
                + "'account':{'id':" + account + "},'deviceType':{'id':" + type + "},'deviceTags':[{'id':" + tag + "}]}");
        int loose = admin.create("/device", "{'uniqueId':'03:" + name + "','provider':{'id':" + provider + "}}");
        assertTrue(admin.get("/device/unique_id/list").toString().contains("03:" + name));
        // a device that another account has can't be added again
        assertTrue(admin.refused(HttpMethod.POST, "/device", "{'uniqueId':'" + uid + "','account':{'id':" + other + "}}").contains("already"));

        int subscription = admin.create("/device_subscription", "{'device':{'id':" + device + ",'uniqueId':'" + uid + "'},"
                + "'tarif':{'id':" + tarif + "},'start':1735689600000}");
        admin.post("/device_subscription", "{'id':" + subscription + ",'device':{'id':" + device + ",'uniqueId':'" + uid + "'},"
                + "'tarif':{'id':" + tarif + "},'start':1735689600000,'stop':4102444800000}");
        assertEquals(1, admin.get("/device_subscription?filter=" + q("device.id = " + device) + "&filter=" + q("stop > 2090-01-01")).get("totalLength").asInt());
        assertEquals(Arrays.asList(device, loose), ids(admin.get("/device?sort=uniqueId&filter=" + q("_quick_search_filter_ like %" + name))));

        // another account for the device: its subscriptions go
        admin.post("/device", "{'id':" + device + ",'uniqueId':'" + uid + "','account':{'id':" + other + "}}");
        assertEquals(other, admin.get("/device/" + device).get("account").get("id").asInt());
        assertEquals(0, admin.get("/device_subscription?filter=" + q("device.id = " + device)).get("totalLength").asInt());
        // a new device with the unique id of one without an account takes that one, with the request's tags
        assertEquals(loose, admin.create("/device", "{'uniqueId':'03:" + name + "','account':{'id':" + account + "},'deviceSubscriptions':[],'deviceTags':[{'id':" + tag + "}]}"));
        assertEquals(tag, admin.get("/device/" + loose).get("deviceTags").get(0).get("id").asInt());
        admin.delete("/device/" + loose);
    }

    @Test
    public void testTariffsAndTariffTagOrder() {
        int first = admin.create("/tarif_tag", "{'name':'" + name + "-1','main':true,'enabled':true}");
        int second = admin.create("/tarif_tag", "{'name':'" + name + "-2','main':false,'enabled':true}");
        int firstPosition = admin.get("/tarif_tag/" + first).get("position").asInt();
        assertEquals(firstPosition + 1, admin.get("/tarif_tag/" + second).get("position").asInt());
        int third = admin.create("/tarif_tag", "{'name':'" + name + "-3','main':false,'enabled':true}");
        admin.post("/tarif_tag/all/ordered", "[{'id':" + first + ",'position':" + (firstPosition + 1) + "},{'id':" + second + ",'position':" + firstPosition + "}]");
        assertEquals(Arrays.asList(second, first, third), ids(admin.get("/tarif_tag?sort=position&filter=" + q("name like " + name + "%"))));
        // a tag left out of the new order keeps its position
        assertEquals(firstPosition + 2, admin.get("/tarif_tag/" + third).get("position").asInt());
        assertEquals("Duplicated display number: 7", admin.refused(HttpMethod.POST, "/tarif_tag/all/ordered",
                "[{'id':" + first + ",'position':7},{'id':" + second + ",'position':7}]"));

        int basic = admin.create("/tarif", "{'name':'" + name + "-basic','enabled':true,'provider':{'id':" + provider + "},'tag':{'id':" + first + "}}");
        int extra = admin.create("/tarif", "{'name':'" + name + "-extra','enabled':true,'provider':{'id':" + provider + "},'tag':{'id':" + second + "}}");
        admin.post("/tarif", "{'id':" + basic + ",'name':'" + name + "-basic','enabled':true,'provider':{'id':" + provider + "},"
                + "'tag':{'id':" + first + "},'allowedAdditionalTarifs':[{'id':" + extra + "}]}");
        assertEquals(basic, admin.get("/tarif/" + extra).get("allowedWithMainTarifs").get(0).get("id").asInt());
        assertEquals(Arrays.asList(extra, basic), ids(admin.get("/tarif?sort=" + q("name;desc") + "&filter=" + q("provider.id = " + provider))));
        admin.delete("/tarif/" + basic);
        assertEquals(Collections.singletonList(extra), ids(admin.get("/tarif?filter=" + q("_quick_search_filter_ like " + name))));
    }

    private String pin(int account) {
        return jdbc.queryForObject("SELECT pin_md5 FROM account WHERE id = ?", String.class, account);
    }

    private JsonNode deviceServerInfo(String host) {
        return AdminApi.tree(rest.exchange("/tvipapi/json/server_info.json?device-uid=00:aa:" + name, HttpMethod.GET,
                new HttpEntity<>(hostHeader(host)), String.class));
    }

    private static HttpHeaders hostHeader(String host) {
        HttpHeaders headers = new HttpHeaders();
        headers.set(HttpHeaders.HOST, host);
        return headers;
    }
}
