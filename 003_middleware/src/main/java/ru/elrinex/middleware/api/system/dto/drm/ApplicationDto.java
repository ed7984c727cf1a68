package ru.elrinex.middleware.api.system.dto.drm;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class ApplicationDto {
    @JacksonXmlProperty(isAttribute = true)
    protected String logLevel;

    public ApplicationDto() {
    }

    public ApplicationDto(String logLevel) {
        this.logLevel = logLevel;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }
}
