package ru.elrinex.middleware.services.command;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.dto.cached.CommandCachedDto;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.command.MessageCommand;
import ru.elrinex.middleware.util.DateProvider;

/**
 * Keeps one in-memory queue of command refs per device unique id, ordered by post time with the
 * earliest at the head. Only refs are held here; callers reload the commands from the repository
 * by id.
 */
@Component
public class CommandProcessor {
    private final Logger logger = LogManager.getLogger();
    private final DateProvider dateProvider;

    /**
     * Queues are created on first access by getCommandsQueue and are never removed from this map
     * by this class.
     */
    private final Map<String, Queue<CommandCachedDto>> commandsCache = new ConcurrentHashMap<>();
    private final int INITIAL_QUEUE_LENGTH = 16;
    private final Object lock = new Object();

    public CommandProcessor(DateProvider dateProvider) {
        this.dateProvider = dateProvider;
    }

    /**
     * Looks only at the head and never removes it; the caller removes it after a successful send.
     * Returns null when the queue is empty or when the head is not ready, even if later entries
     * are.
     */
    CommandCachedDto getCommandRefFromQueue(String uniqueId) {
        Queue<CommandCachedDto> queue = getCommandsQueue(uniqueId);
        logger.debug("Current state of commands queue on get: {}", queue);
        CommandCachedDto currentEntry;
        // The loop repeats only when peek saw an empty queue but an element arrived before the
        // isEmpty check; any non-null head ends it through the break.
        do {
            currentEntry = queue.peek();
            if (currentEntry != null) {
                logger.debug("{} found.", currentEntry);
                if (isReadyToDeliver(currentEntry)) {
                    logger.debug("{} can be delivered.", currentEntry);
                } else {
                    logger.debug("{} not ready for delivery.", currentEntry);
                    currentEntry = null;
                }
                break;
            }
        } while (!queue.isEmpty());
        return currentEntry;
    }

    /**
     * Passes allowInstantMessage as false, so non-message commands without a post time are
     * skipped. Returns true if at least one command was queued, and false for an empty list.
     */
    boolean addCommandsToQueue(List<Command> commands, String uniqueId) {
        boolean result = false;
        for (Command command : commands) {
            result |= addCommandToQueue(command, uniqueId, false);
        }
        return result;
    }

    /**
     * Mutates the given command's post time. Already delivered commands are rejected. A message
     * without a post time always gets one. Other commands get one only when allowInstantMessage is
     * set and they were created in the last 5 minutes.
     */
    boolean addCommandToQueue(Command command, String uniqueId, boolean allowInstantMessage) {
        if (command.getReaded() != null) {
            logger.debug("Delivered commands shall not be added to queue. {} to {}", command, uniqueId);
            return false;
        }
        // Cut-off for the instant rule: with now at 12:00:00 this is 11:55:00, and only commands
        // created after it qualify.
        Date datetimeBefore = dateProvider.getDatetimeNowWithInterval(-5, ChronoUnit.MINUTES);
        if ((command instanceof MessageCommand) && command.getPostTime() == null) {
            // Сообщениям без времени отправки назначаем его сразу
            command.setPostTime(dateProvider.getDatetimeNowWithInterval(-10, ChronoUnit.SECONDS));
        } else if (command.getPostTime() == null && allowInstantMessage
                && command.getCreated().after(datetimeBefore)) {
            // Команды, созданные за последние 5 минут, разрешаем отправить сразу
            command.setPostTime(dateProvider.getDatetimeNowWithInterval(-10, ChronoUnit.SECONDS));
        }
        // Post time is set ten seconds in the past so that the strict before(now) test in
        // isReadyToDeliver passes at once. From here on, every command that reaches the queue has
        // a non-null post time.
        if (!(command instanceof MessageCommand) && command.getPostTime() == null) {
            logger.debug("Skipped {}.", command);
            return false;
        }

        Queue<CommandCachedDto> queue = getCommandsQueue(uniqueId);
        logger.debug("Current state of commands queue before add: {}", queue);

        queue.add(new CommandCachedDto(command));

        logger.debug("Current state of commands queue after add: {}", queue);

        return true;
    }

    /**
     * Removes a single element equal to the ref, if any; an absent ref leaves the queue unchanged.
     */
    void removeCommandFromQueue(CommandCachedDto commandRef, String uniqueId) {
        Queue<CommandCachedDto> queue = getCommandsQueue(uniqueId);
        logger.debug("Current state of commands queue before remove: {}", queue);
        queue.remove(commandRef);
        logger.debug("Current state of commands queue after remove: {}", queue);
    }

    /**
     * Drains ready refs from the head in post-time order and stops at the first one that is not
     * ready. The lock keeps each peek and remove paired between concurrent calls of this method.
     */
    List<CommandCachedDto> retrieveCommandsQueue(String uniqueId) {
        Queue<CommandCachedDto> queue = getCommandsQueue(uniqueId);
        Set<CommandCachedDto> commandRefs = new HashSet<>();
        if (queue != null&& !queue.isEmpty()) {
            CommandCachedDto commandRef;
            do {
                synchronized (lock) {
                    commandRef = queue.peek();
                    if (commandRef != null && isReadyToDeliver(commandRef)) {
                        commandRefs.add(commandRef);
                        queue.remove(commandRef);
                    } else {
                        commandRef = null;
                    }
                }
            } while (commandRef != null);
        }
        // Built from a HashSet, so the list is not in post-time order, and refs that are equal
        // collapse into one.
        return new ArrayList<>(commandRefs);
    }

    /**
     * A ref with no post time is ready whatever its TTL. Otherwise the post time must be strictly
     * before now, and the TTL, if present, strictly after now.
     */
    private boolean isReadyToDeliver(CommandCachedDto commandRef) {
        Date postTime = commandRef.getPostTime();
        Date timeToLive = commandRef.getTtl();
        Date nowDate = dateProvider.getNow();
        return (postTime == null) || (postTime.before(nowDate)
                && (timeToLive == null || timeToLive.after(nowDate)));
    }

    /**
     * Initial capacity 16 is only a starting size; PriorityBlockingQueue grows as needed and is
     * safe for concurrent add, peek and remove.
     */
    private Queue<CommandCachedDto> getCommandsQueue(String uniqueId) {
        return commandsCache.computeIfAbsent(uniqueId,
                id -> new PriorityBlockingQueue<>(INITIAL_QUEUE_LENGTH,
                        Comparator.comparing(CommandCachedDto::getPostTime))
        );
    }
}
