/*
 * Records that a media item is offered in one media type, optionally tied to a CasConfig. Each row
 * points to its Media through a required join column and is the owning side of
 * Media.mediaStreamTypes, so saving depends on setMedia having been called. A unique constraint on
 * media and media type allows at most one row per type for a given media.
 */
package ru.elrinex.middleware.model.media;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

import ru.elrinex.middleware.model.CasConfig;

@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
@Table(uniqueConstraints = @UniqueConstraint(name = "uniq_media_stream_type", columnNames = {"media_id", "media_type"}))
public class MediaStreamType {
    @Id
    @GenericGenerator(name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name",
                            value = "media_stream_type_id_seq"
                    )
            }
    )
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;
    // This field alone decides the join column. A row is linked in the database even if it is
    // missing from its Media's list, and a null value here fails the non-null constraint on save.
    @ManyToOne
    @JoinColumn(nullable = false)
    protected Media media;
    // Saved as the ordinal of MediaServer.MediaType, so the order of that enum's constants must
    // stay fixed.
    @Enumerated(EnumType.ORDINAL)
    @Column(nullable = false)
    protected MediaServer.MediaType mediaType;
    // Optional, because the join column accepts null.
    @ManyToOne
    @JoinColumn
    protected CasConfig casConfig;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public MediaServer.MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaServer.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public CasConfig getCasConfig() {
        return casConfig;
    }

    public void setCasConfig(CasConfig casConfig) {
        this.casConfig = casConfig;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public interface FullView {
    }
}
