package ru.elrinex.middleware.services.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.repository.CommandRepository;

/**
 * Кэш команд для пакетного сохранения в базу и постановки в очередь рассылки.
 */

@Component
public class DatabaseDebouncer {
    private final static Logger logger = LogManager.getLogger();
    private final CommandProcessor commandProcessor;
    private final CommandRepository commandRepository;
    /**
     * A concurrent set, so a command equal to one already cached is not added twice and add
     * returns false.
     */
    private final Set<Command> commandsCache = ConcurrentHashMap.newKeySet();

    @Autowired
    public DatabaseDebouncer(CommandProcessor commandProcessor, CommandRepository commandRepository) {
        this.commandProcessor = commandProcessor;
        this.commandRepository = commandRepository;
    }

    /**
     * добавляем команду в кеш - будет сохранена при вызове storeCommandsToDB
     * Дважды это не добавлять - тоже свойство Set
     */
    public boolean putCommandToCache(Command command) {
        logger.debug("Cached {}", command);
        return commandsCache.add(command);
    }

    public int getCommandCacheSize() {
        return commandsCache.size();
    }

    /**
     * Сохраняем все команды в базу и ставим их в очередь рассылки
     */

    public void storeCommandsToDB() {
        // Takes a snapshot, then removes it from the cache before saving. If saveAll throws, these commands
        // are not retried from here.
        if (commandsCache.isEmpty()) return;
        logger.debug("Sending {} commands.", commandsCache.size());
        List<Command> commands = new ArrayList<>(commandsCache);
        commands.forEach(commandsCache::remove);
        // Saved before queueing, so each command has the id that queue refs are later looked up by
        // in the repository.
        commandRepository.saveAll(commands);
        for (Command command : commands) {
            Device device = command.getDevice();
            if (device != null) {
                logger.debug("Adding {} to commands queue.", command);
                // allowInstantMessage is true here, so non-message commands without a post time
                // are still queued if created in the last 5 minutes. Commands without a device are
                // saved but never queued.
                boolean result = commandProcessor.addCommandToQueue(command, device.getUniqueId(), true);
                logger.debug("Added {} to commands queue. Result {}", command, result);
                // A rejected command with a read time was already delivered by web socket; this
                // case is only logged.
                if (!result && command.getReaded() != null) {
                    logger.debug("{} can not be added to commands queue.", command);
                }
            }
        }
    }
}
