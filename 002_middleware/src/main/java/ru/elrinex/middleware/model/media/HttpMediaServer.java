/*
 * Describes a plain web server that serves each media over HTTP or HTTPS, stored under the
 * discriminator "http". getLiveUrl joins the scheme, the host, an optional port, an optional
 * uriPrefix and the media's resource id. Only MediaType.HTTP is supported, and no archive pattern
 * is ever produced.
 */
package ru.elrinex.middleware.model.media;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("http")
public class HttpMediaServer extends MediaServer {
    @Column(nullable = false)
    protected String httpType;
    @Column(nullable = false)
    protected String hostName;
    @Column(nullable = false)
    protected Integer port;
    @Column
    protected String uriPrefix;
    @JsonIgnore
    private final static Set<MediaType> SUPPORTED_MEDIA_TYPES = new HashSet<>(Collections.singletonList(MediaType.HTTP));

    @Override
    public Set<MediaType> getSupportedMediaTypes() {
        return SUPPORTED_MEDIA_TYPES;
    }

    public String getHttpType() {
        return httpType;
    }

    public void setHttpType(String httpType) {
        this.httpType = httpType;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getUriPrefix() {
        return uriPrefix;
    }

    public void setUriPrefix(String uriPrefix) {
        this.uriPrefix = uriPrefix;
    }

    @Override
    public String getLiveUrl(Media media, MediaType mediaType) {
        if (mediaType != MediaType.HTTP) return null;
        StringBuilder sb = new StringBuilder();
        HttpType type = HttpType.valueOf(httpType);
        switch (type) {
            case HTTP:
                sb.append("http://");
                sb.append(hostName);
                // The port is left out when it is the scheme's default, 80 here and 443 for HTTPS,
                // or when it is null.
                if (port != null && !Objects.equals(port, 80)) {
                    sb.append(":").append(port);
                }
                break;
            case HTTPS:
                sb.append("https://");
                sb.append(hostName);
                if (port != null && !Objects.equals(port, 443)) {
                    sb.append(":").append(port);
                }
                break;
        }
        sb.append("/");
        if (uriPrefix != null) {
            sb.append(uriPrefix).append("/");
        }
        sb.append(media.getResourceId());
        return sb.toString();
    }

    @Override
    public String getDvrUrlPattern(Media media, MediaType mediaType) {
        // Returns null for every input, whether or not the type is supported.
        if (mediaType != MediaType.HTTP) return null;
        return null;
    }

    public interface FullView {
    }

    public enum HttpType {
        HTTP,
        HTTPS
    }
}
