package ru.elrinex.middleware.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * The admin REST API as the first admin, and waiting for the background jobs' results.
 */
class AdminClient {

    private final TestRestTemplate rest;
    private final HttpHeaders headers = new HttpHeaders();

    AdminClient(TestRestTemplate rest) {
        this.rest = rest;
        headers.setContentType(MediaType.APPLICATION_JSON);
        ResponseEntity<String> login = rest.postForEntity("/admin/rest/system/login", new HttpEntity<>(
                "{\"login\":\"admin\",\"password\":\"admin\",\"type\":\"CLEAR_TEXT\"}", headers), String.class);
        headers.add(HttpHeaders.COOKIE, login.getHeaders().getFirst(HttpHeaders.SET_COOKIE).split(";")[0]);
    }

    static String unique() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> post(String path, String json) {
        ResponseEntity<Map> response = rest.exchange("/admin/rest" + path, HttpMethod.POST,
                new HttpEntity<>(json, headers), Map.class);
        assertEquals(path + ": " + response.getBody(), 200, response.getStatusCodeValue());
        return response.getBody();
    }

    Integer create(String path, String json) {
        return (Integer) post(path, json).get("id");
    }

    String get(String path) {
        ResponseEntity<String> response = rest.exchange("/admin/rest" + path, HttpMethod.GET,
                new HttpEntity<>(headers), String.class);
        assertEquals(path + ": " + response.getBody(), 200, response.getStatusCodeValue());
        return response.getBody();
    }

    void delete(String path) {
        rest.exchange("/admin/rest" + path, HttpMethod.DELETE, new HttpEntity<>(headers), String.class);
    }

    static void waitFor(String what, BooleanSupplier condition) {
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
