package ru.elrinex.middleware.admin;

import static org.junit.Assert.assertEquals;
import static ru.elrinex.middleware.AdminApi.unique;
import static ru.elrinex.middleware.AdminApi.ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminTestBase;
import ru.elrinex.middleware.Application;

/**
 * S10: unknown EPG sources, and auto-replaces (the import itself: EpgImportTest).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class EpgAdminTest extends AdminTestBase {

    @Test
    public void unknownSourceCannotBeStartedStoppedOrAskedForItsStatus() {
        admin.fails(HttpMethod.GET, "/epg_source/999999/start?force=false", null, "EntityNotFoundException");
        admin.fails(HttpMethod.GET, "/epg_source/999999/stop", null, "EntityNotFoundException");
        admin.fails(HttpMethod.GET, "/epg_source/999999/status", null, "EntityNotFoundException");
    }

    @Test
    public void deletingAnAutoReplaceGroupDeletesItsReplaces() {
        String u = unique();
        int group = admin.create("/epg_auto_replace_group", "{\"name\":\"grp " + u + "\"}");
        int other = admin.create("/epg_auto_replace_group", "{\"name\":\"other " + u + "\"}");
        int film = admin.create("/epg_auto_replace", "{\"epgAutoReplaceGroup\":{\"id\":" + group + "},\"textSource\":\"Film " + u
                + "\",\"textReplaced\":\"Movie\"}");
        int kept = admin.create("/epg_auto_replace", "{\"epgAutoReplaceGroup\":{\"id\":" + other + "},\"textSource\":\"Sport " + u
                + "\",\"textReplaced\":\"Sports\"}");
        assertEquals("[" + other + "]", "" + ids(admin.get("/epg_auto_replace_group?filter=_quick_search_filter_ like other " + u)));
        assertEquals("[" + film + "]", "" + ids(admin.get("/epg_auto_replace?filter=epgAutoReplaceGroup.id = " + group)));

        admin.ok(HttpMethod.DELETE, "/epg_auto_replace_group/" + group, null);
        admin.fails(HttpMethod.GET, "/epg_auto_replace/" + film, null, "EntityNotFoundException");
        assertEquals("Sport " + u, admin.get("/epg_auto_replace/" + kept).get("textSource").asText());
    }
}
