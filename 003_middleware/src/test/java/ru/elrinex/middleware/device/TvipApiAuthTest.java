package ru.elrinex.middleware.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.elrinex.middleware.AdminApi.mac;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.Application;

/**
 * TVIP device API: register, auth, activation, unregister (T1), server and user info (T2), and
 * the device authentication rules they rest on.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class TvipApiAuthTest extends DeviceApiTestBase {

    @Before
    public void setUp() {
        createProviderAndAccount(false);
    }

    private static String field(String json, String name) {
        return json.replaceAll(".*\"" + name + "\":\"?([^\",}]*)\"?[,}].*", "$1");
    }

    @Test
    public void registerWithWrongThenRightPinAuthAndUnregister() {
        String mac = mac();
        String wrong = device(mac, null, HttpMethod.POST, "register.json",
                "{\"login\":\"" + account.getLogin() + "\",\"password\":\"9999\"}").getBody();
        assertTrue(wrong, wrong.contains("\"status\":401"));

        String token = register(mac);
        assertEquals(32, token.length());

        String auth = device(mac, token, HttpMethod.GET, "auth.json", null).getBody();
        assertTrue(auth, auth.contains("\"registered\":true"));
        String newToken = field(auth, "token");
        assertTrue(device(mac, newToken, HttpMethod.GET, "user_info.json", null).getBody().contains("\"fullname\":\"Device Test\""));

        assertTrue(device(mac, newToken, HttpMethod.GET, "unregister.json", null).getBody().contains("\"status\":200"));
        assertTrue(device(mac, newToken, HttpMethod.GET, "user_info.json", null).getBody().contains("\"status\":403"));
    }

    @Test
    public void activationByTokenAuthorizesTheDevice() {
        String mac = mac();
        String auth = device(mac, null, HttpMethod.GET, "auth.json", null).getBody();
        assertTrue(auth, auth.contains("\"registered\":false"));
        String activationToken = field(auth, "activation_token");
        assertTrue(auth, auth.contains("/activate/?token=" + activationToken));

        HttpHeaders json = new HttpHeaders();
        json.setContentType(MediaType.APPLICATION_JSON);
        String unknown = rest.postForObject(url("/tvipapi/json/activate.json"), new HttpEntity<>(
                "{\"login\":\"" + account.getLogin() + "\",\"password\":\"" + PIN + "\",\"activationToken\":\"none\"}", json), String.class);
        assertTrue(unknown, unknown.contains("\"status\":404"));
        String activated = rest.postForObject(url("/tvipapi/json/activate.json"), new HttpEntity<>(
                "{\"login\":\"" + account.getLogin() + "\",\"password\":\"" + PIN + "\",\"activationToken\":\"" + activationToken + "\"}", json), String.class);
        assertTrue(activated, activated.contains("\"status\":200"));

        HttpHeaders headers = deviceHeaders(mac, null);
        headers.set("activation-token", activationToken);
        String after = rest.exchange(url("/tvipapi/json/auth.json"), HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody();
        assertTrue(after, after.contains("\"registered\":true"));
        assertEquals(32, field(after, "token").length());
    }

    @Test
    public void serverInfoNamesTheProviderAndTheWebSocket() {
        String info = device(mac(), null, HttpMethod.GET, "server_info.json", null).getBody();
        assertTrue(info, info.contains("\"service_provider\":\"" + provider.getProviderName() + "\""));
        assertTrue(info, info.contains("\"websockets_url\":\"ws://" + host + ":" + port + "/tms-websocket\""));
    }

    @Test
    public void deviceAuthRules() {
        String mac = mac();
        String token = register(mac);
        // a wrong token leaves the device unauthorized
        assertTrue(device(mac, (token.startsWith("0") ? "1" : "0") + token.substring(1), HttpMethod.GET, "user_info.json", null).getBody().contains("\"status\":403"));
        // the same device through a domain that names no provider of its own is not authorized
        String otherHost = "http://127.0.0." + (2 + RANDOM.nextInt(250)) + ":" + port;
        ResponseEntity<String> unknownHost = rest.exchange(otherHost + "/tvipapi/json/user_info.json",
                HttpMethod.GET, new HttpEntity<>(deviceHeaders(mac, token)), String.class);
        assertFalse(unknownHost.getBody(), unknownHost.getBody().contains("\"status\":200"));
        // a request without a device id
        ResponseEntity<String> noUid = rest.exchange(url("/tvipapi/json/user_info.json"), HttpMethod.GET, HttpEntity.EMPTY, String.class);
        assertEquals(401, noUid.getStatusCodeValue());
        // a disabled provider refuses its devices
        provider.setEnabled(false);
        providerRepository.save(provider);
        String disabled = device(mac, token, HttpMethod.GET, "user_info.json", null).getBody();
        assertFalse(disabled, disabled.contains("\"status\":200"));
    }
}
