/* Stand-in for the outside base library com.collabnet.ctf, which no registry serves. */
package com.collabnet.ctf.base.xml;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** DOM helpers over the JDK's XML parser. */
public final class XmlHelper {
    private XmlHelper() {
    }

    public static Document parseXml(URL url) throws XmlException {
        try (InputStream in = url.openStream()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            return factory.newDocumentBuilder().parse(in);
        } catch (Exception e) {
            throw new XmlException("Cannot parse " + url, e);
        }
    }

    /** First child element named tag, or null. */
    public static Element getFirstChildOfType(Element parent, String tag) {
        return nextElement(parent.getFirstChild(), tag);
    }

    /** Next sibling element named tag, or null. */
    public static Element getNextChildOfType(Element element, String tag) {
        return nextElement(element.getNextSibling(), tag);
    }

    /** Trimmed text of the first child element named tag, or null when there is none. */
    public static String getChildElementText(Element parent, String tag) {
        Element child = getFirstChildOfType(parent, tag);
        return child == null ? null : child.getTextContent().trim();
    }

    private static Element nextElement(Node node, String tag) {
        for (; node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE && tag.equals(node.getNodeName())) {
                return (Element) node;
            }
        }
        return null;
    }
}
