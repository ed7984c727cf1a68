/*
 * Lists the box, zoom and full display modes; XML binding uses the constant names.
 */
package ru.elrinex.middleware.model.provisioning;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum DisplayAspect {
    box,
    zoom,
    full
}
