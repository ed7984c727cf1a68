/*
 * Provider-side type factory that writes dates with an RFC 822 style offset and also accepts that
 * form on input, alongside the inherited patterns.
 */
package ru.elrinex.middleware.api.xmlrpc.support.typefactory;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.apache.xmlrpc.common.XmlRpcController;
import org.apache.xmlrpc.util.XmlRpcDateTimeDateFormat;

public class ProviderExtendedTypeFactory extends ExtendedTypeFactory {

    public ProviderExtendedTypeFactory(XmlRpcController pController) {
        super(pController);
    }

    @Override
    protected String getOutputDateFormat() {
        // ZZZ gives offsets without a colon, e.g. +0300, unlike the XXX form of the base class.
        return "yyyy-MM-dd'T'HH:mm:ssZZZ";
    }

    @Override
    protected Format[] getInputDateFormats() {
        Format[] formats = new Format[5];
        // Position here is not priority: UniversalDateParser prefers the last pattern that
        // consumes the whole text.
        formats[0] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ");
        formats[1] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        formats[2] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        formats[3] = new SimpleDateFormat("dd.MM.yyyy'T'HH:mm:ss");
        formats[4] = new XmlRpcDateTimeDateFormat() {
            private static final long serialVersionUID = 7585237706442299067L;

            @Override
            protected TimeZone getTimeZone() {
                return TimeZone.getDefault();
            }
        };
        return formats;
    }
}
