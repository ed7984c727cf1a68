package ru.elrinex.middleware.provider;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Random;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * Two providers made through the admin API, each with its own authKey: A may use device
 * subscriptions, B may not. Calls go to the provider API with HTTP Basic, as a billing system's.
 */
public abstract class ProviderApiTestBase {

    protected static final Random RANDOM = new Random();
    protected static final String ADMIN = "admin:admin";
    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired protected TestRestTemplate rest;
    @LocalServerPort protected int port;

    protected String keyA;
    protected String keyB;
    protected int providerA;
    protected int providerB;
    private String adminCookie;

    protected static String suffix() {
        return Integer.toString(RANDOM.nextInt(Integer.MAX_VALUE), 36);
    }

    @Before
    public void createProviders() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        ResponseEntity<String> login = rest.postForEntity("/admin/rest/system/login",
                new HttpEntity<>("{\"login\":\"admin\",\"password\":\"admin\",\"type\":\"CLEAR_TEXT\"}", headers), String.class);
        adminCookie = login.getHeaders().getFirst(HttpHeaders.SET_COOKIE).split(";")[0];
        keyA = "ka-" + suffix();
        keyB = "kb-" + suffix();
        providerA = admin("provider", "{\"providerName\":\"pa-" + suffix() + "\",\"authkey\":\"" + keyA
                + "\",\"enabled\":true,\"enableApi\":true,\"allowDeviceSubscription\":true}").get("id").asInt();
        providerB = admin("provider", "{\"providerName\":\"pb-" + suffix() + "\",\"authkey\":\"" + keyB
                + "\",\"enabled\":true,\"enableApi\":true,\"allowDeviceSubscription\":false}").get("id").asInt();
    }

    /** An admin REST save (POST, JSON body) in the first admin's session. */
    protected JsonNode admin(String path, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set(HttpHeaders.COOKIE, adminCookie);
        ResponseEntity<String> response = rest.postForEntity("/admin/rest/" + path, new HttpEntity<>(body, headers), String.class);
        assertEquals(response.getBody(), 200, response.getStatusCodeValue());
        return parse(response.getBody());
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

    protected static JsonNode parse(String text) {
        try {
            return JSON.readTree(text);
        } catch (IOException e) {
            throw new IllegalStateException(text, e);
        }
    }

    protected static String ids(JsonNode list) {
        StringBuilder ids = new StringBuilder();
        list.get("data").forEach(item -> ids.append(ids.length() == 0 ? "" : ",").append(item.get("id").asInt()));
        return ids.toString();
    }

    /** A tariff of the provider with the given key, in a new tariff tag of its own. */
    protected int tarif(String key, int provider, String name) {
        int tag = post(key, "tarif_tags", "{\"name\":\"tt-" + suffix() + "\",\"enabled\":true,\"provider\":" + provider + "}").get("id").asInt();
        return post(key, "tarifs", "{\"tarif_name\":\"" + name + "\",\"enabled\":true,\"provider\":" + provider
                + ",\"tarif_tag\":" + tag + "}").get("id").asInt();
    }

    protected int account(String key, String login) {
        return post(key, "accounts", "{\"login\":\"" + login + "\",\"fullname\":\"Billing " + login + "\",\"enabled\":true}").get("id").asInt();
    }

    protected int device(String key, int account) {
        String mac = String.format("02:%02x:%02x:%02x:%02x:%02x", RANDOM.nextInt(256), RANDOM.nextInt(256),
                RANDOM.nextInt(256), RANDOM.nextInt(256), RANDOM.nextInt(256));
        return post(key, "devices", "{\"unique_id\":\"" + mac + "\",\"account\":" + account + "}").get("id").asInt();
    }
}
