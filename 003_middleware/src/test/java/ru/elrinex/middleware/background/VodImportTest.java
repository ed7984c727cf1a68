package ru.elrinex.middleware.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.AdminApi;
import ru.elrinex.middleware.AdminTestBase;
import ru.elrinex.middleware.Application;
import ru.elrinex.middleware.stubs.TmdbServer;

/**
 * S11: importing VOD content by IMDb id reads the movie, its credits, rating and poster from the
 * TMDB address that tmdb.url names.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class VodImportTest extends AdminTestBase {

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private Environment environment;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void importsMovieWithCastRatingAndPoster() throws IOException {
        String u = AdminApi.unique();
        int movie = 100000 + (int) (Math.random() * 800000);
        int actor = movie + 1;
        // an age no other test's group has, as the import looks its group up by age alone
        int age = movie;
        Path dir = folder.getRoot().toPath();
        URI tmdb = URI.create(environment.getProperty("tmdb.url"));
        write(dir, "configuration.json", "{\"images\":{\"base_url\":\"" + tmdb + "/t/p/\",\"poster_sizes\":[\"w92\",\"original\"]}}");
        write(dir, "find/tt" + u + ".json", "{\"movie_results\":[{\"id\":" + movie + ",\"poster_path\":\"/" + u + ".png\"}],\"tv_results\":[],\"person_results\":[]}");
        write(dir, "movie/" + movie + ".json", "{\"id\":" + movie + ",\"imdb_id\":\"tt" + u + "\",\"title\":\"Film " + u
                + "\",\"original_title\":\"Film\",\"release_date\":\"2020-05-01\",\"runtime\":95,\"vote_average\":\"7.5\","
                + "\"poster_path\":\"/" + u + ".png\",\"genres\":[]}");
        write(dir, "movie/" + movie + "/credits.json", "{\"cast\":[{\"id\":" + actor + "}],\"crew\":[]}");
        write(dir, "tv/" + movie + "/content_ratings.json", "{\"results\":[{\"iso_3166_1\":\"RU\",\"rating\":\"" + age + "+\"}]}");
        write(dir, "person/" + actor + ".json", "{\"id\":" + actor + ",\"name\":\"Actor " + u + "\"}");
        Files.createDirectories(dir.resolve("t/p/original"));
        ImageIO.write(new BufferedImage(20, 30, BufferedImage.TYPE_INT_RGB), "png", dir.resolve("t/p/original/" + u + ".png").toFile());
        Integer key = jdbc.queryForObject("SELECT id FROM config_item WHERE name = 'tmdb_api_key'", Integer.class);
        admin.post("/config", "{\"id\":" + key + ",\"name\":\"tmdb_api_key\",\"value\":\"test-key\"}");
        // the running configuration reloads the saved setting asynchronously
        AdminApi.waitFor("the TMDB key", () -> "test-key".equals(configurationService.getTmdbApiKey()));

        try (TmdbServer server = new TmdbServer(tmdb.getPort(), dir)) {
            assertEquals("true", admin.get("/vod_content/import_data/list?external_id=tt" + u).asText());
        }
        Map<String, Object> content = jdbc.queryForMap("SELECT v.id, v.name, v.image_id, g.age FROM vod_content v"
                + " LEFT JOIN age_group g ON g.id = v.age_group_id WHERE v.imdb_id = ?", "tt" + u);
        assertEquals("Film " + u, content.get("name"));
        assertNotNull(content.get("image_id"));
        assertEquals(age, content.get("age"));
        assertEquals("Actor " + u, jdbc.queryForObject("SELECT p.fullname FROM vod_content_person_link l"
                + " JOIN person p ON p.id = l.person_id WHERE l.vod_content_id = ?", String.class, content.get("id")));
    }

    private static void write(Path dir, String file, String json) throws IOException {
        Files.createDirectories(dir.resolve(file).getParent());
        Files.write(dir.resolve(file), json.getBytes(StandardCharsets.UTF_8));
    }
}
