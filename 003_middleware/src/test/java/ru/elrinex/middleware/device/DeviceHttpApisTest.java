package ru.elrinex.middleware.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.elrinex.middleware.AdminApi.unique;
import static ru.elrinex.middleware.AdminApi.mac;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.Application;
import ru.elrinex.middleware.model.CasServer;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.repository.CasServerRepository;
import ru.elrinex.middleware.repository.provisioning.ProvisioningSchemeRepository;

/**
 * The other HTTP jobs: scrambler config (Y1), legacy InfoServer (Y2), the CAS key-server API with
 * its signatures (Y3), M3U and XMLTV export (Y4), provisioning XML (Y5) and resized images (Y6).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class DeviceHttpApisTest extends DeviceApiTestBase {

    @Autowired private CasServerRepository casServerRepository;
    @Autowired private ProvisioningSchemeRepository provisioningSchemeRepository;

    @Before
    public void setUp() {
        createProviderAndAccount(true);
    }

    private ResponseEntity<byte[]> get(String path, String user, String password, HttpHeaders headers) {
        HttpHeaders all = headers == null ? new HttpHeaders() : headers;
        if (user != null) {
            all.setBasicAuth(user, password);
        }
        return rest.exchange(url(path), HttpMethod.GET, new HttpEntity<>(all), byte[].class);
    }

    private static String text(ResponseEntity<byte[]> response) {
        return response.getBody() == null ? "" : new String(response.getBody());
    }

    @Test
    public void scramblerConfigAndLegacyInfoServerForTheProviderKey() {
        String config = text(get("/api/system/drm/config.xml", "any", provider.getAuthkey(), null));
        assertTrue(config, config.contains("<Scrambler") && config.contains("<Client login=\"tvipmw_billing\""));
        assertEquals(401, get("/api/system/drm/config.xml", "any", "wrong", null).getStatusCodeValue());

        String info = text(get("/api/system/json/?method=InfoServer.getInfo", "any", provider.getAuthkey(), null));
        assertTrue(info, info.contains("\"channels_version\":"));
        String epg = text(get("/api/system/json/?method=InfoServer.getEpg", "any", provider.getAuthkey(), null));
        assertTrue(epg, epg.contains("\"channel_id\":" + channel.getId()) && epg.contains("\"title\":\"Now "));
    }

    @Test
    public void casKeyServerApiWithSignatures() {
        CasServer casServer = new CasServer();
        casServer.setName("cas-" + unique());
        casServer.setAuthKey("key-" + unique());
        casServer.setRemoteAddress("http://127.0.0.1:9");
        casServer.setEnabled(true);
        casServerRepository.save(casServer);
        String token = register(mac());

        assertEquals(204, drm("/api/drm/subscribe", casServer, true).getStatusCodeValue());
        assertEquals(403, drm("/api/drm/subscribe", casServer, false).getStatusCodeValue());
        String access = text(drm("/api/drm/access_info/" + token, casServer, true));
        assertTrue(access, access.contains("\"token\":\"" + token + "\",\"enabled\":true") && access.contains("\"contentId\":\"" + channel.getTextName() + "\""));
        assertEquals(406, drm("/api/drm/access_info/" + (token.startsWith("0") ? "1" : "0") + token.substring(1), casServer, true).getStatusCodeValue());
        assertEquals(205, drm("/api/drm/unsubscribe", casServer, true).getStatusCodeValue());
    }

    private ResponseEntity<byte[]> drm(String path, CasServer casServer, boolean signed) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-Source", casServer.getName());
        headers.set("X-Signature", signed ? DigestUtils.md5Hex(path + casServer.getAuthKey()) : DigestUtils.md5Hex(path));
        return get(path, null, null, headers);
    }

    @Test
    public void m3uAndXmltvExportWithLoginAndPin() throws Exception {
        String m3u = text(get("/channels.m3u", account.getLogin(), PIN, null));
        assertTrue(m3u, m3u.startsWith("#EXTM3U") && m3u.contains("#EXTINF:-1, " + channel.getDisplayName() + "\n" + channel.getUrl()));
        String xmltv = text(get("/epg.xml", account.getLogin(), PIN, null));
        assertTrue(xmltv, xmltv.contains("<display-name>" + channel.getDisplayName() + "</display-name>") && xmltv.contains("<title>Now "));
        // the file is written in UTF-8 and says so
        assertTrue(xmltv, xmltv.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));
        byte[] gz = get("/epg.xml.gz", account.getLogin(), PIN, null).getBody();
        assertTrue(IOUtils.toString(new GZIPInputStream(new ByteArrayInputStream(gz)), "ISO-8859-1").contains("<title>Now "));
        assertEquals(401, get("/channels.m3u", account.getLogin(), "0000", null).getStatusCodeValue());
    }

    @Test
    public void provisioningXmlPlainAndSigned() throws Exception {
        ProvisioningScheme scheme = new ProvisioningScheme();
        scheme.setName("scheme-" + unique());
        scheme.setOperatorName("Operator " + scheme.getName());
        scheme.setReload(3600);
        scheme.setAppearanceDisplayChannelNumbers(true);
        scheme.setSecurityEnabled(true);
        scheme.setSecurityPassword(1234);
        scheme.setSecurityChannelAdultLocked(true);
        scheme.setProvider(provider);
        scheme = provisioningSchemeRepository.save(scheme);
        provider.setProvisioningScheme(scheme);
        provider = providerRepository.save(provider);
        HttpHeaders headers = new HttpHeaders();
        headers.set("mac-address", mac());

        String plain = text(get("/prov/tvip_provision.xml", null, null, headers));
        assertTrue(plain, plain.contains("<provision reload=\"3600\">") && plain.contains("<operator name=\"" + scheme.getOperatorName() + "\"/>"));
        assertTrue(plain, !plain.contains("SIGNATURE"));
        // settings that are on without being forced are sent
        assertTrue(plain, plain.contains("<display_channel_numbers value=\"true\"") && plain.contains("<channel_adult_lock value=\"true\""));
        setConfig("enable_provisioning_signature", true, configurationService::isProvisioningSignatureEnabled);
        try {
            String signed = text(get("/prov/tvip_provision.xml", null, null, headers));
            assertTrue(signed, signed.contains("<public_key>") && signed.contains("<!--SIGNATURE:BASE_64_SIGNATURE-->"));
        } finally {
            setConfig("enable_provisioning_signature", false, configurationService::isProvisioningSignatureEnabled);
        }
    }

    @Test
    public void resizedImages() throws Exception {
        Image image = storeImage();
        ResponseEntity<byte[]> cropped = get("/image/png/" + image.getId() + "/20/10/crop/poster.png", null, null, null);
        assertEquals("image/png", cropped.getHeaders().getContentType().toString());
        BufferedImage png = ImageIO.read(new ByteArrayInputStream(cropped.getBody()));
        assertEquals(20, png.getWidth());
        assertEquals(10, png.getHeight());
        BufferedImage padded = ImageIO.read(new ByteArrayInputStream(get("/image/png/" + image.getId() + "/30/30/exact/logo.png", null, null, null).getBody()));
        assertEquals(30, padded.getHeight());
        assertEquals(404, get("/image/png/0/20/10/crop/none.png", null, null, null).getStatusCodeValue());
    }
}
