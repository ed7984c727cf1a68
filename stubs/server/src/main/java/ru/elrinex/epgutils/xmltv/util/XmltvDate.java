// Stand-in for the maker's EPG utility library.
package ru.elrinex.epgutils.xmltv.util;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

/**
 * XMLTV times: "YYYYMMDDhhmmss +zzzz", where the trailing parts of the time may be left out and a time
 * without a zone is UTC.
 */
public class XmltvDate {

    public static class Serializer extends JsonSerializer<Date> {
        @Override
        public void serialize(Date value, JsonGenerator gen, SerializerProvider serializers) throws IOException {
            gen.writeString(new SimpleDateFormat("yyyyMMddHHmmss Z").format(value));
        }
    }

    /**
     * An unreadable time gives null.
     */
    public static class Deserializer extends JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            return parse(p.getValueAsString());
        }
    }

    public static Date parse(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("\\s+");
        String time = parts[0];
        if (!time.matches("\\d{8}|\\d{10}|\\d{12}|\\d{14}")) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss".substring(0, time.length()) + (parts.length > 1 ? " Z" : ""));
        format.setLenient(false);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(parts.length > 1 ? time + " " + parts[1] : time);
        } catch (ParseException e) {
            return null;
        }
    }
}
