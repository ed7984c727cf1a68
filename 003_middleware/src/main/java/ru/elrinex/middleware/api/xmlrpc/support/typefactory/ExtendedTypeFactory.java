/*
 * Customizes Apache XML-RPC type handling. Incoming dateTime.iso8601 values are parsed by
 * UniversalDateParser against a list of formats, and outgoing InfinityDateDto, Date and
 * XmlRpcStruct values get their own serializers. Subclasses change date handling by overriding the
 * two format hooks, which are called anew for each parser or serializer, so no format object is
 * shared between calls. The constructor is package-private, so subclasses must live in this
 * package.
 */
package ru.elrinex.middleware.api.xmlrpc.support.typefactory;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.ws.commons.util.NamespaceContextImpl;
import org.apache.xmlrpc.common.TypeFactoryImpl;
import org.apache.xmlrpc.common.XmlRpcController;
import org.apache.xmlrpc.common.XmlRpcStreamConfig;
import org.apache.xmlrpc.parser.TypeParser;
import org.apache.xmlrpc.serializer.DateSerializer;
import org.apache.xmlrpc.serializer.StringSerializer;
import org.apache.xmlrpc.serializer.TypeSerializer;
import org.apache.xmlrpc.util.XmlRpcDateTimeDateFormat;
import org.xml.sax.SAXException;

import ru.elrinex.middleware.api.xmlrpc.dto.InfinityDateDto;
import ru.elrinex.middleware.api.xmlrpc.support.UniversalDateParser;
import ru.elrinex.middleware.api.xmlrpc.support.serializer.XmlRpcStructSerializer;
import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;

public abstract class ExtendedTypeFactory extends TypeFactoryImpl {

    ExtendedTypeFactory(XmlRpcController pController) {
        super(pController);
    }

    protected String getOutputDateFormat() {
        // XXX writes the offset with a colon, e.g. +03:00, or Z for UTC.
        return "yyyy-MM-dd'T'HH:mm:ssXXX";
    }

    /**
     * Order matters to UniversalDateParser: for text ending in a +03:00 offset, pattern 0 consumes
     * everything while pattern 1 stops before the offset, so the full match from pattern 0 wins.
     */
    protected Format[] getInputDateFormats() {
        Format[] formats = new Format[4];
        formats[0] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        formats[1] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        formats[2] = new SimpleDateFormat("dd.MM.yyyy'T'HH:mm:ss");
        formats[3] = new XmlRpcDateTimeDateFormat() {
            private static final long serialVersionUID = 7585237706442299067L;

            @Override
            protected TimeZone getTimeZone() {
                return TimeZone.getDefault();
            }
        };
        return formats;
    }

    @Override
    public TypeParser getParser(XmlRpcStreamConfig pConfig, NamespaceContextImpl pContext, String pURI, String pLocalName) {
        if ("dateTime.iso8601".equals(pLocalName)) {
            return new UniversalDateParser(getInputDateFormats());
        }
        return super.getParser(pConfig, pContext, pURI, pLocalName);
    }

    @Override
    public TypeSerializer getSerializer(XmlRpcStreamConfig pConfig, Object pObject) throws SAXException {
        // InfinityDateDto is tested first, so it is written with the string serializer even if it
        // would also match a later branch.
        if (pObject instanceof InfinityDateDto) {
            return new StringSerializer();
        } else if (pObject instanceof Date) {
            return new DateSerializer(new SimpleDateFormat(getOutputDateFormat()));
        } else if (pObject instanceof XmlRpcStruct) {
            return new XmlRpcStructSerializer(this, pConfig);
        } else {
            return super.getSerializer(pConfig, pObject);
        }
    }
}
