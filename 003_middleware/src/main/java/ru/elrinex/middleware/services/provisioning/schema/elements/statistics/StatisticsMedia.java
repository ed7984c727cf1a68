package ru.elrinex.middleware.services.provisioning.schema.elements.statistics;

import javax.xml.bind.annotation.XmlType;

/**
 * An empty marker type. StatisticsServerAdapter emits it as the media element only when media
 * statistics are enabled in the scheme.
 */
@XmlType(name = "media")
public class StatisticsMedia {

    public StatisticsMedia() {
        super();
    }
}
