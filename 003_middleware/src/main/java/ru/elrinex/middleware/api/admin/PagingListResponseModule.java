package ru.elrinex.middleware.api.admin;

import java.io.IOException;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.module.SimpleModule;

import org.springframework.stereotype.Component;

import ru.elrinex.gxt.shared.data.loader.PagingListResponse;

/**
 * Writes each row of a PagingListResponse as a value of its own class: the row type is erased at
 * run time, and without this a row of a polymorphic entity (a MediaServer or DvrServer kind) would
 * lose the "@class" that the admin client reads it by. Spring Boot adds Module beans to its
 * ObjectMapper.
 */
@Component
public class PagingListResponseModule extends SimpleModule {

    public PagingListResponseModule() {
        setMixInAnnotation(PagingListResponse.class, Rows.class);
    }

    abstract static class Rows {
        @JsonSerialize(contentUsing = RowSerializer.class)
        abstract List<?> getData();
    }

    static class RowSerializer extends JsonSerializer<Object> {
        @Override
        public void serialize(Object row, JsonGenerator generator, SerializerProvider provider) throws IOException {
            provider.findTypedValueSerializer(row.getClass(), true, null).serialize(row, generator, provider);
        }
    }
}
