package ru.elrinex.middleware.admin;

import static org.junit.Assert.assertEquals;
import static ru.elrinex.middleware.AdminApi.unique;
import static ru.elrinex.middleware.AdminApi.ids;
import static ru.elrinex.middleware.AdminApi.parse;
import static ru.elrinex.middleware.AdminApi.serve;
import static ru.elrinex.middleware.AdminApi.url;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import javax.imageio.ImageIO;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import ru.elrinex.middleware.AdminTestBase;
import ru.elrinex.middleware.Application;

/**
 * S15: admin image upload (file, URL), saving and serving; S14: provisioning schemes, whose images
 * are fitted to their sizes, and colour schemes.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class ImageAdminTest extends AdminTestBase {

    private static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private JsonNode upload(String tmpKey, byte[] file) {
        HttpHeaders multipart = new HttpHeaders();
        multipart.setContentType(MediaType.MULTIPART_FORM_DATA);
        multipart.set(HttpHeaders.COOKIE, admin.cookie());
        MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("file", new ByteArrayResource(file) {
            @Override
            public String getFilename() {
                return "upload.png";
            }
        });
        ResponseEntity<String> response = rest.postForEntity("/admin/rest/image/upload_image?tmpKey=" + tmpKey,
                new HttpEntity<>(form, multipart), String.class);
        return parse(response.getBody());
    }

    private int[] size(String path) throws IOException {
        ResponseEntity<byte[]> response = admin.file("/" + path);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(response.getBody()));
        return new int[]{image.getWidth(), image.getHeight()};
    }

    @Test
    public void uploadedFileAndUrlImagesArePreviewedSavedAndServedResized() throws IOException {
        String u = unique();
        assertEquals(400, upload("file" + u, png(400, 200)).get("width").asInt());
        assertEquals(200, size("image/uploaded_image?tmpKey=file" + u)[1]);
        int fromFile = admin.post("/image/save_image?tmpKey=file" + u, null).get("id").asInt();
        assertEquals(404, admin.call(HttpMethod.GET, "/image/uploaded_image?tmpKey=file" + u, null).getStatusCodeValue());

        HttpServer server = serve(Collections.singletonMap("/banner.png", png(2000, 300)));
        try {
            JsonNode fromUrl = admin.post("/image/upload_image_from_url?tmpKey=url" + u + "&url=" + url(server, "/banner.png"), null);
            assertEquals(300, fromUrl.get("height").asInt());
        } finally {
            server.stop(0);
        }
        int banner = admin.post("/image/save_image?tmpKey=url" + u, null).get("id").asInt();
        assertEquals(400, size("image/" + fromFile)[0]);
        int[] resized = size("image/" + banner + "/200/100");
        assertEquals(200, resized[0]);
        assertEquals(30, resized[1]);
    }

    @Test
    public void whatIsNoImageIsRefused() throws IOException {
        String u = unique();
        assertEquals("Image can not be uploaded.", upload("bad" + u, "no image".getBytes()).get("errorMessage").asText());
        admin.fails(HttpMethod.POST, "/image/upload_image_from_url?tmpKey=bad" + u + "&url=http://localhost:1/none.png", null,
                "Image can not be uploaded.");
        // a URL is read over http or https only, not from the server's own files
        Path local = Files.write(Files.createTempFile("local", ".png"), png(30, 10));
        admin.fails(HttpMethod.POST, "/image/upload_image_from_url?tmpKey=bad" + u + "&url=" + local.toUri(), null,
                "Image can not be uploaded.");
        admin.fails(HttpMethod.POST, "/image/clear_tmp_image", null, "MissingServletRequestParameterException");
    }

    @Test
    public void provisioningSchemeImagesAreFittedAndColourSchemesBelongToAProvider() throws IOException {
        String u = unique();
        upload("logo" + u, png(400, 200));
        upload("banner" + u, png(2000, 300));
        upload("boot" + u, png(100, 100));
        int scheme = admin.create("/provisioning_scheme", "{\"name\":\"Scheme " + u + "\",\"operatorName\":\"Op " + u
                + "\",\"logo\":{\"sessionTmpKey\":\"logo" + u + "\"},\"banner\":{\"sessionTmpKey\":\"banner" + u
                + "\"},\"bootlogo\":{\"sessionTmpKey\":\"boot" + u + "\"}}");
        JsonNode saved = admin.get("/provisioning_scheme/" + scheme);
        assertEquals("300x300", saved.get("logo").get("width") + "x" + saved.get("logo").get("height"));
        assertEquals("1920x180", saved.get("banner").get("width") + "x" + saved.get("banner").get("height"));
        assertEquals("1280x720", saved.get("bootlogo").get("width") + "x" + saved.get("bootlogo").get("height"));

        upload("small" + u, png(100, 100));
        int other = admin.create("/provisioning_scheme", "{\"name\":\"Other " + u + "\",\"operatorName\":\"Op2 " + u
                + "\",\"logo\":{\"sessionTmpKey\":\"small" + u + "\"}}");
        assertEquals(100, admin.get("/provisioning_scheme/" + other).get("logo").get("width").asInt());
        assertEquals("[" + other + ", " + scheme + "]", "" + ids(admin.get("/provisioning_scheme?filter=_quick_search_filter_ like " + u
                + "&sort=name")));

        int provider = admin.create("/provider", "{\"providerName\":\"cs " + u + "\",\"authkey\":\"cs" + u + "\",\"enabled\":true}");
        String colours = "\"mainColor\":\"#f00\",\"backgroundColor\":\"#000\",\"contrastMainColor\":\"#fff\","
                + "\"contrastBackgroundColor\":\"#111\",\"secondColor\":\"#0f0\"";
        admin.fails(HttpMethod.POST, "/color_scheme", "{\"name\":\"None " + u + "\"," + colours + "}", "provider_id");
        int dark = admin.create("/color_scheme", "{\"name\":\"Dark " + u + "\"," + colours + ",\"provider\":{\"id\":" + provider + "}}");
        int light = admin.create("/color_scheme", "{\"name\":\"Light " + u + "\"," + colours + ",\"provider\":{\"id\":" + provider + "}}");
        assertEquals("[" + light + ", " + dark + "]", "" + ids(admin.get("/color_scheme?filter=provider.id = " + provider + "&sort=name;desc")));
        admin.ok(HttpMethod.DELETE, "/color_scheme/" + light, null);
    }
}
