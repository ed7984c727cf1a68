package ru.elrinex.middleware.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static ru.elrinex.middleware.AdminApi.mac;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;
import org.apache.xmlrpc.common.TypeFactoryImpl;
import org.apache.xmlrpc.common.XmlRpcStreamConfig;
import org.apache.xmlrpc.parser.DateParser;
import org.apache.xmlrpc.parser.TypeParser;
import org.apache.ws.commons.util.NamespaceContextImpl;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.Application;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.DeviceStatChannelRepository;

/**
 * The legacy XML-RPC device API on /devicerpc (X1) through Apache XML-RPC's client, and the legacy
 * logo, both behind LEGACY_XML_RPC_ENABLED.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class DeviceXmlRpcTest extends DeviceApiTestBase {

    @Autowired private DeviceRepository deviceRepository;
    @Autowired private DeviceStatChannelRepository deviceStatChannelRepository;

    private String mac;
    private XmlRpcClient client;

    @Before
    public void setUp() throws Exception {
        setConfig("legacy_xml_rpc_enabled", true, configurationService::getLegacyXmlRpcEnabled);
        createProviderAndAccount(true);
        // the legacy API reads the login as the provider's numeric account id
        account.setLogin(Integer.toString(1000000 + RANDOM.nextInt(1000000000)));
        account = accountRepository.save(account);
        mac = mac();
        XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
        config.setServerURL(new URL(url("/devicerpc/?iptv-device-mac=" + mac + "&iptv-device-type=tvip")));
        config.setEnabledForExtensions(true);
        client = new XmlRpcClient();
        client.setConfig(config);
        // the server writes dates as ISO 8601 with an offset
        client.setTypeFactory(new TypeFactoryImpl(client) {
            @Override
            public TypeParser getParser(XmlRpcStreamConfig streamConfig, NamespaceContextImpl context, String uri, String localName) {
                return "dateTime.iso8601".equals(localName) ? new DateParser(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"))
                        : super.getParser(streamConfig, context, uri, localName);
            }
        });
    }

    private Object call(String method, Object... params) throws XmlRpcException {
        return client.execute(method, params);
    }

    /** The answer as text, nested arrays and structs included. */
    private String text(String method, Object... params) throws XmlRpcException {
        return deep(call(method, params));
    }

    private static String deep(Object value) {
        return value instanceof Object[] ? Arrays.stream((Object[]) value).map(DeviceXmlRpcTest::deep).collect(Collectors.joining(","))
                : value instanceof Map ? deep(((Map<?, ?>) value).values().toArray()) : String.valueOf(value);
    }

    private String accountKey() {
        account = accountRepository.findById(account.getId()).get();
        return DigestUtils.md5Hex(provider.getId() + "-" + account.getLogin() + "-" + account.getPinMd5());
    }

    @Test
    public void serverDeviceAndAccountMethods() throws Exception {
        Map<?, ?> serverInfo = (Map<?, ?>) call("Server.getInfo");
        assertEquals(provider.getProviderName(), ((Map<?, ?>) serverInfo.get("provider_info")).get("name"));
        assertEquals(Boolean.TRUE, call("Server.sendLog", "info", "hello"));
        Image image = storeImage();
        assertEquals(Base64.getEncoder().encodeToString(fileStorageService.get(image.getFileId())), ((Map<?, ?>) call("Server.getLargeObject", image.getId())).get("data"));

        assertEquals(account.getId(), ((Map<?, ?>) call("Account.getInfo", accountKey())).get("id"));
        String authKey = (String) call("Account.getDeviceAuthKey", accountKey(), "tvip", mac);
        assertEquals(32, authKey.length());

        assertTrue(text("Device.getInfo", authKey).contains(mac));
        assertTrue(text("Device.getAccountInfo", authKey).contains(account.getLogin()));
        assertTrue(text("Device.getChannelList", authKey).contains(channel.getDisplayName()));
        assertTrue(text("Device.getShortEPG", authKey).contains("Now "));
        Date now = new Date();
        assertEquals(Boolean.TRUE, call("Device.sendStatChannelView", channel.getId(), new Date(now.getTime() - 60000), now, "0", "0", "0", "0"));
        Device device = deviceRepository.findByUniqueId(mac);
        assertEquals(1, deviceStatChannelRepository.findAll().stream().filter(stat -> stat.getDevice().getId().equals(device.getId())).count());

        // the device named loses its credentials, not the calling one
        String otherMac = mac();
        register(otherMac);
        assertEquals(Boolean.TRUE, call("Account.removeDevice", accountKey(), deviceRepository.findByUniqueId(otherMac).getId()));
        assertNull(deviceRepository.findByUniqueId(otherMac).getAuthkey());
        assertEquals(authKey, deviceRepository.findByUniqueId(mac).getAuthkey());

        assertEquals(Boolean.TRUE, call("Account.changePin", accountKey(), "5678"));
        assertEquals(DigestUtils.md5Hex("5678"), accountRepository.findById(account.getId()).get().getPinMd5());
        assertEquals(Boolean.TRUE, call("Account.removeDevice", accountKey(), device.getId()));
        assertNull(deviceRepository.findByUniqueId(mac).getAuthkey());
    }

    @Test
    public void wrongAccountKeyIsRefused() throws Exception {
        try {
            call("Account.getInfo", DigestUtils.md5Hex(provider.getId() + "-" + account.getLogin() + "-" + DigestUtils.md5Hex("0000")));
            fail("accepted");
        } catch (XmlRpcException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("Account not found"));
        }
    }

    @Test
    public void legacyLogoAndTheSwitch() throws Exception {
        Image image = storeImage();
        ResponseEntity<byte[]> logo = rest.getForEntity("/v2/get_logo.php?oid=" + image.getId(), byte[].class);
        assertEquals("image/png", logo.getHeaders().getContentType().toString());
        assertArrayEquals(fileStorageService.get(image.getFileId()), logo.getBody());
        setConfig("legacy_xml_rpc_enabled", false, configurationService::getLegacyXmlRpcEnabled);
        try {
            assertEquals(404, rest.getForEntity("/v2/get_logo.php?oid=" + image.getId(), byte[].class).getStatusCodeValue());
            call("Server.getInfo");
            fail("served while disabled");
        } catch (XmlRpcException expected) {
            // refused
        } finally {
            setConfig("legacy_xml_rpc_enabled", true, configurationService::getLegacyXmlRpcEnabled);
        }
    }
}
