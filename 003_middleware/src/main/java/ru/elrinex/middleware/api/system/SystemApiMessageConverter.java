/*
 * Jackson JSON converter that writes dates as text with a zone offset and declines to write any
 * type outside its own package tree, leaving those types to other converters.
 */
package ru.elrinex.middleware.api.system;

import com.fasterxml.jackson.databind.SerializationFeature;

import java.text.SimpleDateFormat;

import org.springframework.http.MediaType;
import org.springframework.http.converter.json.Jackson2ObjectMapperBuilder;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

public class SystemApiMessageConverter extends MappingJackson2HttpMessageConverter {

    public SystemApiMessageConverter() {
        super(Jackson2ObjectMapperBuilder.json().build());
        // Turning off timestamps makes the date format set next take effect.
        getObjectMapper().disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        // XXX renders the zone offset in +03:00 form, or Z for UTC.
        getObjectMapper().setDateFormat(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"));
    }

    // Only writes types from this package and its subpackages
    @Override
    public boolean canWrite(Class<?> clazz, MediaType mediaType) {
        String className = clazz.getName();
        String basePackage = SystemApiMessageConverter.class.getPackage().getName();
        return className.startsWith(basePackage) && super.canWrite(clazz, mediaType);
    }
}
