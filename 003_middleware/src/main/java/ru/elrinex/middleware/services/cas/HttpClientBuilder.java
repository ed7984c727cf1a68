/*
 * Creates HttpClient instances, each tagged with a random integer id for its log lines.
 */
package ru.elrinex.middleware.services.cas;

import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class HttpClientBuilder {

    private static final Logger logger = LogManager.getLogger();

    private final Random random;
    
    public HttpClientBuilder() {
        random = new Random();
    }

    public HttpClient build() {

        HttpClient httpClient = new HttpClient();

        // The id comes from one shared Random. It can be negative and is not guaranteed to be
        // unique.
        int randomId = random.nextInt();

        httpClient.setClientId(randomId);

        return httpClient;
    }
}
