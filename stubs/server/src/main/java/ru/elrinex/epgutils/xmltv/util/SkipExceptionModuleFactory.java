// Stand-in for the maker's EPG utility library.
package ru.elrinex.epgutils.xmltv.util;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.DeserializationProblemHandler;
import com.fasterxml.jackson.dataformat.xml.JacksonXmlModule;

/**
 * A Jackson XML module that lets an XMLTV file be read past what it cannot map: unknown elements and
 * attributes are skipped, and unreadable values become null.
 */
public class SkipExceptionModuleFactory {

    public static JacksonXmlModule create() {
        return new JacksonXmlModule() {
            @Override
            public void setupModule(SetupContext context) {
                super.setupModule(context);
                context.addDeserializationProblemHandler(new DeserializationProblemHandler() {
                    @Override
                    public boolean handleUnknownProperty(DeserializationContext ctxt, JsonParser p, JsonDeserializer<?> deserializer,
                                                         Object beanOrClass, String propertyName) throws IOException {
                        p.skipChildren();
                        return true;
                    }

                    @Override
                    public Object handleWeirdStringValue(DeserializationContext ctxt, Class<?> targetType, String valueToConvert,
                                                         String failureMsg) {
                        return null;
                    }

                    @Override
                    public Object handleWeirdNumberValue(DeserializationContext ctxt, Class<?> targetType, Number valueToConvert,
                                                         String failureMsg) {
                        return null;
                    }
                });
            }
        };
    }
}
