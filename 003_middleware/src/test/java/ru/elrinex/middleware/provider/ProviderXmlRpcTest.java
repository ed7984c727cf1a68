package ru.elrinex.middleware.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static ru.elrinex.middleware.AdminApi.unique;

import java.net.URL;
import java.util.Date;
import java.util.Map;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.Application;
import ru.elrinex.middleware.api.xmlrpc.support.typefactory.ProviderExtendedTypeFactory;

/**
 * The XML-RPC billing API (X2) at /providerrpc, called by an Apache XML-RPC client that reads the
 * server's dates with the server's own type factory.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class ProviderXmlRpcTest extends ProviderApiTestBase {

    @Before
    public void enableXmlRpc() throws InterruptedException {
        setConfig("legacy_xml_rpc_enabled", true, configurationService::getLegacyXmlRpcEnabled);
    }

    private Object rpc(String key, String method, Object... params) throws Exception {
        XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
        config.setServerURL(new URL("http://localhost:" + port + "/providerrpc/"));
        config.setBasicUserName("billing");
        config.setBasicPassword(key);
        XmlRpcClient client = new XmlRpcClient();
        client.setConfig(config);
        client.setTypeFactory(new ProviderExtendedTypeFactory(client));
        return client.execute(method, params);
    }

    private void fault(int code, String key, String method, Object... params) throws Exception {
        try {
            rpc(key, method, params);
            fail(method + " should fail with " + code);
        } catch (XmlRpcException e) {
            assertEquals(e.getMessage(), code, e.code);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    @Test
    public void accounts() throws Exception {
        int login = 100000 + RANDOM.nextInt(800000000);
        Map<String, Object> created = map(rpc(keyA, "createNewAccount", login, 1, "Rpc " + login, "contract", "street 1"));
        int id = (Integer) created.get("id");
        assertEquals(login, created.get("provider_account_id"));
        assertTrue(((String) created.get("pin")).matches("[0-9]{4}"));
        rpc(keyA, "createNewAccount", login + 1, 1, "Rpc second", "contract", "street 2");

        Object[] all = (Object[]) rpc(keyA, "getAllAccounts");
        assertEquals(2, all.length);
        Object[] byLogin = (Object[]) rpc(keyA, "getAccountsByProviderId", login);
        assertEquals(1, byLogin.length);
        assertEquals(id, map(byLogin[0]).get("id"));
        assertEquals(0, ((Object[]) rpc(keyB, "getAllAccounts")).length);

        assertEquals(true, rpc(keyA, "changePin", id, "4321"));
        fault(916, keyA, "changePin", id, "12");
        fault(1002, keyB, "changePin", id, "4321");
        fault(1001, keyA, "changePin", 0, "4321");

        assertEquals(2, ((Object[]) map(rpc(keyA, "getAccountStatusInfo", id, false)).get("available_statustypes")).length);
        assertEquals(true, rpc(keyA, "setAccountStatus", id, 1, new Date()));
        assertEquals(false, rpc(keyA, "setAccountStatus", id, 1, new Date()));
        Map<String, Object> status = map(((Object[]) map(rpc(keyA, "getAccountStatusInfo", id, true)).get("status_records"))[0]);
        assertEquals(1, status.get("status_type_id"));
        assertEquals(false, map(((Object[]) rpc(keyA, "getAccountsByProviderId", login))[0]).get("is_active"));
    }

    @Test
    public void devicesAndTarifs() throws Exception {
        int account = (Integer) map(rpc(keyA, "createNewAccount", 100000 + RANDOM.nextInt(800000000), 1, "Rpc", "c", "a")).get("id");
        int tarif1 = tarif(keyA, providerA, "x1-" + unique());
        int tarif2 = tarif(keyA, providerA, "x2-" + unique());
        int device = (Integer) rpc(keyA, "addDevice", account, "02:00:" + unique());
        int spare = (Integer) rpc(keyA, "addDevice", account, "02:01:" + unique());
        fault(1002, keyB, "addDevice", account, "02:02:" + unique());

        Object[] groups = (Object[]) map(rpc(keyA, "getAvailableTarifsForDevice", device)).get("available_tarifs");
        assertEquals(2, groups.length);
        assertEquals(true, rpc(keyA, "setTarifsForDevice", device, new Object[] {tarif1, tarif2}, new Date(System.currentTimeMillis() - 60000)));
        assertEquals(true, rpc(keyA, "setTarifsForDevice", device, new Object[] {tarif2}, new Date()));

        Object[] history = (Object[]) rpc(keyA, "getTarifsHistoryForDevice", device);
        assertEquals(2, history.length);
        Map<String, Object> closed = map(history[0]).get("tarif_id").equals(tarif1) ? map(history[0]) : map(history[1]);
        Map<String, Object> open = closed == map(history[0]) ? map(history[1]) : map(history[0]);
        assertEquals(false, closed.get("is_active"));
        assertTrue(closed.get("set_date_end") instanceof Date);
        assertEquals(true, open.get("is_active"));
        assertEquals("infinity", open.get("set_date_end"));
        fault(1002, keyB, "getTarifsHistoryForDevice", device);

        assertEquals(true, rpc(keyA, "removeDevice", spare));
        fault(801, keyA, "removeDevice", spare);
    }
}
