package ru.elrinex.middleware.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * The admin REST API in one admin's session, as the admin client calls it: JSON bodies (single
 * quotes stand for double ones), the session cookie of POST /system/login, answers read as trees.
 */
class AdminApi {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Random RANDOM = new Random();

    private final TestRestTemplate rest;
    private final HttpHeaders headers = new HttpHeaders();

    AdminApi(TestRestTemplate rest) {
        this.rest = rest;
        headers.setContentType(MediaType.APPLICATION_JSON);
    }

    static AdminApi login(TestRestTemplate rest, String login, String password) {
        AdminApi api = new AdminApi(rest);
        ResponseEntity<String> answer = api.call(HttpMethod.POST, "/system/login",
                "{'login':'" + login + "','password':'" + password + "','type':'CLEAR_TEXT'}");
        assertTrue(answer.getBody(), tree(answer).get("success").asBoolean());
        api.headers.set(HttpHeaders.COOKIE, answer.getHeaders().getFirst(HttpHeaders.SET_COOKIE).split(";")[0]);
        return api;
    }

    static String unique() {
        return Integer.toString(RANDOM.nextInt(Integer.MAX_VALUE), 36);
    }

    /** A query parameter's value, encoded. */
    static String q(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    ResponseEntity<String> call(HttpMethod method, String path, String json) {
        HttpEntity<String> request = new HttpEntity<>(json == null ? null : json.replace('\'', '"'), headers);
        return rest.exchange(URI.create("/admin/rest" + path), method, request, String.class);
    }

    JsonNode ok(HttpMethod method, String path, String json) {
        ResponseEntity<String> answer = call(method, path, json);
        assertEquals(method + " " + path + ": " + answer.getBody(), 200, answer.getStatusCodeValue());
        return tree(answer);
    }

    JsonNode get(String path) {
        return ok(HttpMethod.GET, path, null);
    }

    JsonNode post(String path, String json) {
        return ok(HttpMethod.POST, path, json);
    }

    int create(String path, String json) {
        return post(path, json).get("id").asInt();
    }

    void delete(String path) {
        ok(HttpMethod.DELETE, path, null);
    }

    /** Waits up to ten seconds for a GET to answer true, as the flags that async listeners raise do. */
    void awaitTrue(String path) throws InterruptedException {
        for (int i = 0; i < 100 && !get(path).asBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(path, get(path).asBoolean());
    }

    /** A call that the controllers refuse: the error answer's message. */
    String refused(HttpMethod method, String path, String json) {
        ResponseEntity<String> answer = call(method, path, json);
        assertEquals(answer.getBody(), 500, answer.getStatusCodeValue());
        return tree(answer).get("errorMessage").asText();
    }

    /** The ids of a list answer's rows, in order. */
    static List<Integer> ids(JsonNode page) {
        List<Integer> ids = new ArrayList<>();
        page.get("data").forEach(row -> ids.add(row.get("id").asInt()));
        return ids;
    }

    static JsonNode tree(ResponseEntity<String> answer) {
        try {
            return JSON.readTree(answer.getBody() == null ? "null" : answer.getBody());
        } catch (IOException e) {
            throw new IllegalStateException(answer.getBody(), e);
        }
    }
}
