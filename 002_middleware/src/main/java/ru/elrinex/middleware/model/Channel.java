/*
 * Persists one channel as a JPA entity: its identity and display settings, stream sources,
 * timeshift and recording switches, CAS, DVR and EPG links, tags, favorites and ratings, with
 * Jackson identity info for JSON. Input URLs and ratings are saved with the channel, while device
 * stats, report views and EPG events are only deleted with it. The tag and favorite lists are tied
 * to the FullView marker, whose parent view is declared beside it. Equality and hashing rest on
 * the id alone.
 */
package ru.elrinex.middleware.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonView;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.Pattern;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

import ru.elrinex.gxt.shared.annotation.ImageEntityField;
import ru.elrinex.middleware.model.dvrserver.DvrServer;
import ru.elrinex.middleware.model.media.Media;
import ru.elrinex.middleware.model.rating.Rating;

/**
 * Display number and text name are each unique across channels, so no two channels can share
 * either value.
 */
@Entity
@Table(name = "channel", uniqueConstraints = {
        @UniqueConstraint(columnNames = "display_number"),
        @UniqueConstraint(columnNames = "text_name")
})
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class Channel extends UpdatedEntityModel implements EnabledEntity {

    // Taken from channel_id_seq on persist; null on a new instance until then.
    @Id
    @GenericGenerator(
            name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name", value = "channel_id_seq")
            })
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column(nullable = false)
    protected String displayName;

    // New channels start disabled; isEnabled exposes this through EnabledEntity.
    @Column(nullable = false)
    protected boolean enabled = false;

    @Column
    @Type(type = "text")
    protected String channelComment;

    @ManyToOne
    @JoinColumn
    protected ChannelType type;

    // Timeshift and recording both default to on for a new channel.
    @Column(nullable = false)
    protected boolean timeshiftEnabled = true;

    @Column(nullable = false)
    protected boolean recordEnabled = true;

    @Column
    protected Integer displayNumber;

    @ManyToOne
    @JoinColumn
    @ImageEntityField
    protected Image logo;

    @Column
    @Type(type = "text")
    protected String channelDescription;

    @Column
    protected String channelWebsite;

    // Stored in need_scramble; as a primitive it defaults to false.
    @Column(name = "need_scramble")
    protected boolean needScramble;

    // A single reference kept apart from inputUrls, with no cascade of its own, so the URL it
    // points to must be saved by other means.
    @OneToOne
    @JoinColumn
    protected InputUrl activeInputUrl;

    // Saved and deleted with the channel, and a URL dropped from the list is deleted; setInputUrls
    // therefore refills this list instead of replacing it.
    @OneToMany(mappedBy = "channel", cascade = CascadeType.ALL, orphanRemoval = true)
    protected List<InputUrl> inputUrls = new ArrayList<>();


    @Column
    protected String url;


    // Полный список медиа канала
    @OneToMany
    @JoinTable(name = "channel_media")
    protected List<Media> mediaList = new ArrayList<>();


    @ManyToOne
    @JoinColumn
    protected AgeGroup ageGroup;

    @ManyToOne
    @JoinColumn
    protected RightHolderContract rightholderContract;

    @Column
    protected String aspectRatio;

    @ManyToOne
    protected DvrServer dvrServer;

    @Column
    protected Integer timeShiftDepth;

    // Stored in tshift_cas_config_id, separate from the casConfig link below, so the channel can
    // point to two different CasConfig rows.
    @ManyToOne
    @JoinColumn(name = "tshift_cas_config_id", referencedColumnName = "id")
    protected CasConfig timeShiftCasConfig;

    // Bean Validation checks this only when validation runs, not in the setter: news_24 passes,
    // news-24 fails, and an empty name fails since the pattern needs one or more characters; null
    // passes the pattern and is left to the non-null column.
    @Pattern(regexp = "^[a-zA-Z0-9_]+$", message = "Channel text name should match [a-zA-Z0-9_]")
    @Column(nullable = false)
    protected String textName;

    @ManyToOne
    @JoinColumn
    protected CasConfig casConfig;

    @ManyToOne
    @JoinColumn
    protected EpgSourceChannel epgSourceChannel;

    // Channel owns the favorite_group_channel join table, so changes here write its rows; the list
    // is tied to FullView in JSON.
    @ManyToMany
    @JoinTable(name = "favorite_group_channel",
            joinColumns = @JoinColumn(name = "channel_id"),
            inverseJoinColumns = @JoinColumn(name = "favorite_group_id"))
    @JsonView(Channel.FullView.class)
    protected List<FavoriteGroup> favorites = new ArrayList<>();


    // Rows of channel_tag_channel, loaded sorted by tag name descending; the sort applies on load,
    // so tags added in memory keep insertion order.
    @ManyToMany
    @JsonView(Channel.FullView.class)
    @JoinTable(name = "channel_tag_channel",
            joinColumns = @JoinColumn(name = "channel_id"),
            inverseJoinColumns = @JoinColumn(name = "channel_tag_id"))
    @OrderBy("name DESC")
    protected List<ChannelTag> tags = new ArrayList<>();


    // Only removal cascades: deleting the channel deletes its device stats, and none of them reach
    // JSON.
    @JsonIgnore
    @OneToMany(mappedBy = "channel", cascade = CascadeType.REMOVE)
    protected List<DeviceStatChannel> deviceStatChannels = new ArrayList<>();

    // Deleted together with the channel, like the device stats above, and kept out of JSON.
    @JsonIgnore
    @OneToMany(mappedBy = "channel", cascade = CascadeType.REMOVE)
    protected List<ReportDateChannelView> reportDateChannelViews = new ArrayList<>();


    // With no mappedBy or join column, JPA links ratings through a join table by default; cascade
    // ALL saves and deletes them with the channel, but without orphan removal a rating dropped
    // from the list is only unlinked.
    @OneToMany(cascade = CascadeType.ALL)
    private List<Rating> ratings = new ArrayList<>();


    // EPG events are deleted with the channel and excluded from JSON.
    @JsonIgnore
    @OneToMany(mappedBy = "channel", cascade = CascadeType.REMOVE)
    protected List<EpgEvent> epgEvents = new ArrayList<>();


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getChannelComment() {
        return channelComment;
    }

    public void setChannelComment(String channelComment) {
        this.channelComment = channelComment;
    }

    public ChannelType getType() {
        return type;
    }

    public void setType(ChannelType type) {
        this.type = type;
    }

    public Integer getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(Integer displayNumber) {
        this.displayNumber = displayNumber;
    }

    public Image getLogo() {
        return logo;
    }

    public void setLogo(Image logo) {
        this.logo = logo;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public void setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
    }

    public String getChannelWebsite() {
        return channelWebsite;
    }

    public void setChannelWebsite(String channelWebsite) {
        this.channelWebsite = channelWebsite;
    }

    public boolean isNeedScramble() {
        return needScramble;
    }

    public void setNeedScramble(boolean needScramble) {
        this.needScramble = needScramble;
    }

    public InputUrl getActiveInputUrl() {
        return activeInputUrl;
    }

    public void setActiveInputUrl(InputUrl activeInputUrl) {
        this.activeInputUrl = activeInputUrl;
    }

    public List<InputUrl> getInputUrls() {
        return inputUrls;
    }

    // Refills the tracked list in place for orphan removal; handing it the list from getInputUrls
    // empties it, because clear runs first, and null throws.
    public void setInputUrls(List<InputUrl> inputUrls) {
        this.inputUrls.clear();
        this.inputUrls.addAll(inputUrls);
    }

    public List<DeviceStatChannel> getDeviceStatChannels() {
        return deviceStatChannels;
    }

    public void setDeviceStatChannels(List<DeviceStatChannel> deviceStatChannels) {
        this.deviceStatChannels = deviceStatChannels;
    }

    public List<ReportDateChannelView> getReportDateChannelViews() {
        return reportDateChannelViews;
    }

    public void setReportDateChannelViews(List<ReportDateChannelView> reportDateChannelViews) {
        this.reportDateChannelViews = reportDateChannelViews;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AgeGroup getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(AgeGroup ageGroup) {
        this.ageGroup = ageGroup;
    }

    public RightHolderContract getRightholderContract() {
        return rightholderContract;
    }

    public void setRightholderContract(RightHolderContract rightholderContract) {
        this.rightholderContract = rightholderContract;
    }

    public List<FavoriteGroup> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<FavoriteGroup> favorites) {
        this.favorites = favorites;
    }

    public EpgSourceChannel getEpgSourceChannel() {
        return epgSourceChannel;
    }

    public void setEpgSourceChannel(EpgSourceChannel epgSourceChannel) {
        this.epgSourceChannel = epgSourceChannel;
    }

    public List<ChannelTag> getTags() {
        return tags;
    }

    // Unlike setInputUrls, this replaces the list reference outright.
    public void setTags(List<ChannelTag> groups) {
        this.tags = groups;
    }

    public List<EpgEvent> getEpgEvents() {
        return epgEvents;
    }

    public void setEpgEvents(List<EpgEvent> epgEvents) {
        this.epgEvents = epgEvents;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public DvrServer getDvrServer() {
        return dvrServer;
    }

    public void setDvrServer(DvrServer dvrServer) {
        this.dvrServer = dvrServer;
    }

    public Integer getTimeShiftDepth() {
        return timeShiftDepth;
    }

    public void setTimeShiftDepth(Integer timeShiftDepth) {
        this.timeShiftDepth = timeShiftDepth;
    }

    public CasConfig getTimeShiftCasConfig() {
        return timeShiftCasConfig;
    }

    public void setTimeShiftCasConfig(CasConfig timeShiftCasConfig) {
        this.timeShiftCasConfig = timeShiftCasConfig;
    }

    public String getTextName() {
        return textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public CasConfig getCasConfig() {
        return casConfig;
    }

    public void setCasConfig(CasConfig casConfig) {
        this.casConfig = casConfig;
    }

    public boolean isTimeshiftEnabled() {
        return timeshiftEnabled;
    }

    public void setTimeshiftEnabled(boolean timeshiftEnabled) {
        this.timeshiftEnabled = timeshiftEnabled;
    }

    public boolean isRecordEnabled() {
        return recordEnabled;
    }

    public void setRecordEnabled(boolean recordEnabled) {
        this.recordEnabled = recordEnabled;
    }

    public List<Rating> getRatings() {
        return ratings;
    }

    public void setRatings(List<Rating> ratings) {
        this.ratings = ratings;
    }

    // Reads the DVR server's default depth, not this channel's timeShiftDepth: 3600 gives "3600",
    // and a missing server or default gives an empty string.
    public String stringifyDefaultTimeShiftDepth() {
        if (this.dvrServer != null && this.dvrServer.getDefaultTimeShiftDepthSeconds() != null) {
            return String.valueOf(this.dvrServer.getDefaultTimeShiftDepthSeconds());
        }
        return "";
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
    }

    // Lists only scalar fields, so printing never loads a lazy collection.
    @Override
    public String toString() {
        return "Channel{" +
                "id=" + id +
                ", displayName='" + displayName + '\'' +
                ", enabled=" + enabled +
                ", displayNumber=" + displayNumber +
                '}';
    }

    // Equal by id alone; unsaved channels with null ids are all equal to one another, and a proxy
    // subclass fails the getClass check.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Channel channel = (Channel) o;
        return Objects.equals(id, channel.id);
    }

    // Changes once persist assigns the id, so a new channel held in a hash set may be lost there
    // after saving.
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    // Jackson view marker; no field in this class names it directly.
    public interface WithGroupsAndFavoritesView {
    }

    // Extends the view above, so a property tagged with that view also shows under FullView, while
    // the FullView lists here stay hidden when only the parent view is active.
    public interface FullView extends Channel.WithGroupsAndFavoritesView {
    }
}
