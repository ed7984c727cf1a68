package ru.elrinex.middleware.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonView;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Group of channels that tariffs include. The join tables channel_tag_channel and tarif_channel_tag
 * are also mapped by Channel.tags and Tarif.channelTags, so the editor can change them from
 * either side; a side saved with its list replaces that side's rows.
 */
@Entity
@Table(name = "channel_tag")
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class ChannelTag extends AbstractTag {

    @Id
    @GenericGenerator(
            name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name", value = "channel_tag_id_seq")
            })
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column(nullable = false)
    protected boolean enabled;

    @ManyToMany
    @JoinTable(name = "channel_tag_channel",
            joinColumns = @JoinColumn(name = "channel_tag_id"),
            inverseJoinColumns = @JoinColumn(name = "channel_id"))
    @JsonView(ChannelTag.FullView.class)
    protected List<Channel> channels = new ArrayList<>();

    @ManyToMany
    @JoinTable(name = "tarif_channel_tag",
            joinColumns = @JoinColumn(name = "channel_tag_id"),
            inverseJoinColumns = @JoinColumn(name = "tarif_id"))
    @JsonView(ChannelTag.FullView.class)
    protected List<Tarif> tarifs = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public List<Tarif> getTarifs() {
        return tarifs;
    }

    public void setTarifs(List<Tarif> tarifs) {
        this.tarifs = tarifs;
    }

    public interface FullView {
    }

    @Override
    public String toString() {
        return "ChannelTag{" +
                "id=" + id +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelTag that = (ChannelTag) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
