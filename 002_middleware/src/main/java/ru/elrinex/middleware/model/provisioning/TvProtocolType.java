/*
 * Lists the TV channel list protocols, bound to XML by constant name.
 */
package ru.elrinex.middleware.model.provisioning;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum TvProtocolType {
    jsonapi,
    m3u
}
