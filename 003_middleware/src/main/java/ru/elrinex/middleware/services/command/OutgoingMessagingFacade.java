package ru.elrinex.middleware.services.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.dto.cached.CommandCachedDto;
import ru.elrinex.middleware.event.device.DeviceRegistered;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.command.MessageCommand;
import ru.elrinex.middleware.repository.CommandRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.services.RpsService;
import ru.elrinex.middleware.services.command.sender.WebSender;
import ru.elrinex.middleware.services.command.sender.WebSocketSender;
import ru.elrinex.middleware.services.device.WebSocketService;
import ru.elrinex.middleware.util.CommandFactory;
import ru.elrinex.middleware.util.RpsUtils;

/**
 * Routes commands to devices either by web socket right away or through the database cache and
 * per-device queues. Queued commands are delivered by the scheduler or by device request.
 */
@Service
public class OutgoingMessagingFacade implements MessagingFacade {
    private static final Logger logger = LogManager.getLogger();
    private final CommandProcessor commandProcessor;

    private final DatabaseDebouncer databaseDebouncer;
    private final WebSocketSender webSocketSender;
    private final WebSender webSender;
    private final WebSocketService webSocketService;
    private final RpsService rpsService;
    private final RpsUtils rpsUtils;
    private final CommandRepository commandRepository;
    private final DeviceRepository deviceRepository;

    @Autowired
    public OutgoingMessagingFacade(CommandProcessor commandProcessor,
                                   DatabaseDebouncer databaseDebouncer,
                                   WebSocketSender webSocketSender,
                                   WebSocketService webSocketService,
                                   RpsService rpsService,
                                   RpsUtils rpsUtils,
                                   WebSender webSender,
                                   CommandRepository commandRepository,
                                   DeviceRepository deviceRepository) {
        this.commandProcessor = commandProcessor;
        this.databaseDebouncer = databaseDebouncer;
        this.webSocketSender = webSocketSender;
        this.webSocketService = webSocketService;
        this.rpsService = rpsService;
        this.rpsUtils = rpsUtils;
        this.webSender = webSender;
        this.commandRepository = commandRepository;
        this.deviceRepository = deviceRepository;
    }

    @Override
    public void storeCommandsToDB() {
        databaseDebouncer.storeCommandsToDB();
    }

    /**
     * Runs asynchronously on device registration. Unread commands are queued without the instant
     * rule, so only messages and commands with a post time are queued. An unknown unique id does
     * nothing.
     */
    @Override
    @EventListener(DeviceRegistered.class)
    @Async
    public void createCommandsQueue(DeviceRegistered event) {
        String uniqueId = event.getUniqueId();
        Device device = deviceRepository.findByUniqueId(uniqueId);
        if (device != null) {
            logger.debug("Retrieving the commands for {} on device connection.", device);
            commandProcessor.addCommandsToQueue(loadActiveCommands(device), uniqueId);
        }
    }

    /**
     * Sends at most one command per call, the head of the queue. The ref is removed only after the
     * command was marked read and saved, so a failed send is retried on the next call.
     */
    @Override
    public void sendCommandsByScheduler(String uniqueId) {
        logger.debug("SCHEDULER checking {} from the cache list.", uniqueId);
        if (webSocketService.isWebSocketAllowed(uniqueId)) {
            logger.debug("Web sockets allowed for {}.", uniqueId);
            CommandCachedDto commandRef = commandProcessor.getCommandRefFromQueue(uniqueId);
            if (commandRef != null) {
                logger.debug("{} found.", commandRef);
                // The queue holds only a ref, so the current state is reloaded. If the command is
                // gone, the error is logged and the ref is left in the queue.
                Optional<Command> actualCommand = commandRepository.findById(commandRef.getId());
                logger.debug("{} found.", actualCommand);
                if (actualCommand.isPresent()) {
                    Command foundCommand = actualCommand.get();
                    foundCommand = sendByWebSocket(foundCommand, uniqueId);
                    if (foundCommand.getReaded() != null) {
                        logger.debug("{} was marked as sent.", foundCommand);
                        commandRepository.save(foundCommand);
                        commandProcessor.removeCommandFromQueue(commandRef, uniqueId);
                        logger.debug("{} removed from queue.", foundCommand);
                    }
                } else {
                    logger.error("Command assigned for web-socket transport and ref {} not found.", commandRef);
                }
            }
        }
    }

    @Override
    public List<Command> sendCommandsByRequest(Device device) {
        if (device == null || device.getUniqueId() == null || device.getUniqueId().isEmpty()) {
            return new ArrayList<>();
        }
        List<Command> commands = new ArrayList<>();
        String uniqueId = device.getUniqueId();
        List<CommandCachedDto> commandRefs = commandProcessor.retrieveCommandsQueue(uniqueId);
        if (commandRefs != null && !commandRefs.isEmpty()) {
            for (CommandCachedDto commandRef : commandRefs) {
                Optional<Command> command = commandRepository.findById(commandRef.getId());
                if (command.isPresent()) {
                    Command foundCommand = command.get();
                    commands.add(foundCommand);
                    // A command counts as read as soon as it goes into the response; no
                    // confirmation from the device is awaited.
                    foundCommand.setReaded(new Date());
                    commandRepository.save(foundCommand);
                } else {
                    logger.error("Actual command assigned for saving and ref {} not found.", commandRef);
                }
            }
        }
        return commands;
    }

    @Override
    public boolean send(Command newCommand, Device device) {
        return send(Collections.singletonList(newCommand), device);
    }

    @Override
    public boolean send(Command newCommand, List<Device> devices) {
        return send(Collections.singletonList(newCommand), devices);
    }

    @Override
    public boolean send(List<Command> newCommands, Device device) {
        return send(newCommands, Collections.singletonList(device));
    }

    @Override
    public boolean send(List<Command> newCommands, List<Device> devices) {
        return sendToDevices(newCommands, devices);
    }

    /**
     * Null lists return false. Every device gets every command, e.g. 3 devices and 2 commands make
     * 6 sends; true if any of them succeeded.
     */
    private boolean sendToDevices(List<Command> newCommands, List<Device> devices) {
        if (devices == null || newCommands == null) {
            return false;
        }
        boolean result = false;
        for (Device device: devices) {
            for (Command command: newCommands) {
                logger.debug("Sending {} to {}", command, device);
                result |= sendToDevice(command, device);
            }
        }
        return result;
    }

    private boolean sendToDevice(Command newCommand, Device device) {
        logger.debug("Going to send {} to {}.", newCommand, device);

        if (device == null) {
            return false;
        }

        boolean result = false;

        Command command = CommandFactory.copy(newCommand, device);
        String uniqueId = device.getUniqueId();
        Date postTime = command.getPostTime();

        // The instant path is for devices online now and commands without a post time. After a
        // web-socket attempt, the command is cached whether or not it was delivered, with its read
        // time set only on success.
        if (webSocketService.isDeviceOnline(uniqueId) && postTime == null) {
            logger.debug("Going to send instant {} to {} online.", command, device);
            if (webSocketService.isWebSocketAllowed(uniqueId)) {
                int allowedRPS = rpsUtils.getAllowedRPS(command);
                if (rpsService.isRequestAllowed(allowedRPS, command.createRequestUniqueKey())) {
                    logger.debug("Web sockets : sending {} to {}. ", command, device);
                    command = sendByWebSocket(command, uniqueId);
                    boolean sendResult = command.getReaded() != null;
                    databaseDebouncer.putCommandToCache(command);
                    logger.debug("Command queue : the delivered one has cached {} for {}. Result: {}", command, device, sendResult);
                    result |= sendResult;
                }
            } else {
                logger.debug("Going to cache instant {} to {} - then it will be stored as not sent to DB.", command, device);
                boolean addResult = databaseDebouncer.putCommandToCache(command);
                logger.debug("Command queue : has cached {} for {}. Result: {}", command, device, addResult);
                result |= addResult;
            }
        } else if (command instanceof MessageCommand || postTime != null) {
            logger.debug("Going to cache message or non-instant {} to {} - then it will be stored as not sent to DB.", command, device);
            boolean addResult = databaseDebouncer.putCommandToCache(command);
            logger.debug("Command queue : has cached {} for {}. Result: {}", command, device, addResult);
            result |= addResult;
        }
        // Runs for every non-null device, whichever branch was taken above.
        webSender.send(command);
        return result;
    }

    /**
     * Sets the read time only when the web-socket send reports success, and returns the same
     * object it received.
     */
    private Command sendByWebSocket(Command command, String uniqueId) {
        String wsLogin = webSocketService.getWsLoginByDevice(uniqueId);
        boolean result = webSocketSender.send(command, wsLogin);
        if (result) {
            logger.debug("{} marked as sent to {} at {}", command, uniqueId, new Date());
            command.setReaded(new Date());
        } else {
            logger.debug("{} not marked as sent to {} at {}", command, uniqueId, new Date());
        }
        return command;
    }

    private List<Command> loadActiveCommands(Device device) {
        if (device == null) {
            return new ArrayList<>();
        }

        List<Command> commands = commandRepository.getUnreadedCommandsForDevice(device);
        logger.debug("Actual list of commands for {} : {}", device, commands);
        return commands;
    }
}
