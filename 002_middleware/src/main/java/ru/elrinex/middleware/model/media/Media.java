/*
 * Persists one media item: a resource id on a given media server, together with its per-type
 * stream settings and its purposes. Identity is the pair of server and resource id, both in the
 * database and in equals/hashCode, so the same resource id can exist only once per server. Stream
 * types hang off the item with full cascade and orphan removal. Purposes are kept as ordinals in a
 * separate, eagerly loaded table.
 */
package ru.elrinex.middleware.model.media;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonView;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
@Table(uniqueConstraints = @UniqueConstraint(name = "uniq_media", columnNames = {"media_server_id", "resource_id"}))
public class Media {
    @Id
    @GenericGenerator(name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name",
                            value = "media_id_seq"
                    )
            }
    )
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;
    @ManyToOne
    @JoinColumn(nullable = false)
    protected MediaServer mediaServer;
    @Column(nullable = false)
    protected String resourceId;
    // Owned by MediaStreamType.media: only that side's value is written to the join column, so
    // every element added here needs its media set to this item.
    @OneToMany(mappedBy = "media", cascade = CascadeType.ALL, orphanRemoval = true)
    @JsonView(FullView.class)
    protected List<MediaStreamType> mediaStreamTypes = new ArrayList<>();
    // Stored by enum ordinal, so reordering or inserting Purpose constants would change the
    // meaning of rows already saved.
    @Enumerated(EnumType.ORDINAL)
    @ElementCollection(targetClass = Purpose.class, fetch = FetchType.EAGER)
    @CollectionTable(name = "media_purpose")
    protected List<Purpose> purposes = new ArrayList<>();

    public Media() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public MediaServer getMediaServer() {
        return mediaServer;
    }

    public void setMediaServer(MediaServer mediaServer) {
        this.mediaServer = mediaServer;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String uniqueId) {
        this.resourceId = uniqueId;
    }

    public List<MediaStreamType> getMediaStreamTypes() {
        return mediaStreamTypes;
    }

    public void setMediaStreamTypes(List<MediaStreamType> mediaStreamTypes) {
        // Clears and refills the existing list instead of replacing it, so Hibernate keeps
        // tracking the same collection and dropped entries are deleted as orphans. It does not set
        // each element's media back-reference.
        this.mediaStreamTypes.clear();
        this.mediaStreamTypes.addAll(mediaStreamTypes);
    }

    public List<Purpose> getPurposes() {
        return purposes;
    }

    public void setPurposes(List<Purpose> compatibilities) {
        // Unlike setMediaStreamTypes, this replaces the list reference itself.
        this.purposes = compatibilities;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Media media = (Media) o;
        // Throws NullPointerException if mediaServer or resourceId is still null, so compare only
        // fully set items; the same holds for hashCode.
        if (!mediaServer.equals(media.mediaServer)) return false;
        return resourceId.equals(media.resourceId);
    }

    @Override
    public int hashCode() {
        int result = mediaServer.hashCode();
        result = 31 * result + resourceId.hashCode();
        return result;
    }

    public enum Purpose {
        LIVE, TIMESHIFT
    }

    public interface FullView {
    }
}
