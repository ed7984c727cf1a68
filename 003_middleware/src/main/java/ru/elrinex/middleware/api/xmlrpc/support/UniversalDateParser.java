package ru.elrinex.middleware.api.xmlrpc.support;

import java.text.Format;
import java.text.ParseException;

import org.apache.xmlrpc.parser.AtomicParser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parses an XML-RPC date by trying each given format on the trimmed text.
 */
public class UniversalDateParser extends AtomicParser {
    private final Format[] formats;

    public UniversalDateParser(Format... formats) {
        this.formats = formats;
    }

    protected void setResult(String pResult) throws SAXException {
        String s = pResult.trim();
        // Blank content sets no result and raises no error.
        if (s.length() == 0) {
            return;
        }

        Object result = null;
        // Every format is tried with no early exit. When several succeed, the last one in the
        // array decides the value, so array order matters.
        for (Format f : formats) {
            try {
                result = f.parseObject(s);
            } catch (ParseException ignore) {
            }
        }

        if (result != null) {
            super.setResult(result);
        } else {
            String msg = "Failed to parse date value: " + pResult;
            throw new SAXParseException(msg, getDocumentLocator());
        }
    }
}
