/*
 * Sends one signed GET request to a CAS server and returns the HTTP status. The numeric client id
 * set by HttpClientBuilder only tags the log lines.
 */
package ru.elrinex.middleware.services.cas;

import java.io.IOException;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpStatus;
import org.springframework.util.DigestUtils;

import ru.elrinex.middleware.model.CasServer;

public class HttpClient {

    private static final Logger logger = LogManager.getLogger();
    /**
     * Used only in log messages; it does not affect the request.
     */
    private Integer clientId;

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public Integer getClientId() {
        return clientId;
    }

    public HttpStatus sendRequestToCasServer(CasServer casServer, String pathInfo) {

        // A new HTTP client is created and closed for every request, so no connections are reused
        // between calls.
        try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
            final String url = casServer.getRemoteAddress();
            final String key = casServer.getAuthKey();

            // The path is appended directly to the server's remote address, so the address must
            // not end in a separator if the path begins with one.
            String getUrl = url + pathInfo;
            HttpGet httpGet = new HttpGet(getUrl);

            logger.info("HTTP client {}: {}", getClientId(), getUrl);

            //Секция авторизации
            httpGet.setHeader(CasManagementService.X_SIGNATURE_HEADER_NAME, DigestUtils.md5DigestAsHex((pathInfo + key).getBytes()));
            HttpResponse httpResponse = httpClient.execute(httpGet);
            int statusCode = httpResponse.getStatusLine().getStatusCode();

            logger.debug("HTTP client {}: status code for {} - {}", getClientId(), casServer, statusCode);

            // The numeric code is mapped to Spring's HttpStatus enum and returned.
            return HttpStatus.valueOf(statusCode);

        } catch (IOException e) {
            logger.error(ExceptionUtils.getStackTrace(e));
        }

        // On an IOException, 418 is returned as the failure value. Callers that accept only 200 or
        // 304 treat it as a failed delivery.
        return HttpStatus.I_AM_A_TEAPOT;
    }
}
