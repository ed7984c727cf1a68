/*
 * Delivers queued resource updates to every subscribed CAS server. Each update is a CasCommand row
 * in the database. A new event is stored as a row and delivery is tried at once. A scheduled job
 * then deletes expired rows, reloads all remaining ids into an in-memory sorted set and retries
 * them. A row is deleted only when every subscribed server accepts it, so undelivered commands
 * survive until they succeed or expire.
 */
package ru.elrinex.middleware.services.cas;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.http.HttpStatus;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.CasSenderProperties;
import ru.elrinex.middleware.api.tvipapi.dto.CasCommand;
import ru.elrinex.middleware.event.cas.CasUpdateEvent;
import ru.elrinex.middleware.model.CasServer;
import ru.elrinex.middleware.repository.dto.CasCommandRepository;
import ru.elrinex.middleware.util.cache.EntityInMemoryCacheStorage;

@Component
public class CasSender {

    private static final Logger logger = LogManager.getLogger();

    private final CasCommandRepository casCommandRepository;
    private final CasSenderProperties casSenderProperties;
    private final EntityInMemoryCacheStorage entityInMemoryCacheStorage;
    private final HttpClientExecutor httpClientExecutor;
    /**
     * Holds ids of commands still to retry, iterated in ascending order, so older commands, which
     * have lower ids, go first. It is filled only by loadCommand.
     */
    private final SortedSet<Long> commands = Collections.synchronizedSortedSet(new TreeSet<>());

    @Autowired
    public CasSender(CasCommandRepository casCommandRepository,
                     CasSenderProperties casSenderProperties,
                     EntityInMemoryCacheStorage entityInMemoryCacheStorage,
                     HttpClientExecutor httpClientExecutor) {
        this.casCommandRepository = casCommandRepository;
        this.casSenderProperties = casSenderProperties;
        this.entityInMemoryCacheStorage = entityInMemoryCacheStorage;
        this.httpClientExecutor = httpClientExecutor;
    }

    /**
     * The default cron fires at second 0 of every twentieth minute, which is three runs per hour.
     */
    @Scheduled(cron = "${cas-sender.scheduler.cron:0 */20 * * * ?}")
    public void onScheduler() {
        logger.info("CAS: wakeup by cron");
        // Expired rows are deleted before the reload, so they are never retried.
        clearCommand();
        loadCommand();
        Iterator<Long> iter = commands.iterator();
        while (iter.hasNext()) {
            Long casCommandId = iter.next();
            if (processCommand(casCommandId)) {
                iter.remove();
                logger.info("CAS: remove command from Set {}", casCommandId);
            }
        }
    }

    /**
     * Each resource id becomes a separate command row, stored as text. The immediate attempt's
     * result is ignored: a failed command stays in the table and is retried by the next scheduled
     * run.
     */
    public void addNewCasCommands(CasUpdateEvent event) {
        for (Object resourceId : event.getResourceIds()) {
            CasCommand casCommand = new CasCommand();
            casCommand.setResourceId(resourceId.toString());
            casCommand.setResourceName(event.getResourceName());
            casCommand = casCommandRepository.insert(casCommand);
            processCommand(casCommand.getId());
            logger.info("CAS: added {}.", casCommand);
        }
    }

    private void clearCommand() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Deletes every command older than commandLifeTime hours. With a lifetime of 24, a command
        // still undelivered after one day is dropped.
        cal.add(Calendar.HOUR, -casSenderProperties.getCommandLifeTime());
        Date Date = cal.getTime();
        int qty = casCommandRepository.deleteBeforeDate(Date);
        logger.info("CAS: delete {} cas_commands before {}", qty, Date);
    }

    private void loadCommand() {
        List<CasCommand> casCommands = casCommandRepository.findAll();
        logger.info("CAS: found {} requests not delivered to CAS servers.", casCommands.size());
        for (CasCommand casCommand : casCommands) {
            commands.add(casCommand.getId());
        }
    }

    /**
     * Returns true when the command should leave the retry set. The row is locked for update
     * within rowLockTimeOut, and the send happens inside the row callback.
     */
    private boolean processCommand(long casCommandId) {
        logger.info("CAS: start processCommand id = {}", casCommandId);
        // Starts as true, so if the callback is never invoked, the command is still reported as
        // done.
        boolean[] result = {true};
        try {
            casCommandRepository.selectForUpdate(casCommandId, resultSet -> {
                logger.info("CAS: processCommand before send id = {}", casCommandId);
                // Once the row is read, success must be earned. If no server is subscribed, the
                // result stays false and the row is kept.
                result[0] = false;
                boolean failed = false;
                for (CasServer casServer : entityInMemoryCacheStorage.getSignedCasServers()) {
                    try {
                        HttpStatus httpStatus = httpClientExecutor.sendUpdateRequest(casServer,
                                resultSet.getString("resource_id"),
                                resultSet.getString("resource_name"));
                        // 200 and 304 both count as accepted. Any other status, or an exception
                        // reading the row, marks the whole command as failed.
                        if (httpStatus == HttpStatus.OK || httpStatus == HttpStatus.NOT_MODIFIED) {
                            result[0] = true;
                            logger.info("CAS: processCommand success id = {}, result {}", casCommandId, httpStatus);
                        } else {
                            failed = true;
                        }
                    } catch (SQLException e) {
                        failed = true;
                        logger.error(e);
                    }
                }
                // Delivery succeeds only if at least one server accepted and none failed. With two
                // servers answering 200 and 500, the row is kept and the command is resent to
                // both.
                result[0] = result[0] && !failed;
                try {
                    if (result[0]) {
                        // The locked row is deleted through the result set itself. If this throws,
                        // the error is only logged and the method still returns true. The row then
                        // stays and is loaded again on the next run.
                        resultSet.deleteRow();
                        logger.info("CAS: processCommand delete command id = {}", casCommandId);
                    }

                } catch (SQLException e) {
                    logger.error(e);
                }
            }, casSenderProperties.getRowLockTimeOut());
        } catch (DataAccessResourceFailureException e) {
            // Failing to get the lock keeps the command for a later attempt.
            result[0] = false;
            logger.error("CAS: processCommand fail lock command id = {}", casCommandId);
            logger.error(e);
        }

        return result[0];
    }

}
