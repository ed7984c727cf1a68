package ru.elrinex.middleware.api.xmlrpc.support;

import java.text.Format;
import java.text.ParsePosition;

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
        Object wholeTextResult = null;
        // Every format is tried with no early exit. A format that consumes the whole text wins over
        // one that matches only a prefix; among equals the last one in the array decides the value,
        // so array order matters.
        for (Format f : formats) {
            ParsePosition pos = new ParsePosition(0);
            Object parsed = f.parseObject(s, pos);
            if (pos.getIndex() == 0) {
                continue;
            }
            if (pos.getIndex() == s.length()) {
                wholeTextResult = parsed;
            }
            result = parsed;
        }
        if (wholeTextResult != null) {
            result = wholeTextResult;
        }

        if (result != null) {
            super.setResult(result);
        } else {
            String msg = "Failed to parse date value: " + pResult;
            throw new SAXParseException(msg, getDocumentLocator());
        }
    }
}
