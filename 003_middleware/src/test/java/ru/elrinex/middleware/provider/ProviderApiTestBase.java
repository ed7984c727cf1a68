package ru.elrinex.middleware.provider;

import static org.junit.Assert.assertEquals;
import static ru.elrinex.middleware.AdminApi.unique;
import static ru.elrinex.middleware.AdminApi.mac;
import static ru.elrinex.middleware.AdminApi.parse;

import java.util.Random;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

import ru.elrinex.middleware.AdminTestBase;

/**
 * Two providers made through the admin API, each with its own authKey: A may use device
 * subscriptions, B may not. Calls go to the provider API with HTTP Basic, as a billing system's.
 */
public abstract class ProviderApiTestBase extends AdminTestBase {

    protected static final Random RANDOM = new Random();
    protected static final String ADMIN = "admin:admin";

    @LocalServerPort protected int port;

    protected String keyA;
    protected String keyB;
    protected int providerA;
    protected int providerB;

    @Before
    public void createProviders() {
        keyA = "ka-" + unique();
        keyB = "kb-" + unique();
        providerA = admin.post("/provider", "{\"providerName\":\"pa-" + unique() + "\",\"authkey\":\"" + keyA
                + "\",\"enabled\":true,\"enableApi\":true,\"allowDeviceSubscription\":true}").get("id").asInt();
        providerB = admin.post("/provider", "{\"providerName\":\"pb-" + unique() + "\",\"authkey\":\"" + keyB
                + "\",\"enabled\":true,\"enableApi\":true,\"allowDeviceSubscription\":false}").get("id").asInt();
    }

    /** A provider API call with an authKey, or with an admin's "login:password". */
    protected ResponseEntity<String> call(String key, HttpMethod method, String path, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String[] login = key.contains(":") ? key.split(":", 2) : new String[] {"billing", key};
        return rest.withBasicAuth(login[0], login[1])
                .exchange("/api/provider/" + path, method, new HttpEntity<>(body, headers), String.class);
    }

    /** A call that must answer 200, parsed. */
    protected JsonNode ok(String password, HttpMethod method, String path, String body) {
        ResponseEntity<String> response = call(password, method, path, body);
        assertEquals(path + ": " + response.getBody(), 200, response.getStatusCodeValue());
        return parse(response.getBody());
    }

    protected JsonNode get(String password, String path) {
        return ok(password, HttpMethod.GET, path, null);
    }

    protected JsonNode post(String password, String path, String body) {
        return ok(password, HttpMethod.POST, path, body);
    }

    /**
     * A call that the code refuses: the status in the error body (the HTTP status too, except for 500,
     * which the advice answers with 200), and the message holds the given text.
     */
    protected void refused(int status, String text, String password, HttpMethod method, String path, String body) {
        ResponseEntity<String> response = call(password, method, path, body);
        assertEquals(path + ": " + response.getBody(), status == 500 ? 200 : status, response.getStatusCodeValue());
        assertEquals(response.getBody(), status, parse(response.getBody()).get("status").asInt());
        assertEquals(response.getBody(), true, response.getBody().contains(text));
    }

    protected static String ids(JsonNode list) {
        StringBuilder ids = new StringBuilder();
        list.get("data").forEach(item -> ids.append(ids.length() == 0 ? "" : ",").append(item.get("id").asInt()));
        return ids.toString();
    }

    /** A tariff of the provider with the given key, in a new tariff tag of its own. */
    protected int tarif(String key, int provider, String name) {
        int tag = post(key, "tarif_tags", "{\"name\":\"tt-" + unique() + "\",\"enabled\":true,\"provider\":" + provider + "}").get("id").asInt();
        return post(key, "tarifs", "{\"tarif_name\":\"" + name + "\",\"enabled\":true,\"provider\":" + provider
                + ",\"tarif_tag\":" + tag + "}").get("id").asInt();
    }

    protected int account(String key, String login) {
        return post(key, "accounts", "{\"login\":\"" + login + "\",\"fullname\":\"Billing " + login + "\",\"enabled\":true}").get("id").asInt();
    }

    protected int device(String key, int account) {
        return post(key, "devices", "{\"unique_id\":\"" + mac() + "\",\"account\":" + account + "}").get("id").asInt();
    }
}
