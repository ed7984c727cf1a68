/*
 * Receives device messages sent over STOMP to /json/messages.json, turns websocket connection mode
 * on for the device and passes each message to the incoming message service, mirroring the HTTP
 * POST handler. Nothing is sent back to the caller from this handler.
 */
package ru.elrinex.middleware.api.tvipapi.controller;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.messaging.handler.annotation.MessageMapping;
import org.springframework.messaging.simp.stomp.StompHeaderAccessor;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.stereotype.Controller;

import ru.elrinex.middleware.api.tvipapi.dto.input.IncomingMessageListDto;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.services.command.IncomingMessageService;
import ru.elrinex.middleware.services.device.RemoteDeviceService;
import ru.elrinex.middleware.services.device.WebSocketService;

@Controller
public class MessageWebSocketController {

    private static final Logger logger = LogManager.getLogger();

    private IncomingMessageService incomingMessageService;
    private RemoteDeviceService remoteDeviceService;
    private final WebSocketService webSocketService;

    @Autowired
    public MessageWebSocketController(IncomingMessageService incomingMessageService,
                                      RemoteDeviceService remoteDeviceService,
                                      WebSocketService webSocketService) {
        this.incomingMessageService = incomingMessageService;
        this.remoteDeviceService = remoteDeviceService;
        this.webSocketService = webSocketService;
    }

    @PreAuthorize("hasRole('ROLE_DEVICE_AUTHORIZED')")
    @MessageMapping("/json/messages.json")
    public void getMessages(IncomingMessageListDto incomingMessageSet, StompHeaderAccessor accessor) throws Exception {
        Device device = remoteDeviceService.getCurrentDevice();
        // Websocket mode is switched on before the messages are processed, the reverse of the HTTP
        // handlers, so the mode tracks the channel the device used last.
        webSocketService.enableWsConnectionMode(device);
        logger.info("Web sockets : receiving channels view stat info from {} with version {}.", device, device.getLastFwVer());
        // Messages are processed in list order; an exception from one stops the rest and
        // propagates out of the handler.
        incomingMessageSet.messages.forEach(message -> incomingMessageService.process(device, message));
    }
}
