package ru.elrinex.middleware.api.system.dto.drm;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

public class HttpServerDto {
    @JacksonXmlProperty(isAttribute = true)
    protected Integer port;

    public HttpServerDto() {
    }

    public HttpServerDto(Integer port) {
        this.port = port;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }
}
