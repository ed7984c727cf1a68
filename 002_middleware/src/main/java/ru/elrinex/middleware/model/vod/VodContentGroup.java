package ru.elrinex.middleware.model.vod;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

import ru.elrinex.gxt.shared.annotation.ImageEntityField;
import ru.elrinex.middleware.model.Image;

/**
 * A season or an episode of a series. Top-level groups have no parentGroup; every group, nested
 * or not, points at its content. Child groups and items are saved and deleted with the group.
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class VodContentGroup {

    @Id
    @GenericGenerator(name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {@Parameter(name = "sequence_name", value = "vod_content_group_id_seq")})
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column
    protected Integer position;

    @ManyToOne
    @JoinColumn
    protected VodContentGroup parentGroup;

    @OneToMany(mappedBy = "parentGroup", cascade = CascadeType.ALL)
    @OrderBy("position ASC")
    protected List<VodContentGroup> childGroups = new ArrayList<>();

    @ManyToOne
    @JoinColumn(nullable = false)
    protected VodContent vodContent;

    @Column(nullable = false)
    protected String caption;

    @OneToMany(mappedBy = "contentGroup", cascade = CascadeType.ALL, orphanRemoval = true)
    @OrderBy("position ASC")
    protected List<VodContentItem> items = new ArrayList<>();

    @Column
    @Type(type = "text")
    protected String description;

    @ManyToOne
    @JoinColumn
    @ImageEntityField
    protected Image poster;

    @Column
    protected String remark;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public VodContentGroup getParentGroup() {
        return parentGroup;
    }

    public void setParentGroup(VodContentGroup parentGroup) {
        this.parentGroup = parentGroup;
    }

    public List<VodContentGroup> getChildGroups() {
        return childGroups;
    }

    public void setChildGroups(List<VodContentGroup> childGroups) {
        this.childGroups = childGroups;
    }

    public VodContent getVodContent() {
        return vodContent;
    }

    public void setVodContent(VodContent vodContent) {
        this.vodContent = vodContent;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public List<VodContentItem> getItems() {
        return items;
    }

    // Refilled in place, so Hibernate keeps tracking the collection for orphan removal; an entity
    // merged field by field keeps working. Passing this same list empties it.
    public void setItems(List<VodContentItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Image getPoster() {
        return poster;
    }

    public void setPoster(Image poster) {
        this.poster = poster;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        return "VodContentGroup{" +
                "id=" + id +
                ", caption='" + caption + '\'' +
                ", position=" + position +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VodContentGroup that = (VodContentGroup) o;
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
