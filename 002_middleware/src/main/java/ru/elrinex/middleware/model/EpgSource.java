/*
 * JPA entity describing one EPG source: a type, name and URL, an active flag, a cache time in
 * seconds, an optional minute offset, the last success time and a merge-depth mode. It owns the
 * list of its source channels, which are deleted with it but not saved with it, and which appear
 * in JSON only under FullView when a view is active. Equality combines the id with the mutable
 * type and active fields, so changing either one changes equality and the hash.
 */
package ru.elrinex.middleware.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonView;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

import ru.elrinex.middleware.util.EpgMergeDepthMode;

@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class EpgSource {
    /**
     * Marker for Jackson views. Only sourceChannels is tagged with it.
     */
    public interface FullView {
    }

    /**
     * Id comes from the epg_source_id_seq sequence at persist time and is null before that.
     */
    @Id
    @GenericGenerator(
            name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name", value = "epg_source_id_seq")
            })
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column(nullable = false)
    protected String epgSourceType;

    @Column(nullable = false)
    protected String epgSourceName;

    @Column(nullable = false)
    protected String epgSourceUrl;

    /**
     * Primitive boolean, so it is false when never set and can never be null.
     */
    @Column(nullable = false)
    protected boolean active;

    @Column()
    @Type(type = "text")
    protected String epgSourceComment;

    /**
     * Starts at 0 and is a not-null column, so setting it to null fails at flush.
     */
    @Column(nullable = false)
    protected Integer cacheSecs = 0;

    @Column()
    protected Date lastOk;

    /**
     * Nullable. A null offset is stored as null, distinct from an offset of 0.
     */
    @Column()
    protected Integer offsetMins;

    /**
     * Inverse side, mapped by EpgSourceChannel.source. Deleting a source deletes its channels, but
     * new channels must be persisted on their own.
     */
    @OneToMany(mappedBy = "source", cascade = CascadeType.REMOVE)
    @JsonView(FullView.class)
    protected List<EpgSourceChannel> sourceChannels = new ArrayList<>();

    /**
     * Stored as the enum's ordinal position, so reordering or inserting EpgMergeDepthMode
     * constants changes which mode each existing row maps to.
     */
    @Enumerated(EnumType.ORDINAL)
    protected EpgMergeDepthMode epgMergeDepthMode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEpgSourceType() {
        return epgSourceType;
    }

    public void setEpgSourceType(String epgSourceType) {
        this.epgSourceType = epgSourceType;
    }

    public String getEpgSourceName() {
        return epgSourceName;
    }

    public void setEpgSourceName(String epgSourceName) {
        this.epgSourceName = epgSourceName;
    }

    public String getEpgSourceUrl() {
        return epgSourceUrl;
    }

    public void setEpgSourceUrl(String epgSourceUrl) {
        this.epgSourceUrl = epgSourceUrl;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getEpgSourceComment() {
        return epgSourceComment;
    }

    public void setEpgSourceComment(String epgSourceComment) {
        this.epgSourceComment = epgSourceComment;
    }

    public Integer getCacheSecs() {
        return cacheSecs;
    }

    public void setCacheSecs(Integer cacheSecs) {
        this.cacheSecs = cacheSecs;
    }

    public Date getLastOk() {
        return lastOk;
    }

    public void setLastOk(Date lastOk) {
        this.lastOk = lastOk;
    }

    public Integer getOffsetMins() {
        return offsetMins;
    }

    public void setOffsetMins(Integer offsetMins) {
        this.offsetMins = offsetMins;
    }

    public List<EpgSourceChannel> getSourceChannels() {
        return sourceChannels;
    }

    /**
     * Replaces the list reference. The foreign keys are stored from each channel's source field,
     * not from this list.
     */
    public void setSourceChannels(List<EpgSourceChannel> sourceChannels) {
        this.sourceChannels = sourceChannels;
    }

    public EpgMergeDepthMode getEpgMergeDepthMode() {
        return epgMergeDepthMode;
    }

    public void setEpgMergeDepthMode(EpgMergeDepthMode epgMergeDepthMode) {
        this.epgMergeDepthMode = epgMergeDepthMode;
    }

    @Override
    public String toString() {
        return "EpgSource{" +
                "id=" + id +
                ", epgSourceType='" + epgSourceType + '\'' +
                ", epgSourceName='" + epgSourceName + '\'' +
                '}';
    }

    /**
     * Equal only when active, id and epgSourceType all match. Two unsaved sources of the same type
     * and active state are equal because both ids are null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EpgSource epgSource = (EpgSource) o;
        return active == epgSource.active &&
                Objects.equals(id, epgSource.id) &&
                Objects.equals(epgSourceType, epgSource.epgSourceType);
    }

    /**
     * Uses the same three fields as equals. Toggling active on a source held in a HashSet changes
     * its hash, so the set can no longer find it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, epgSourceType, active);
    }
}
