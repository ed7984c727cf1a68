package com.jalvinex.sf.common.util;

import com.collabnet.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.common.InvalidValueException;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/** Reads XML element text that must be a value of an sf type. */
public final class SfTypeXmlHelper {
    private static final Map<String, Pattern> smTypes = new HashMap<String, Pattern>();

    static {
        // A name: letters, digits, "_", "-" and ".", starting with a letter or digit.
        smTypes.put("SfName", Pattern.compile("[A-Za-z0-9][A-Za-z0-9_.-]*"));
    }

    private SfTypeXmlHelper() {
    }

    /**
     * The text of the child element, or null when it is missing. Text that is not a value of the
     * type throws InvalidValueException naming the tag.
     */
    public static String getChildElementText(Element parent, String tag, String type) {
        String text = XmlHelper.getChildElementText(parent, tag);
        Pattern pattern = smTypes.get(type);
        if (pattern == null) {
            throw new IllegalArgumentException("Unknown type " + type);
        }
        if (text != null && !pattern.matcher(text).matches()) {
            throw new InvalidValueException("<" + tag + ">");
        }
        return text;
    }
}
