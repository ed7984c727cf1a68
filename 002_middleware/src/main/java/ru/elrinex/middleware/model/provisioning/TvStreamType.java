/*
 * Lists the TV stream delivery modes, bound to XML by constant name.
 */
package ru.elrinex.middleware.model.provisioning;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum TvStreamType {
    multicast,
    udpxy
}
