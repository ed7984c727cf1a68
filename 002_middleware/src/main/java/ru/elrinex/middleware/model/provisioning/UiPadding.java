/*
 * Lists the three UI padding sizes, bound to XML by constant name.
 */
package ru.elrinex.middleware.model.provisioning;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum UiPadding {
    small,
    medium,
    large
}
