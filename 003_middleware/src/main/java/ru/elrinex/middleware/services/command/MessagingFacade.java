package ru.elrinex.middleware.services.command;

import java.util.List;

import ru.elrinex.middleware.event.device.DeviceRegistered;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.command.Command;

/**
 * Send overloads take one or many commands and devices. Each returns whether anything was accepted
 * for delivery.
 */
public interface MessagingFacade {
    boolean send(Command newCommand, List<Device> devices);

    boolean send(Command newCommand, Device device);

    boolean send(List<Command> newCommands, Device device);

    boolean send(List<Command> newCommands, List<Device> devices);

    void createCommandsQueue(DeviceRegistered event);

    void storeCommandsToDB();

    void sendCommandsByScheduler(String uniqueId);

    List<Command> sendCommandsByRequest(Device device);
}
