/*
 * Sends one GET request per call, using a fresh default client that try-with-resources closes
 * afterwards, and maps a 200 response body to the requested class with Jackson. Any other status
 * or an I/O failure is logged and yields null, so callers must check for null.
 */
package ru.elrinex.middleware.services.vod.tmdb;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Вспомогательный класс для запроса к серверу themoviedb.org
 */
public class HttpClient {

    private static final Logger logger = LogManager.getLogger();
    /**
     * Выполнение запроса с использованием GET метода.
     */
    public static <T> T get(String url, Class<T> clazz) {
        return get(url, true, clazz);
    }

    /**
     * Выполнение запроса с использованием GET метода.
     */
    public static <T> T get(String url, boolean isJsonResponse, Class<T> clazz) {

        try (CloseableHttpClient httpClient = HttpClients.createDefault()) {

            HttpGet httpGet = new HttpGet(url);
            if (isJsonResponse){
                // This flag only sets the Accept header; the body is still parsed as JSON by
                // Jackson either way.
                httpGet.setHeader("Accept", "application/json;charset=UTF-8");
            }

            HttpResponse httpResponse = httpClient.execute(httpGet);

            int status = httpResponse.getStatusLine().getStatusCode();

            // Any status other than exactly 200, other 2xx codes included, falls through to the
            // error log and a null result.
            if (status == 200) {
                byte[] bytes = EntityUtils.toByteArray(httpResponse.getEntity());
                ObjectMapper objectMapper = new ObjectMapper();
                T obj = objectMapper.readValue(bytes, clazz);
                return obj;
            }else {
                HttpClient.logger.error("Error in request: {}", status);
            }
        } catch (IOException e) {
            // Jackson parse errors are IOExceptions too, so a malformed body also ends here and
            // returns null.
            HttpClient.logger.error(ExceptionUtils.getStackTrace(e));
        }

        return null;
    }
}
