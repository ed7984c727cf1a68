/*
 * Lists channel icon shapes, each holding an actual-name string ("1" or "1.777"); the no-argument
 * constructor falls back to the constant's own name.
 */
package ru.elrinex.middleware.model.provisioning;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum ChannelIconsAspect {
    square("1"),
    rectangle("1.777");

    private final String actualName;

    ChannelIconsAspect() {
        actualName = super.name();
    }

    ChannelIconsAspect(String actualName) {
        this.actualName = actualName;
    }

    public String getActualName() {
        return actualName;
    }
}
