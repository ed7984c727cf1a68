/*
 * Lists HD output modes. Each constant carries an actual name such as "1080p50", and auto reuses
 * its own name, while XML binding still uses constant names like hd1080p50.
 */
package ru.elrinex.middleware.model.provisioning;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum FormatHD {
    auto,
    hd2160p50("2160p50"),
    hd2160p60("2160p60"),
    hd1080p50("1080p50"),
    hd1080p60("1080p60"),
    hd1080i50("1080i50"),
    hd720p50("720p50"),
    hd720p60("720p60"),
    hd576i50("576i50");

    private final String actualName;

    FormatHD(String actualName) {
        this.actualName = actualName;
    }

    FormatHD() {
        actualName = super.name();
    }

    public String getActualName() {
        return actualName;
    }
}
