package ru.elrinex.middleware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * The admin REST API in one admin's session, as the admin client calls it: JSON bodies (single
 * quotes stand for double ones), the session cookie of POST /system/login, answers read as trees;
 * with the unique names, waits and local file server that the tests of every part share.
 */
public class AdminApi {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Random RANDOM = new Random();

    private final TestRestTemplate rest;
    private final HttpHeaders headers = new HttpHeaders();

    public AdminApi(TestRestTemplate rest) {
        this.rest = rest;
        headers.setContentType(MediaType.APPLICATION_JSON);
    }

    /** A session of the first admin. */
    public static AdminApi login(TestRestTemplate rest) {
        return login(rest, "admin", "admin");
    }

    public static AdminApi login(TestRestTemplate rest, String login, String password) {
        AdminApi api = new AdminApi(rest);
        ResponseEntity<String> answer = api.call(HttpMethod.POST, "/system/login",
                "{'login':'" + login + "','password':'" + password + "','type':'CLEAR_TEXT'}");
        assertTrue(answer.getBody(), tree(answer).get("success").asBoolean());
        api.headers.set(HttpHeaders.COOKIE, answer.getHeaders().getFirst(HttpHeaders.SET_COOKIE).split(";")[0]);
        return api;
    }

    public static String unique() {
        return Integer.toString(RANDOM.nextInt(Integer.MAX_VALUE), 36);
    }

    public static String mac() {
        return String.format("02:%02x:%02x:%02x:%02x:%02x", RANDOM.nextInt(256), RANDOM.nextInt(256), RANDOM.nextInt(256),
                RANDOM.nextInt(256), RANDOM.nextInt(256));
    }

    /** A query parameter's value, encoded. */
    public static String q(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call under /admin/rest with a JSON text or an object to write as JSON; spaces in the path's filters are sent encoded. */
    public ResponseEntity<String> call(HttpMethod method, String path, Object json) {
        HttpEntity<Object> request = new HttpEntity<>(json instanceof String ? ((String) json).replace('\'', '"') : json, headers);
        return rest.exchange(uri(path), method, request, String.class);
    }

    /** A GET whose answer is a file; it must answer 200. */
    public ResponseEntity<byte[]> file(String path) {
        ResponseEntity<byte[]> answer = rest.exchange(uri(path), HttpMethod.GET, new HttpEntity<>(headers), byte[].class);
        assertEquals(path, 200, answer.getStatusCodeValue());
        return answer;
    }

    /** The session's cookie, for calls of other content types. */
    public String cookie() {
        return headers.getFirst(HttpHeaders.COOKIE);
    }

    private static URI uri(String path) {
        return URI.create("/admin/rest" + path.replace(" ", "%20"));
    }

    public JsonNode ok(HttpMethod method, String path, Object json) {
        ResponseEntity<String> answer = call(method, path, json);
        assertEquals(method + " " + path + ": " + answer.getBody(), 200, answer.getStatusCodeValue());
        return tree(answer);
    }

    public JsonNode get(String path) {
        return ok(HttpMethod.GET, path, null);
    }

    public JsonNode post(String path, Object json) {
        return ok(HttpMethod.POST, path, json);
    }

    public int create(String path, String json) {
        return post(path, json).get("id").asInt();
    }

    public void delete(String path) {
        ok(HttpMethod.DELETE, path, null);
    }

    /** Waits up to ten seconds for a GET to answer true, as the flags that async listeners raise do. */
    public void awaitTrue(String path) throws InterruptedException {
        for (int i = 0; i < 100 && !get(path).asBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(path, get(path).asBoolean());
    }

    /** A call that the controllers refuse: the error answer's message. */
    public String refused(HttpMethod method, String path, String json) {
        ResponseEntity<String> answer = call(method, path, json);
        assertEquals(answer.getBody(), 500, answer.getStatusCodeValue());
        return tree(answer).get("errorMessage").asText();
    }

    /** A call the controller advice turns into an error that names the given text, e.g. the exception's class. */
    public void fails(HttpMethod method, String path, String json, String text) {
        ResponseEntity<String> answer = call(method, path, json);
        assertEquals(path + ": " + answer.getBody(), 500, answer.getStatusCodeValue());
        assertTrue(answer.getBody(), answer.getBody().contains(text));
    }

    /** The ids of a list answer's rows, in order. */
    public static List<Integer> ids(JsonNode page) {
        List<Integer> ids = new ArrayList<>();
        page.get("data").forEach(row -> ids.add(row.get("id").asInt()));
        return ids;
    }

    public static JsonNode tree(ResponseEntity<String> answer) {
        return parse(answer.getBody() == null ? "null" : answer.getBody());
    }

    public static JsonNode parse(String json) {
        try {
            return JSON.readTree(json);
        } catch (IOException e) {
            throw new IllegalStateException(json, e);
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Serves each path's bytes on a free local port; the caller stops it. */
    public static HttpServer serve(Map<String, byte[]> files) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }
}
