package ru.elrinex.middleware.services.cas;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpStatus;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.CasServer;

@Component
public class HttpClientExecutor {

    private static final Logger logger = LogManager.getLogger();
    private final HttpClientBuilder httpClientBuilder;

    public HttpClientExecutor(HttpClientBuilder httpClientBuilder) {
        this.httpClientBuilder = httpClientBuilder;
    }

    /**
     * Runs on the caller's thread, which needs the status to keep or delete the command. A new
     * client is built for every request, so no client state is shared between calls.
     */
    public HttpStatus sendUpdateRequest(CasServer casServer, String resourceId, String resourceName) {
        logger.debug("State change has sent to {} about {}.", casServer, resourceId);
        HttpClient httpClient = httpClientBuilder.build();
        return httpClient.sendRequestToCasServer(casServer, buildUpdatePathInfo(resourceId, resourceName));
    }

    @Async
    public HttpStatus sendNotifyRequest(CasServer casServer) {
        logger.info("Notification on server startup has sent to {}.", casServer);
        HttpClient httpClient = httpClientBuilder.build();
        return httpClient.sendRequestToCasServer(casServer, buildNotifyPathInfo());
    }

    private String buildUpdatePathInfo(String resourceId, String resourceName) {
        // Both parts are joined into the path as given, so resourceId 7 and resourceName "news"
        // give "/update/7/news".
        return "/update/" + resourceId + "/" + resourceName;
    }

    private String buildNotifyPathInfo() {
        return "/notify";
    }
}
