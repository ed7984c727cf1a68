package ru.elrinex.middleware.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.elrinex.middleware.AdminApi.mac;

import java.lang.reflect.Type;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.messaging.converter.MappingJackson2MessageConverter;
import org.springframework.messaging.simp.stomp.StompFrameHandler;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.web.socket.WebSocketHttpHeaders;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;

import ru.elrinex.middleware.Application;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.command.ReloadCommand;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.DeviceStatChannelRepository;

/**
 * STOMP messaging on /tms-websocket (T7): a command sent from the admin API reaches a connected
 * device, the device's channel_view_stat is recorded, and the handshake needs the switch on.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class DeviceWebSocketTest extends DeviceApiTestBase {

    @Autowired private DeviceRepository deviceRepository;
    @Autowired private DeviceStatChannelRepository deviceStatChannelRepository;

    private StompSession connect(String mac, String token) throws Exception {
        WebSocketStompClient client = new WebSocketStompClient(new StandardWebSocketClient());
        client.setMessageConverter(new MappingJackson2MessageConverter());
        WebSocketHttpHeaders headers = new WebSocketHttpHeaders(deviceHeaders(mac, token));
        return client.connect("ws://" + host + ":" + port + "/tms-websocket", headers, new StompSessionHandlerAdapter() {
        }).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void commandFromAdminApiReachesTheConnectedDevice() throws Exception {
        createProviderAndAccount(true);
        String mac = mac();
        String token = register(mac);
        StompSession session = connect(mac, token);
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        session.subscribe("/user/ws/tvipapi/json/messages.json", new StompFrameHandler() {
            @Override
            public Type getPayloadType(StompHeaders headers) {
                return JsonNode.class;
            }

            @Override
            public void handleFrame(StompHeaders headers, Object payload) {
                received.add(payload.toString());
            }
        });
        Device device = deviceRepository.findByUniqueId(mac);
        for (int i = 0; i < 50 && !device.getWsConnected(); i++) {
            Thread.sleep(100);
            device = deviceRepository.findByUniqueId(mac);
        }
        assertTrue(device.getWsConnected());

        assertEquals("true", admin.post("/command/devices/" + device.getId(), "[{\"@class\":\"" + ReloadCommand.class.getName() + "\"}]").asText());
        String message = "";
        while (message != null && !message.contains("\"command\":\"reinit\"")) {
            message = received.poll(10, TimeUnit.SECONDS);
        }
        assertNotNull(message);

        long now = System.currentTimeMillis() / 1000;
        StompHeaders send = new StompHeaders();
        send.setDestination("/tvipapi/json/messages.json");
        session.send(send, new ObjectMapper().readTree("{\"messages\":[{\"command\":\"channel_view_stat\",\"args\":{\"channel_id\":\"" + channel.getId()
                + "\",\"session_begin\":\"" + now + "\",\"content_begin\":\"" + now + "\"}}]}"));
        Integer deviceId = device.getId();
        long stats = 0;
        for (int i = 0; i < 50 && stats == 0; i++) {
            Thread.sleep(100);
            stats = deviceStatChannelRepository.findAll().stream().filter(stat -> stat.getDevice().getId().equals(deviceId)).count();
        }
        assertEquals(1, stats);
        session.disconnect();
    }

    @Test
    public void handshakeIsRefusedWhenWebSocketsAreOff() throws Exception {
        createProviderAndAccount(false);
        String mac = mac();
        String token = register(mac);
        setConfig("enable_web_sockets_support", false, configurationService::isWebSocketSupportEnabled);
        try {
            connect(mac, token);
            throw new AssertionError("connected");
        } catch (java.util.concurrent.ExecutionException expected) {
            // refused by the handshake interceptor
        } finally {
            setConfig("enable_web_sockets_support", true, configurationService::isWebSocketSupportEnabled);
        }
    }
}
