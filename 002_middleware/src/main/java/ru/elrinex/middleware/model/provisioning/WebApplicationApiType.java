/*
 * Lists the web application API flavors, bound to XML by constant name.
 */
package ru.elrinex.middleware.model.provisioning;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum WebApplicationApiType {
    tvip,
    mag,
    html5
}
