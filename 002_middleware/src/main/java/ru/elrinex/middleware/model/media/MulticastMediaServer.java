package ru.elrinex.middleware.model.media;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("multicast")
public class MulticastMediaServer extends MediaServer {
    private final static Set<MediaType> SUPPORTED_MEDIA_TYPES = new HashSet<>(Collections.singletonList(MediaType.MULTICAST));

    @Override
    public Set<MediaType> getSupportedMediaTypes() {
        return SUPPORTED_MEDIA_TYPES;
    }

    @Override
    public String getLiveUrl(Media media, MediaType mediaType) {
        if (mediaType != MediaType.MULTICAST) return null;

        return "udp://" + media.getResourceId();
    }

    @Override
    public String getDvrUrlPattern(Media media, MediaType mediaType) {
        // Returns null for every type, including MULTICAST.
        return null;
    }

    public interface FullView {
    }
}
