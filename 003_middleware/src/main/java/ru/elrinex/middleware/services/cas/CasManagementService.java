/*
 * Tracks which CAS servers are subscribed and routes CAS-related events. Subscriptions are kept in
 * EntityInMemoryCacheStorage and are not stored in the database. Enabled servers are notified at
 * startup, or when they change, through HttpClientExecutor. Content and user state changes are
 * handed to CasSender, which turns them into queued commands.
 */
package ru.elrinex.middleware.services.cas;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.event.TransactionalEventListener;
import org.springframework.util.DigestUtils;

import ru.elrinex.middleware.event.cas.CasUpdateEvent;
import ru.elrinex.middleware.event.cas.ContentStateChanged;
import ru.elrinex.middleware.event.cas.ContentStateChangedOnEntityChanged;
import ru.elrinex.middleware.event.cas.NotifyCasServers;
import ru.elrinex.middleware.event.cas.UpdateCacheOnCasServerChanged;
import ru.elrinex.middleware.event.cas.UserStateChanged;
import ru.elrinex.middleware.event.cas.UserStateChangedOnEntityChanged;
import ru.elrinex.middleware.model.CasServer;
import ru.elrinex.middleware.repository.CasServerRepository;
import ru.elrinex.middleware.util.cache.EntityInMemoryCacheStorage;

@Service
public class CasManagementService {

    private static final Logger logger = LogManager.getLogger();

    private final CasServerRepository casServerRepository;

    private final CasSender casSender;

    private final HttpClientExecutor httpClientExecutor;

    private final EntityInMemoryCacheStorage entityInMemoryCacheStorage;


    /**
     * Header names shared with HttpClient, which signs outgoing requests with the header whose
     * name X_SIGNATURE_HEADER_NAME holds.
     */
    public static String X_SIGNATURE_HEADER_NAME = "X-Signature";
    public static String X_SOURCE_HEADER_NAME = "X-Source";

    public CasManagementService(CasServerRepository casServerRepository,
                                CasSender casSender,
                                HttpClientExecutor httpClientExecutor,
                                EntityInMemoryCacheStorage entityInMemoryCacheStorage) {
        this.casServerRepository = casServerRepository;
        this.casSender = casSender;
        this.httpClientExecutor = httpClientExecutor;
        this.entityInMemoryCacheStorage = entityInMemoryCacheStorage;
    }

    /**
     * The server is identified solely by the name in the X-Source header, and only enabled servers
     * are looked up.
     */
    public CasServer findCasServerForAuthorization(HttpServletRequest request) {
        final String sourceName = request.getHeader(X_SOURCE_HEADER_NAME);
        return casServerRepository.findByNameAndEnabledIsTrue(sourceName);
    }

    /**
     * A server that is already subscribed is only logged at debug level. A new subscription is
     * logged only when the storage reports that the server was added.
     */
    public void subscribeCasServer(CasServer casServer) {
        Set<CasServer> casServers = entityInMemoryCacheStorage.getSignedCasServers();
        if (!casServers.contains(casServer)) {
            boolean result = entityInMemoryCacheStorage.addSignedCasServer(casServer);
            if (result)
                logger.info("{} subscribed. ", casServer);
        } else
            logger.debug("{} has been already subscribed. ", casServer);
    }

    public void unsubscribeCasServer(CasServer casServer) {
        boolean result = entityInMemoryCacheStorage.removeSignedCasServer(casServer);
        if (result)
            logger.info("{} unsubscribed. ", casServer);
    }

    /**
     * MD5 hex of the path followed by the server's auth key. This is the same formula HttpClient
     * uses for its signature header, so both sides compute matching values for the same path and
     * key.
     */
    public String getSignature(String pathInfo, CasServer casServer) {
        return DigestUtils.md5DigestAsHex((pathInfo + casServer.getAuthKey()).getBytes());
    }

    /**
     * Runs on NotifyCasServers, off the publishing thread. It notifies every enabled server from
     * the repository, whether or not it is subscribed.
     */
    @EventListener(NotifyCasServers.class)
    @Async
    public void notifyOnStartup() {
        for (CasServer casServer : casServerRepository.findAllByEnabledIsTrue()) {
            httpClientExecutor.sendNotifyRequest(casServer);
        }
    }

    @TransactionalEventListener(UpdateCacheOnCasServerChanged.class)
    @Async
    public void refreshCasServer(UpdateCacheOnCasServerChanged event) {
        Object source = event.getSource();
        if (source instanceof CasServer) {
            CasServer casServer = (CasServer) source;
            Set<CasServer> casServers = entityInMemoryCacheStorage.getSignedCasServers();
            // An unsubscribed, enabled server is notified. A subscribed server is dropped whatever
            // its enabled flag, so it receives no further updates until it subscribes again. An
            // unsubscribed, disabled server is left alone.
            if (!casServers.contains(casServer) && casServer.isEnabled()) {
                httpClientExecutor.sendNotifyRequest(casServer);
            } else if (casServers.contains(casServer)) {
                boolean result = entityInMemoryCacheStorage.removeSignedCasServer(casServer);
                logger.info("Removing {} subscription, result : {}. ", casServer, result);
            }
        }
    }

    /**
     * The plain state-change events are handled immediately, without waiting for any transaction.
     */
    @EventListener(classes = {ContentStateChanged.class, UserStateChanged.class})
    @Async
    public void handleStateChange(CasUpdateEvent event) {
        casSender.addNewCasCommands(event);
    }

    /**
     * The entity-change variants wait for the publishing transaction to commit, so commands are
     * queued only for changes that were saved.
     */
    @TransactionalEventListener(classes = {ContentStateChangedOnEntityChanged.class, UserStateChangedOnEntityChanged.class})
    @Async
    public void handleStateChangeOnEntityChanged(CasUpdateEvent event) {
        casSender.addNewCasCommands(event);
    }

}
