package ru.elrinex.middleware.admin;

import static org.junit.Assert.assertEquals;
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
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminApi;
import ru.elrinex.middleware.AdminTestBase;
import ru.elrinex.middleware.Application;

/**
 * The list, get, save and delete rules that every admin CRUD job rests on: paging by offset and
 * limit, sort, "key op value" filters, quick search, and a non-global admin's provider scope.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class CrudListTest extends AdminTestBase {

    private String name;
    private int young;
    private int middle;
    private int old;

    @Before
    public void createAgeGroups() {
        name = "g" + unique();
        young = admin.create("/age_group", "{'age':6,'caption':'" + name + "-b-Young'}");
        middle = admin.create("/age_group", "{'age':12,'caption':'" + name + "-a-middle'}");
        old = admin.create("/age_group", "{'age':18}");
    }

    @Test
    public void testPagingAndSort() {
        String mine = "&filter=" + q("id in " + young) + "&filter=" + q("id in " + middle) + "&filter=" + q("id in " + old);
        JsonNode page = admin.get("/age_group?offset=1&limit=1&sort=" + q("age;desc") + mine);
        assertEquals(3, page.get("totalLength").asInt());
        assertEquals(1, page.get("offset").asInt());
        assertEquals(Collections.singletonList(middle), ids(page));
        assertEquals(Arrays.asList(young, middle, old), ids(admin.get("/age_group?limit=0&sort=age" + mine)));
        assertEquals(Arrays.asList(middle, young, old), ids(admin.get("/age_group?sort=caption;asc&sort=age;desc&offset=0" + mine)));
        assertEquals(Collections.emptyList(), ids(admin.get("/age_group?offset=3&limit=5" + mine)));
        assertTrue(admin.refused(HttpMethod.GET, "/age_group?sort=nothing" + mine, null).contains("nothing"));
    }

    @Test
    public void testFilters() {
        String mine = "&filter=" + q("caption like " + name + "%");
        assertEquals(Collections.singletonList(young), ids(admin.get("/age_group?filter=" + q("age = 6") + mine)));
        assertEquals(Collections.singletonList(middle), ids(admin.get("/age_group?filter=" + q("age != 6") + mine)));
        assertEquals(Arrays.asList(young, middle), ids(admin.get("/age_group?sort=age&filter=" + q("age <= 12") + mine)));
        assertEquals(Collections.singletonList(middle), ids(admin.get("/age_group?filter=" + q("age > 6") + "&filter=" + q("age < 18") + mine)));
        // like ignores case
        assertEquals(Collections.singletonList(young), ids(admin.get("/age_group?filter=" + q("caption like " + name.toUpperCase() + "%young"))));
        assertEquals(Collections.singletonList(old), ids(admin.get("/age_group?filter=" + q("caption = null") + "&filter=" + q("id >= " + old))));
        // a quick search looks in every text field, case ignored
        assertEquals(Arrays.asList(young, middle), ids(admin.get("/age_group?sort=age&filter=" + q("_quick_search_filter_ like " + name.toUpperCase()))));

        assertTrue(admin.refused(HttpMethod.GET, "/age_group?filter=" + q("age ~ 6"), null).contains("Unknown filter operation"));
        assertTrue(admin.refused(HttpMethod.GET, "/age_group?filter=age", null).contains("key op value"));
        assertTrue(admin.refused(HttpMethod.GET, "/age_group?filter=" + q("colour = red"), null).contains("colour"));
    }

    @Test
    public void testNonGlobalAdminIsLimitedToItsProvider() {
        int own = admin.create("/provider", "{'providerName':'" + name + "','authkey':'" + name + "','enabled':true}");
        int foreign = admin.create("/provider", "{'providerName':'" + name + "-2','authkey':'" + name + "-2','enabled':true}");
        admin.create("/admin/password", "{'admin':{'login':'" + name + "','active':true,'global':false,'provider':{'id':" + own + "}},'password':'secret'}");
        int ownTag = admin.create("/account_tag", "{'name':'" + name + "','provider':{'id':" + own + "}}");
        int foreignTag = admin.create("/account_tag", "{'name':'" + name + "','provider':{'id':" + foreign + "}}");
        int ownAccount = admin.create("/account", "{'login':'" + name + "','fullname':'Own','enabled':true,'provider':{'id':" + own + "}}");
        int foreignAccount = admin.create("/account", "{'login':'" + name + "','fullname':'Other','enabled':true,'provider':{'id':" + foreign + "}}");

        int global = admin.get("/admin?filter=" + q("login = admin")).get("data").get(0).get("id").asInt();

        AdminApi local = AdminApi.login(rest, name, "secret");
        assertEquals(Collections.singletonList(own), ids(local.get("/provider")));
        // the admins it makes are non-global admins of its provider; it can't touch global ones
        JsonNode made = local.post("/admin", "{'login':'" + name + "-2','active':true,'global':true}");
        assertEquals(false, made.get("global").asBoolean());
        assertEquals(own, made.get("provider").get("id").asInt());
        assertEquals(false, local.post("/admin", "{'id':" + made.get("id").asInt() + ",'login':'" + name + "-2','active':true,'global':true}").get("global").asBoolean());
        assertTrue(local.refused(HttpMethod.POST, "/account_tag", "{'name':'" + name + "','provider':{'id':" + foreign + "}}").contains("out of provider scope"));
        assertEquals("Not allowed for", local.refused(HttpMethod.POST, "/admin", "{'id':" + global + ",'login':'admin','active':true,'global':true}"));
        assertEquals(2, local.get("/admin").get("totalLength").asInt());
        assertEquals(Collections.singletonList(ownTag), ids(local.get("/account_tag?filter=" + q("name = " + name))));
        assertEquals(Collections.singletonList(ownAccount), ids(local.get("/account?filter=" + q("_quick_search_filter_ like " + name))));
        assertEquals("Own", local.get("/account/" + ownAccount).get("fullname").asText());
        assertTrue(local.refused(HttpMethod.GET, "/account/" + foreignAccount, null).contains("not found"));
        assertTrue(local.refused(HttpMethod.POST, "/account", "{'id':" + foreignAccount + ",'login':'x','fullname':'x'}").contains("not found"));
        assertTrue(local.refused(HttpMethod.DELETE, "/account_tag/" + foreignTag, null).contains("not found"));
        // a list delete skips what is out of scope
        local.ok(HttpMethod.DELETE, "/account_tag", "[" + ownTag + "," + foreignTag + "]");
        assertEquals(Collections.singletonList(foreignTag), ids(admin.get("/account_tag?filter=" + q("name = " + name))));
        assertEquals(2, admin.get("/account?filter=" + q("login = " + name)).get("totalLength").asInt());
    }
}
