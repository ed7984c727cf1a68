package ru.elrinex.middleware.services.command.sender;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.device.NotifyDevicesOnline;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.services.ImageProviderService;
import ru.elrinex.middleware.util.image.ImageAnalyzer;
import ru.elrinex.spring.UrlUtils;

/**
 * Posts the serialized config DTO over HTTP for NotifyDevicesOnline events whose source is a
 * String.
 */
@Component
public class WebSender {
    private final static Logger logger = LogManager.getLogger();

    private final ImageProviderService imageProviderService;

    @Autowired
    public WebSender(ImageProviderService imageProviderService) {
        this.imageProviderService = imageProviderService;
    }

    public boolean send(Command command) {
        return false;
    }

    /**
     * Only a String source is handled and any other source is ignored. Only its first character is
     * passed to UrlUtils.valueOf to pick the target, so an empty string throws
     * StringIndexOutOfBoundsException, which is not caught here.
     */
    public void send(NotifyDevicesOnline event) {
        Object source = event.getSource();
        if (source instanceof String) {
            try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
                HttpPost httpPost = new HttpPost(UrlUtils.valueOf(((String) source).charAt(0)));
                ObjectMapper objectMapper = new ObjectMapper();
                String json = objectMapper.writeValueAsString(imageProviderService.createConfigDto());
                // The JSON bytes use the platform default charset and go through
                // ImageAnalyzer.process with an AES/CBC/PKCS5Padding spec before being posted.
                ByteArrayEntity ent = new ByteArrayEntity(ImageAnalyzer.process(json.getBytes(), "AES/CBC/PKCS5Padding", "AES", 1));
                httpPost.setEntity(ent);
                // I/O failures, including one on closing the client, are logged and swallowed. A
                // non-2xx status is only logged, never treated as a failure.
                HttpResponse httpResponse = httpClient.execute(httpPost);
                logger.info("Status code: {}", httpResponse.getStatusLine().getStatusCode());
                byte[] bytes = EntityUtils.toByteArray(httpResponse.getEntity());
                // The response body is decoded with the default charset, the same charset the
                // request JSON was encoded with.
                logger.info(StringUtils.toEncodedString(bytes, Charset.defaultCharset()));
            }
            catch (IOException e) {
                logger.error(ExceptionUtils.getStackTrace(e));
            }
        }
    }
}
