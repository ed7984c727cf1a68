/*
 * Lets Jackson read request bodies posted as application/x-www-form-urlencoded, but only for
 * controllers in the same package as AuthController. The whole body is URL-decoded first, and the
 * decoded text is then parsed as JSON by the inherited reader. Form-encoded bodies for other
 * controllers are left to other converters.
 */
package ru.elrinex.middleware.api.tvipapi;

import com.fasterxml.jackson.databind.JavaType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.StreamUtils;

import ru.elrinex.middleware.api.tvipapi.controller.AuthController;

public class TvipApiLegacyMessageConverter extends MappingJackson2HttpMessageConverter {

    /**
     * Replacing the supported list means this converter no longer claims application/json at all,
     * only the form media type.
     */
    public TvipApiLegacyMessageConverter() {
        List<MediaType> mediaTypeList = new ArrayList<>();
        mediaTypeList.add(MediaType.APPLICATION_FORM_URLENCODED);
        setSupportedMediaTypes(mediaTypeList);
    }

    @Override
    public boolean canRead(Type type, Class<?> contextClass, MediaType mediaType) {
        // Names must match exactly, so controllers in subpackages of AuthController's package are
        // refused.
        if (contextClass.getPackage().getName().equals(AuthController.class.getPackage().getName())) {
            JavaType javaType = getJavaType(type, contextClass);
            // Follows the parent's check: with warn logging on, the reason Jackson cannot
            // deserialize the type is captured and logged before returning false.
            if (!this.logger.isWarnEnabled()) {
                return this.objectMapper.canDeserialize(javaType);
            } else {
                AtomicReference<Throwable> causeRef = new AtomicReference<>();
                if (this.objectMapper.canDeserialize(javaType, causeRef)) {
                    return true;
                } else {
                    this.logWarningIfNecessary(javaType, causeRef.get());
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public Object read(final Type type, Class<?> contextClass, HttpInputMessage inputMessage) throws IOException, HttpMessageNotReadableException {
        String inputString = StreamUtils.copyToString(inputMessage.getBody(), DEFAULT_CHARSET);
        // The body is decoded as a whole, not split into key=value pairs. For example
        // "%7B%22a%22%3A1%7D" becomes {"a":1}, and any '+' turns into a space.
        String decodedString = URLDecoder.decode(inputString, DEFAULT_CHARSET.toString());
        // The wrapper keeps the original headers but serves the decoded text, re-encoded in
        // DEFAULT_CHARSET, as the body.
        HttpInputMessage decodedMessage = new HttpInputMessage() {
            @Override
            public InputStream getBody() throws IOException {
                // Each call returns a fresh stream, so the decoded body can be read more than
                // once.
                return new ByteArrayInputStream(decodedString.getBytes(DEFAULT_CHARSET));
            }

            @Override
            public HttpHeaders getHeaders() {
                return inputMessage.getHeaders();
            }
        };
        return super.read(type, contextClass, decodedMessage);
    }
}
