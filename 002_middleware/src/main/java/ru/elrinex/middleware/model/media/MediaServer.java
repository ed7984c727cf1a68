package ru.elrinex.middleware.model.media;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

import ru.elrinex.middleware.model.DeviceType;

/**
 * A server that streams media. Each kind keeps its own fields in its own table, joined to this one
 * by id; the server_type column holds the kind's discriminator value. JSON carries the class name,
 * so the admin client gets the right subclass back.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@DiscriminatorColumn(name = "server_type", discriminatorType = DiscriminatorType.STRING)
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS,
        include = JsonTypeInfo.As.PROPERTY,
        property = "@class")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public abstract class MediaServer {

    @Id
    @GenericGenerator(name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {@Parameter(name = "sequence_name", value = "media_server_id_seq")})
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column(nullable = false)
    protected String name;

    // When set, the server is meant only for the device types in compatibilityDeviceTypeList.
    @Column
    protected Boolean deviceCompatibilityRestrictedPolicy;

    @ManyToMany
    @JoinTable(name = "media_server_device_type",
            joinColumns = @JoinColumn(name = "media_server_id"),
            inverseJoinColumns = @JoinColumn(name = "device_type_id"))
    protected List<DeviceType> compatibilityDeviceTypeList = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getDeviceCompatibilityRestrictedPolicy() {
        return deviceCompatibilityRestrictedPolicy;
    }

    public void setDeviceCompatibilityRestrictedPolicy(Boolean deviceCompatibilityRestrictedPolicy) {
        this.deviceCompatibilityRestrictedPolicy = deviceCompatibilityRestrictedPolicy;
    }

    public List<DeviceType> getCompatibilityDeviceTypeList() {
        return compatibilityDeviceTypeList;
    }

    public void setCompatibilityDeviceTypeList(List<DeviceType> compatibilityDeviceTypeList) {
        this.compatibilityDeviceTypeList = compatibilityDeviceTypeList;
    }

    /**
     * The media types this kind of server can deliver.
     */
    @JsonIgnore
    public abstract Set<MediaType> getSupportedMediaTypes();

    /**
     * URL of the live stream of the media in the given type, or null when this server does not
     * serve that type.
     */
    public abstract String getLiveUrl(Media media, MediaType mediaType);

    /**
     * URL pattern of the recorded stream of the media in the given type, or null when there is
     * none.
     */
    public abstract String getDvrUrlPattern(Media media, MediaType mediaType);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaServer that = (MediaServer) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    public interface FullView {
    }

    /**
     * Stream delivery types. Stored by ordinal (media_stream_type, media_type_selection_rule,
     * provider), so new constants go at the end.
     */
    public enum MediaType {
        HTTP,
        HLS,
        DASH,
        RTMP,
        RTSP,
        HDS,
        MULTICAST
    }
}
