package ru.elrinex.middleware.util;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.springframework.stereotype.Component;

/**
 * Writes JAXB-annotated objects as XML text (UTF-8, indented).
 */
@Component
public class XmlProcessor {

    public <T> String objectToXML(T object, Class<T> type) {
        try {
            Marshaller marshaller = JAXBContext.newInstance(type).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            StringWriter writer = new StringWriter();
            marshaller.marshal(object, writer);
            return writer.toString();
        } catch (JAXBException e) {
            throw new IllegalStateException("Could not write " + type.getSimpleName() + " as XML", e);
        }
    }
}
