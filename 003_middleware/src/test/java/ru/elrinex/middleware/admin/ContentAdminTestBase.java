package ru.elrinex.middleware.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * The admin REST API in the first admin's session, and a local HTTP server for the files it fetches.
 */
public abstract class ContentAdminTestBase {

    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired protected TestRestTemplate rest;

    protected final HttpHeaders headers = new HttpHeaders();

    @Before
    public void login() {
        headers.setContentType(MediaType.APPLICATION_JSON);
        ResponseEntity<String> login = rest.postForEntity("/admin/rest/system/login", new HttpEntity<>(
                "{\"login\":\"admin\",\"password\":\"admin\",\"type\":\"CLEAR_TEXT\"}", headers), String.class);
        headers.set(HttpHeaders.COOKIE, login.getHeaders().getFirst(HttpHeaders.SET_COOKIE).split(";")[0]);
    }

    protected static String unique() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    protected ResponseEntity<String> call(HttpMethod method, String path, String body) {
        return rest.exchange("/admin/rest/" + path, method, new HttpEntity<>(body, headers), String.class);
    }

    /** A call that must answer 200, parsed. */
    protected JsonNode ok(HttpMethod method, String path, String body) {
        ResponseEntity<String> response = call(method, path, body);
        assertEquals(path + ": " + response.getBody(), 200, response.getStatusCodeValue());
        return parse(response.getBody());
    }

    protected JsonNode get(String path) {
        return ok(HttpMethod.GET, path, null);
    }

    protected JsonNode post(String path, String body) {
        return ok(HttpMethod.POST, path, body);
    }

    protected int create(String path, String body) {
        return post(path, body).get("id").asInt();
    }

    /** A call the controller advice turns into an error; the exception's class must be named. */
    protected void fails(HttpMethod method, String path, String body, String errorClass) {
        ResponseEntity<String> response = call(method, path, body);
        assertEquals(path + ": " + response.getBody(), 500, response.getStatusCodeValue());
        assertTrue(response.getBody(), response.getBody().contains(errorClass));
    }

    protected static JsonNode parse(String json) {
        try {
            return json == null || json.isEmpty() ? null : JSON.readTree(json);
        } catch (IOException e) {
            throw new IllegalStateException(json, e);
        }
    }

    /** The ids of a list response's rows, in order, e.g. "[3, 1]". */
    protected static String ids(JsonNode list) {
        StringBuilder ids = new StringBuilder();
        for (JsonNode row : list.get("data")) {
            ids.append(ids.length() == 0 ? "" : ", ").append(row.get("id").asInt());
        }
        return "[" + ids + "]";
    }

    /** Serves each path's bytes on a free local port; the caller stops it. */
    protected static HttpServer serve(Map<String, byte[]> files) throws IOException {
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

    protected static String url(HttpServer server, String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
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
}
