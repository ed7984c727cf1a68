/*
 * Lists SD video standards (auto, pal, ntsc), bound to XML by constant name.
 */
package ru.elrinex.middleware.model.provisioning;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum FormatSD {
    auto,
    pal,
    ntsc
}
