package ru.elrinex.middleware.services.command.sender;

import java.util.Collections;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.mapper.CommonMapper;
import ru.elrinex.middleware.api.tvipapi.result.GetMessagesResult;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.services.device.RemoteDeviceService;

@Component
public class WebSocketSender {
    private final static Logger logger = LogManager.getLogger();

    private final SimpMessagingTemplate template;
    private final CommonMapper commonMapper;
    private final RemoteDeviceService remoteDeviceService;

    @Autowired
    public WebSocketSender(SimpMessagingTemplate template,
                           CommonMapper commonMapper,
                           RemoteDeviceService remoteDeviceService) {
        this.template = template;
        this.commonMapper = commonMapper;
        this.remoteDeviceService = remoteDeviceService;
    }

    /**
     * Pushes one command, together with the device's current poll parameters, to the user's
     * websocket destination. Returns false without sending when the command has no device or
     * wsLogin is null or empty. True means the message was handed to the template, not that the
     * device received it.
     */
    public boolean send(Command command, String wsLogin) {
        Device device = command.getDevice();
        if (device != null && !StringUtils.isEmpty(wsLogin)) {
            GetMessagesResult result = new GetMessagesResult(
                    commonMapper.mapPollParameters(remoteDeviceService.getPollParameters(device)),
                    Collections.singletonList(
                            commonMapper.mapCommand(command)
                    )
            );
            // convertAndSendToUser resolves the destination per user, so wsLogin must match the
            // session's user name.
            template.convertAndSendToUser(wsLogin, "/ws/tvipapi/json/messages.json", result);
            logger.debug("Web sockets : has sent {} to {} using {}.", command, device.getUniqueId(), wsLogin);
            return true;
        } else {
            // The device may be null on this branch and is logged as is.
            logger.debug("Web sockets : has not sent {} to {} using {}.", command, device, wsLogin);
            return false;
        }
    }
}
