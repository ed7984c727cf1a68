/*
 * Device-side type factory that keeps every date format of ExtendedTypeFactory unchanged.
 */
package ru.elrinex.middleware.api.xmlrpc.support.typefactory;

import org.apache.xmlrpc.common.XmlRpcController;

public class DeviceExtendedTypeFactory extends ExtendedTypeFactory {

    public DeviceExtendedTypeFactory(XmlRpcController pController) {
        super(pController);
    }
}
