/*
 * Handles long-polling message exchange for devices on a single path. GET returns pending commands
 * together with fresh poll parameters, and POST hands each incoming device message to the incoming
 * message service and returns poll parameters. Both handlers first turn websocket connection mode
 * off for the device, the opposite of what MessageWebSocketController does on its STOMP mapping,
 * so the mode reflects whichever channel the device used last.
 */
package ru.elrinex.middleware.api.tvipapi.controller;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.tvipapi.AbstractTvipApiController;
import ru.elrinex.middleware.api.tvipapi.dto.input.IncomingMessageListDto;
import ru.elrinex.middleware.api.tvipapi.resource.MessagesResource;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiResponse;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiSuccessResponse;
import ru.elrinex.middleware.api.tvipapi.result.GetMessagesResult;
import ru.elrinex.middleware.api.tvipapi.result.PostMessagesResult;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.services.command.IncomingMessageService;
import ru.elrinex.middleware.services.command.MessagingFacade;
import ru.elrinex.middleware.services.device.WebSocketService;

@RestController
public class MessageController extends AbstractTvipApiController implements MessagesResource {

    private static Logger logger = LogManager.getLogger();

    private final IncomingMessageService incomingMessageService;
    private final MessagingFacade outgoingMessagingFacade;
    private final WebSocketService webSocketService;

    @Autowired
    public MessageController(IncomingMessageService incomingMessageService,
                             MessagingFacade outgoingMessagingFacade,
                             WebSocketService webSocketService) {
        this.outgoingMessagingFacade = outgoingMessagingFacade;
        this.incomingMessageService = incomingMessageService;
        this.webSocketService = webSocketService;
    }

    @Override
    @PreAuthorize("hasRole('ROLE_DEVICE_UNAUTHORIZED')")
    @RequestMapping(name = "get_messages", value = {"/json/messages.json"}, method = RequestMethod.GET)
    public TvipApiResponse<GetMessagesResult> getMessages() {
        Device device = remoteDeviceService.getCurrentDevice();
        logger.info("Long pooling : getting messages for {} with version {}. ", device, device.getLastFwVer());
        // Websocket mode is switched off before any commands are fetched, so the outgoing facade
        // already sees the device as polling over HTTP.
        webSocketService.disableWsConnectionMode(device);
        // The commands returned by the facade are exactly those mapped into this response, next to
        // the poll parameters computed for the same device.
        List<Command> commands = outgoingMessagingFacade.sendCommandsByRequest(device);
        GetMessagesResult result = new GetMessagesResult(
                commonMapper.mapPollParameters(remoteDeviceService.getPollParameters(device)),
                commonMapper.mapCommands(commands)
        );
        return new TvipApiSuccessResponse<>("messages", result);
    }

    @Override
    @PreAuthorize("hasAnyRole('ROLE_DEVICE_AUTHORIZED', 'ROLE_FREE_CHANNEL_TARIFF_ENABLED')")
    @RequestMapping(name = "post_messages", value = {"/json/messages.json"}, method = RequestMethod.POST)
    public TvipApiResponse<PostMessagesResult> postMessages(@RequestBody IncomingMessageListDto incomingMessageSet) {
        Device device = remoteDeviceService.getCurrentDevice();
        logger.info("Long pooling : receiving channels view stat info from {} with version {}. ", device, device.getLastFwVer());
        webSocketService.disableWsConnectionMode(device);
        // Messages are processed one at a time in list order; an exception from any of them stops
        // the rest and propagates, so no success response is sent for that batch.
        incomingMessageSet.messages.forEach(message -> incomingMessageService.process(device, message));
        PostMessagesResult result = new PostMessagesResult(
                commonMapper.mapPollParameters(remoteDeviceService.getPollParameters(device))
        );
        return new TvipApiSuccessResponse<>("messages", result);
    }

}
