/*
 * Builds live and archive playback URLs for a Flussonic-style streaming server that is identified
 * by a host name and port, across six media types. Both URL methods first turn away any type
 * outside SUPPORTED_MEDIA_TYPES by returning null. They then choose the scheme and path suffix
 * with a switch on the type. HTTP-based URLs get their authority from getHost, which adds the port
 * unless it is 80, while rtmp and rtsp URLs use the bare host name. The entity is stored under the
 * discriminator value "flussonic", and host name and port are required columns.
 */
package ru.elrinex.middleware.model.media;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("flussonic")
public class FlussonicMediaServer extends MediaServer {
    /**
     * One static set is shared by every instance and returned as is by getSupportedMediaTypes, not
     * copied. Each member has a case in both switches below, so a type that passes the contains
     * check always produces a non-empty URL.
     */
    private final static Set<MediaType> SUPPORTED_MEDIA_TYPES = new HashSet<>(Arrays.asList(MediaType.HTTP, MediaType.HLS, MediaType.DASH, MediaType.RTMP, MediaType.RTSP, MediaType.HDS));

    @Column(nullable = false)
    protected String hostName;
    @Column(nullable = false)
    protected Integer port;

    public FlussonicMediaServer() {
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

    @Override
    public Set<MediaType> getSupportedMediaTypes() {
        return SUPPORTED_MEDIA_TYPES;
    }

    @Override
    public String getLiveUrl(Media media, MediaType mediaType) {
        // A null type fails contains on a HashSet, so it also gets null back.
        if (!SUPPORTED_MEDIA_TYPES.contains(mediaType)) return null;
        StringBuilder sb = new StringBuilder();
        String resourceId = media.getResourceId();
        String hostName = getHostName();
        String host = getHost();
        switch (mediaType) {
            case HLS:
                sb.append("http://").append(host).append("/");
                sb.append(resourceId);
                sb.append("/index.m3u8");
                break;
            case DASH:
                sb.append("http://").append(host).append("/");
                sb.append(resourceId);
                sb.append("/index.mpd");
                break;
            case RTMP:
                sb.append("rtmp://").append(hostName).append("/");
                sb.append(resourceId);
                break;
            case RTSP:
                sb.append("rtsp://").append(hostName).append("/");
                sb.append(resourceId);
                break;
            case HTTP:
                sb.append("http://").append(host).append("/");
                sb.append(resourceId);
                sb.append("/mpegts");
                break;
            case HDS:
                sb.append("http://").append(host).append("/");
                sb.append(resourceId);
                sb.append("/manifest.f4m");
                break;
        }
        return sb.toString();
    }

    @Override
    public String getDvrUrlPattern(Media media, MediaType mediaType) {
        if (!SUPPORTED_MEDIA_TYPES.contains(mediaType)) return null;
        StringBuilder sb = new StringBuilder();
        String resourceId = media.getResourceId();
        String hostName = getHostName();
        String host = getHost();
        // The returned patterns keep the literal ${...} placeholders; this method fills none of
        // them, so the caller must substitute them before the URL can be requested.
        switch (mediaType) {
            case HLS:
                sb.append("http://").append(host).append("/");
                sb.append(resourceId);
                sb.append("/timeshift_abs_video-${s}.m3u8");
                break;
            case DASH:
                sb.append("http://").append(host).append("/");
                sb.append(resourceId);
                sb.append("/Manifest-${s}-${d}.mpd");
                break;
            case RTMP:
                sb.append("rtmp://").append(hostName).append("/");
                sb.append(resourceId);
                sb.append("?from=${s}&to=${e}");
                break;
            case RTSP:
                sb.append("rtsp://").append(hostName).append("/");
                sb.append(resourceId);
                sb.append("?from=${s}&to=${e}");
                break;
            case HTTP:
                sb.append("http://").append(host).append("/");
                sb.append(resourceId);
                sb.append("/archive/${s}/${d}/mpegts");
                break;
            case HDS:
                sb.append("http://").append(host).append("/");
                sb.append(resourceId);
                sb.append("/archive-${s}-${d}.f4m");
                break;
        }
        return sb.toString();
    }

    // Host name with the port appended unless it is the default HTTP port
    private String getHost() {
        // Example: hostName "srv" with port 8080 gives "srv:8080", while port 80 or a null port
        // gives just "srv".
        return hostName + (port != null &&
                !Objects.equals(port, 80) ?
                ":" + port :
                "");
    }
}
