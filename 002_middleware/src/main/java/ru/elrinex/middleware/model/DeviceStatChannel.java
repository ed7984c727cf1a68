/*
 * JPA entity recording one device's playback statistics for one channel. Each row holds a required
 * period start and session start, optional ends, nullable frame and error counters, and the time
 * the row was saved. Both the device and the channel links are required at insert. Device removal
 * cascades to these rows through Device.deviceStatChannels, but saving a device does not save
 * them.
 */
package ru.elrinex.middleware.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * The identity generator makes Jackson write repeat occurrences of the same row in one graph as
 * integer references.
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class DeviceStatChannel {
    /**
     * Marker for Jackson views. No field in this class is tagged with it, so it does not change
     * what is serialized here.
     */
    public interface FullView {
    }

    /**
     * Id comes from the device_stat_channel_id_seq sequence at persist time and is null before
     * that.
     */
    @Id
    @GenericGenerator(
            name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name", value = "device_stat_channel_id_seq")
            })
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    /**
     * Required start of the reported period. dateEnd may stay null.
     */
    @Column(nullable = false)
    protected Date dateStart;

    @Column()
    protected Date dateEnd;

    /**
     * Required session start. sessionEnd may be null.
     */
    @Column(nullable = false)
    protected Date sessionStart;

    @Column()
    protected Date sessionEnd;

    /**
     * Counters are Integer objects, so a value that was not reported stays null instead of
     * becoming 0.
     */
    @Column
    protected Integer videoFrames;

    @Column
    protected Integer lostVideoFrames;

    @Column
    protected Integer audioFrames;

    @Column
    protected Integer lostAudioFrames;

    @Column
    protected Integer demuxDiscontinuity;

    @Column
    protected Integer demuxCorrupted;

    @Column
    protected Integer netsolDrops;

    /**
     * Required save timestamp. Nothing in this class fills it, so the caller must set it before
     * insert.
     */
    @Column(nullable = false)
    protected Date saveTime;

    /**
     * Required channel link, enforced by the not-null join column.
     */
    @ManyToOne
    @JoinColumn(nullable = false)
    protected Channel channel;

    /**
     * Owning side of Device.deviceStatChannels. Setting this field, not adding to the device's
     * list, is what sets the stored foreign key.
     */
    @ManyToOne
    @JoinColumn(nullable = false)
    protected Device device;

    public DeviceStatChannel() {
    }

    /**
     * Sets only the device. dateStart, sessionStart, saveTime and channel are still needed before
     * insert succeeds.
     */
    public DeviceStatChannel(Device device) {
        this.device = device;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getDateStart() {
        return dateStart;
    }

    public void setDateStart(Date dateStart) {
        this.dateStart = dateStart;
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(Date dateEnd) {
        this.dateEnd = dateEnd;
    }

    public Date getSessionStart() {
        return sessionStart;
    }

    public void setSessionStart(Date sessionStart) {
        this.sessionStart = sessionStart;
    }

    public Date getSessionEnd() {
        return sessionEnd;
    }

    public void setSessionEnd(Date sessionEnd) {
        this.sessionEnd = sessionEnd;
    }

    public Integer getVideoFrames() {
        return videoFrames;
    }

    public void setVideoFrames(Integer videoFrames) {
        this.videoFrames = videoFrames;
    }

    public Integer getLostVideoFrames() {
        return lostVideoFrames;
    }

    public void setLostVideoFrames(Integer lostVideoFrames) {
        this.lostVideoFrames = lostVideoFrames;
    }

    public Integer getAudioFrames() {
        return audioFrames;
    }

    public void setAudioFrames(Integer audioFrames) {
        this.audioFrames = audioFrames;
    }

    public Integer getLostAudioFrames() {
        return lostAudioFrames;
    }

    public void setLostAudioFrames(Integer lostAudioFrames) {
        this.lostAudioFrames = lostAudioFrames;
    }

    public Integer getDemuxDiscontinuity() {
        return demuxDiscontinuity;
    }

    public void setDemuxDiscontinuity(Integer demuxDiscontinuity) {
        this.demuxDiscontinuity = demuxDiscontinuity;
    }

    public Integer getDemuxCorrupted() {
        return demuxCorrupted;
    }

    public void setDemuxCorrupted(Integer demuxCorrupted) {
        this.demuxCorrupted = demuxCorrupted;
    }

    public Integer getNetsolDrops() {
        return netsolDrops;
    }

    public void setNetsolDrops(Integer netsolDrops) {
        this.netsolDrops = netsolDrops;
    }

    public Date getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(Date saveTime) {
        this.saveTime = saveTime;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /**
     * Uses string concatenation, which calls Channel's toString and Device's toString (id and
     * uniqueId only) for the linked entities.
     */
    @Override
    public String toString() {
        return "DeviceStatChannel{" +
                "id=" + id +
                ", sessionStart=" + sessionStart +
                ", sessionEnd=" + sessionEnd +
                ", channel=" + channel +
                ", device=" + device +
                '}';
    }
}
