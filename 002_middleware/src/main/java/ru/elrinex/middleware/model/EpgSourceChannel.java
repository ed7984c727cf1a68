package ru.elrinex.middleware.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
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

/**
 * Channel as an EPG source lists it. Deleting it deletes its imported events.
 */
@Entity
@Table(name = "epg_source_channel", uniqueConstraints = @UniqueConstraint(columnNames = {"source_id", "source_channel_id"}))
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class EpgSourceChannel {

    @Id
    @GenericGenerator(
            name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name", value = "epg_source_channel_id_seq")
            })
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column(nullable = false)
    protected String sourceChannelId;

    @Column
    protected String sourceChannelName;

    @Column
    protected Date dateAdded;

    @ManyToOne
    @JoinColumn(nullable = false)
    protected EpgSource source;

    @Column
    protected Integer offsetMins;

    @OneToMany(mappedBy = "epgSourceChannel")
    @JsonIgnore
    protected List<Channel> channels = new ArrayList<>();

    @OneToMany(mappedBy = "epgSourceChannel", cascade = CascadeType.REMOVE)
    @JsonIgnore
    protected List<EpgSourceEvent> epgSourceEvents = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSourceChannelId() {
        return sourceChannelId;
    }

    public void setSourceChannelId(String sourceChannelId) {
        this.sourceChannelId = sourceChannelId;
    }

    public String getSourceChannelName() {
        return sourceChannelName;
    }

    public void setSourceChannelName(String sourceChannelName) {
        this.sourceChannelName = sourceChannelName;
    }

    public Date getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    public EpgSource getSource() {
        return source;
    }

    public void setSource(EpgSource source) {
        this.source = source;
    }

    public Integer getOffsetMins() {
        return offsetMins;
    }

    public void setOffsetMins(Integer offsetMins) {
        this.offsetMins = offsetMins;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public List<EpgSourceEvent> getEpgSourceEvents() {
        return epgSourceEvents;
    }

    public void setEpgSourceEvents(List<EpgSourceEvent> epgSourceEvents) {
        this.epgSourceEvents = epgSourceEvents;
    }

    public interface FullView {
    }

    @Override
    public String toString() {
        return "EpgSourceChannel{" +
                "id=" + id +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EpgSourceChannel that = (EpgSourceChannel) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
