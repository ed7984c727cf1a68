/*
 * Default options for output streams, holding only the reconnect interval, which is written as a
 * reconnectInterval attribute on OutputStreamDefaultOptions.
 */
package ru.elrinex.middleware.api.system.dto.drm;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class OutputStreamDefaultOptionsDto {
    @JacksonXmlProperty(isAttribute = true)
    protected Integer reconnectInterval;

    /**
     * The no-arg constructor leaves the interval null, for Jackson or for callers that set it
     * later.
     */
    public OutputStreamDefaultOptionsDto() {
    }

    public OutputStreamDefaultOptionsDto(Integer reconnectInterval) {
        this.reconnectInterval = reconnectInterval;
    }

    public Integer getReconnectInterval() {
        return reconnectInterval;
    }

    public void setReconnectInterval(Integer reconnectInterval) {
        this.reconnectInterval = reconnectInterval;
    }
}
