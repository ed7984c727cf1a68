package ru.elrinex.middleware.model.vod;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

import ru.elrinex.gxt.shared.annotation.ImageEntityField;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.EnabledEntity;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.UpdatedEntityModel;
import ru.elrinex.middleware.model.rating.Rating;

/**
 * A film or a series of the VOD catalogue. A film's files are its items; a series holds groups
 * (seasons, with episodes as child groups), whose items are the files. Groups, items and person
 * links are saved and deleted with the content.
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class VodContent extends UpdatedEntityModel implements EnabledEntity {

    @Id
    @GenericGenerator(name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {@Parameter(name = "sequence_name", value = "vod_content_id_seq")})
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column(nullable = false)
    protected boolean enabled = false;

    @Column(nullable = false)
    protected Date addedDate = new Date();

    @Column(nullable = false)
    protected String name;

    @Column
    protected String originalName;

    @Column
    protected Integer year;

    // Minutes.
    @Column
    protected Integer duration;

    @Column
    @Type(type = "text")
    protected String description;

    @Column
    protected String imdbId;

    @Column
    protected Integer tmdbId;

    @Column
    protected Integer kinopoiskId;

    // A VodContentViewMode value.
    @Column
    protected Integer viewMode;

    @ManyToOne
    @JoinColumn
    protected VodContentCategory category;

    @ManyToOne
    @JoinColumn
    protected AgeGroup ageGroup;

    @ManyToOne
    @JoinColumn
    @ImageEntityField
    protected Image image;

    @ManyToOne
    @JoinColumn
    @ImageEntityField
    protected Image backgroundScreenshot;

    // Every group of the content, nested ones included; each group's vodContent must point here.
    @OneToMany(mappedBy = "vodContent", cascade = CascadeType.ALL, orphanRemoval = true)
    @OrderBy("position ASC")
    protected List<VodContentGroup> groups = new ArrayList<>();

    // The content's own files; each item's content must point here.
    @OneToMany(mappedBy = "content", cascade = CascadeType.ALL, orphanRemoval = true)
    @OrderBy("position ASC")
    protected List<VodContentItem> items = new ArrayList<>();

    @OneToMany(mappedBy = "vodContent", cascade = CascadeType.ALL, orphanRemoval = true)
    protected List<VodContentPersonLink> personLinks = new ArrayList<>();

    @ManyToMany
    @JoinTable(name = "vod_content_tag",
            joinColumns = @JoinColumn(name = "vod_content_id"),
            inverseJoinColumns = @JoinColumn(name = "tag_id"))
    protected List<Tag> tags = new ArrayList<>();

    @ManyToMany
    @JoinTable(name = "vod_content_vod_account_tag",
            joinColumns = @JoinColumn(name = "vod_content_id"),
            inverseJoinColumns = @JoinColumn(name = "vod_account_tag_id"))
    protected List<VodAccountTag> vodAccountTags = new ArrayList<>();

    // Like Channel.ratings: a join table, with every operation cascaded to the ratings.
    @OneToMany(cascade = CascadeType.ALL)
    protected List<Rating> ratings = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Date getAddedDate() {
        return addedDate;
    }

    public void setAddedDate(Date addedDate) {
        this.addedDate = addedDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImdbId() {
        return imdbId;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public Integer getTmdbId() {
        return tmdbId;
    }

    public void setTmdbId(Integer tmdbId) {
        this.tmdbId = tmdbId;
    }

    public Integer getKinopoiskId() {
        return kinopoiskId;
    }

    public void setKinopoiskId(Integer kinopoiskId) {
        this.kinopoiskId = kinopoiskId;
    }

    public Integer getViewMode() {
        return viewMode;
    }

    public void setViewMode(Integer viewMode) {
        this.viewMode = viewMode;
    }

    public VodContentCategory getCategory() {
        return category;
    }

    public void setCategory(VodContentCategory category) {
        this.category = category;
    }

    public AgeGroup getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(AgeGroup ageGroup) {
        this.ageGroup = ageGroup;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Image getBackgroundScreenshot() {
        return backgroundScreenshot;
    }

    public void setBackgroundScreenshot(Image backgroundScreenshot) {
        this.backgroundScreenshot = backgroundScreenshot;
    }

    public List<VodContentGroup> getGroups() {
        return groups;
    }

    // Refilled in place, so Hibernate keeps tracking the collection for orphan removal; an entity
    // merged field by field keeps working. Passing this same list empties it.
    public void setGroups(List<VodContentGroup> groups) {
        this.groups.clear();
        if (groups != null) {
            this.groups.addAll(groups);
        }
    }

    public List<VodContentItem> getItems() {
        return items;
    }

    // Refilled in place, as setGroups.
    public void setItems(List<VodContentItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public List<VodContentPersonLink> getPersonLinks() {
        return personLinks;
    }

    // Refilled in place, as setGroups.
    public void setPersonLinks(List<VodContentPersonLink> personLinks) {
        this.personLinks.clear();
        if (personLinks != null) {
            this.personLinks.addAll(personLinks);
        }
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public List<VodAccountTag> getVodAccountTags() {
        return vodAccountTags;
    }

    public void setVodAccountTags(List<VodAccountTag> vodAccountTags) {
        this.vodAccountTags = vodAccountTags;
    }

    public List<Rating> getRatings() {
        return ratings;
    }

    public void setRatings(List<Rating> ratings) {
        this.ratings = ratings;
    }

    @Override
    public String toString() {
        return "VodContent{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", enabled=" + enabled +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VodContent that = (VodContent) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * For rest api
     */
    public interface FullView {
    }
}
