/*
 * Lists the restart methods, reboot or shell, bound to XML by name.
 */
package ru.elrinex.middleware.model.provisioning;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum RestartType {
    reboot,
    shell
}
