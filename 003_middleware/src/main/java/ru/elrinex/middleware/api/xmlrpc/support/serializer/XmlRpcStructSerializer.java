/*
 * Writes any XmlRpcStruct as an XML-RPC struct by reflection: every public, non-static field on
 * the object's class or its superclasses becomes one member, named after the field, with its value
 * encoded through the inherited MapSerializer entry writing.
 */
package ru.elrinex.middleware.api.xmlrpc.support.serializer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlrpc.common.TypeFactory;
import org.apache.xmlrpc.common.XmlRpcStreamConfig;
import org.apache.xmlrpc.serializer.MapSerializer;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

import ru.elrinex.middleware.api.xmlrpc.support.type.XmlRpcStruct;

//<struct>
//  <member>
//    <name>lowerBound</name>
//    <value><i4>18</i4></value>
//    </member>
//    <member>
//    <name>upperBound</name>
//    <value><i4>139</i4></value>
//    </member>
//    </struct>
public class XmlRpcStructSerializer extends MapSerializer {

    public XmlRpcStructSerializer(TypeFactory pTypeFactory, XmlRpcStreamConfig pConfig) {
        super(pTypeFactory, pConfig);
    }

    @Override
    protected void writeData(ContentHandler pHandler, Object pData) throws SAXException {
        XmlRpcStruct xmlRpcStruct = (XmlRpcStruct) pData;
        List<Field> fields = new ArrayList<>();

        // Walks up to Object, so inherited public fields are written too, after those of the
        // subclass.
        for (Class<?> clazz = xmlRpcStruct.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                fields.add(field);
            }
        }

        for (Field field : fields) {
            // Only public instance fields pass these checks, which is why field.get needs no
            // setAccessible call.
            if (Modifier.isStatic(field.getModifiers()))
                continue;

            if (!Modifier.isPublic(field.getModifiers()))
                continue;

            try {
                writeEntry(pHandler, field.getName(), field.get(xmlRpcStruct));
            } catch (IllegalAccessException e) {
                // Only the message is kept; the original exception is not attached as a cause.
                throw new SAXException(e.getMessage());
            }
        }
    }
}
