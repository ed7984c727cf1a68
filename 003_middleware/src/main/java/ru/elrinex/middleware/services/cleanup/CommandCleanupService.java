/*
 * Deletes stale commands of one device in two passes. Each pass asks CommandRepository for
 * commands older than a cutoff from DateProvider, keeps only the five types accepted by
 * isSubjectedToCleanup and removes them with a single deleteAll call. Both passes are @Async and
 * void, so callers get no result and the work runs apart from the calling thread, inside the
 * class-wide transaction.
 */
package ru.elrinex.middleware.services.cleanup;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.command.RefreshChannelListCommand;
import ru.elrinex.middleware.model.command.ReloadCommand;
import ru.elrinex.middleware.model.command.RestartCommand;
import ru.elrinex.middleware.model.command.StartApplicationCommand;
import ru.elrinex.middleware.model.command.SwitchToChannelCommand;
import ru.elrinex.middleware.repository.CommandRepository;
import ru.elrinex.middleware.util.DateProvider;

@Service
@Transactional
public class CommandCleanupService {

    private static final Logger logger = LogManager.getLogger();

    private final CommandRepository commandRepository;
    private final DateProvider dateProvider;

    public CommandCleanupService(CommandRepository commandRepository, DateProvider dateProvider) {
        this.commandRepository = commandRepository;
        this.dateProvider = dateProvider;
    }

    @Async
    public void deleteOutdatedCommands(Integer deviceId) {
        // The cutoff is fifteen minutes before now: at 12:00 it is 11:45, and the repository query
        // decides which instant commands older than that count as outdated.
        Date date = dateProvider.getDatetimeNowWithInterval(-15, ChronoUnit.MINUTES);
        List<Command> outdatedInstantCommands = commandRepository.findOutdatedInstantCommands(deviceId, date);
        List<Command> commandsToBeDeleted = new ArrayList<>();
        // Commands of any other type are left in place even when the query returns them.
        for (Command command : outdatedInstantCommands) {
            if (isSubjectedToCleanup(command)) {
                commandsToBeDeleted.add(command);
            }
        }
        // Skipping the empty case avoids an empty deleteAll call and keeps zero counts out of the
        // log.
        if (commandsToBeDeleted.size() > 0) {
            logger.debug("Deleting {} commands for device {}.", commandsToBeDeleted.size(), deviceId);
            commandRepository.deleteAll(commandsToBeDeleted);
            logger.debug("Deleted {} commands for device {}.", commandsToBeDeleted.size(), deviceId);
        }
    }

    @Async
    public void deleteDeliveredCommands(Integer deviceId) {
        // The cutoff is five days back, so delivered commands are kept that long: on the 10th at
        // 12:00 the cutoff is the 5th at 12:00.
        Date date = dateProvider.getDatetimeNowWithInterval(-5, ChronoUnit.DAYS);
        List<Command> deliveredCommands = commandRepository.findDeliveredCommands(deviceId, date);
        List<Command> commandsToBeDeleted = new ArrayList<>();
        for (Command command : deliveredCommands) {
            if (isSubjectedToCleanup(command)) {
                commandsToBeDeleted.add(command);
            }
        }
        if (commandsToBeDeleted.size() > 0) {
            logger.debug("Deleting {} commands for device {}.", commandsToBeDeleted.size(), deviceId);
            commandRepository.deleteAll(commandsToBeDeleted);
            logger.debug("Deleted {} commands for device {}.", commandsToBeDeleted.size(), deviceId);
        }
    }

    /**
     * Only these five classes qualify, and so does any subclass of them, since instanceof matches
     * subtypes.
     */
    private boolean isSubjectedToCleanup(Command command) {
        return (command instanceof RefreshChannelListCommand
                || command instanceof ReloadCommand
                || command instanceof RestartCommand
                || command instanceof SwitchToChannelCommand
                || command instanceof StartApplicationCommand);
    }
}
