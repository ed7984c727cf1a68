package ru.elrinex.middleware.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.elrinex.middleware.AdminApi.ids;
import static ru.elrinex.middleware.AdminApi.q;
import static ru.elrinex.middleware.AdminApi.tree;
import static ru.elrinex.middleware.AdminApi.unique;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminApi;
import ru.elrinex.middleware.Application;

/**
 * Admin session and server info (S1), admin users and their passwords (S2).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class SystemAndAdminTest {

    @Autowired
    private TestRestTemplate rest;
    @Value("${app.version}")
    private String version;

    @Test
    public void testLoginSessionAndServerInfo() {
        AdminApi anonymous = new AdminApi(rest);
        JsonNode bad = tree(anonymous.call(HttpMethod.POST, "/system/login", "{'login':'admin','password':'wrong','type':'CLEAR_TEXT'}"));
        assertFalse(bad.get("success").asBoolean());
        assertEquals("Bad username/password", bad.get("message").asText());
        assertEquals(403, anonymous.call(HttpMethod.GET, "/admin", null).getStatusCodeValue());
        assertEquals(version, anonymous.get("/system/server_version").get("version").asText());

        AdminApi admin = AdminApi.login(rest, "admin", "admin");
        JsonNode auth = admin.get("/system/auth");
        assertTrue(auth.get("success").asBoolean());
        assertEquals("Administrator", auth.get("adminName").asText());
        JsonNode info = admin.get("/system/server_info");
        assertEquals("Administrator", info.get("fullname").asText());
        assertTrue(info.get("global").asBoolean());
        assertEquals(version, info.get("version").asText());
        assertTrue(admin.get("/admin?filter=" + q("login = admin")).get("data").get(0).hasNonNull("lastLogin"));

        assertTrue(admin.get("/system/logout").asBoolean());
        assertFalse(admin.get("/system/auth").get("success").asBoolean());
        assertEquals(403, admin.call(HttpMethod.GET, "/system/server_info", null).getStatusCodeValue());
    }

    @Test
    public void testAdminUsersAndPasswords() {
        AdminApi admin = AdminApi.login(rest, "admin", "admin");
        String login = "adm-" + unique();
        // a password shorter than four characters is not stored
        int id = admin.create("/admin/password", "{'admin':{'login':'" + login + "','adminFullname':'First','active':true,'global':true},'password':'abc'}");
        assertFalse(tree(new AdminApi(rest).call(HttpMethod.POST, "/system/login",
                "{'login':'" + login + "','password':'abc','type':'CLEAR_TEXT'}")).get("success").asBoolean());
        admin.post("/admin/password", "{'admin':{'id':" + id + ",'login':'" + login + "','adminFullname':'Renamed','active':true,'global':true},'password':'abcd'}");
        assertEquals("Renamed", AdminApi.login(rest, login, "abcd").get("/system/server_info").get("fullname").asText());

        int second = admin.create("/admin", "{'login':'" + login + "-b','active':false,'global':false}");
        JsonNode page = admin.get("/admin?sort=" + q("login;desc") + "&filter=" + q("_quick_search_filter_ like " + login));
        assertEquals(2, page.get("totalLength").asInt());
        assertEquals(second, (int) ids(page).get(0));
        assertEquals(login, admin.get("/admin/" + id).get("login").asText());
        admin.delete("/admin/" + second);
        assertTrue(admin.refused(HttpMethod.GET, "/admin/" + second, null).contains("not found"));
        // a disabled admin can't log in
        admin.post("/admin", "{'id':" + id + ",'login':'" + login + "','active':false,'global':true}");
        assertEquals("Admin is disabled", tree(new AdminApi(rest).call(HttpMethod.POST, "/system/login",
                "{'login':'" + login + "','password':'abcd','type':'CLEAR_TEXT'}")).get("message").asText());
    }
}
