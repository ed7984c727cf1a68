package ru.elrinex.middleware.model.vod;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.Objects;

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
 * One playable file, such as the film itself or a trailer (caption). It belongs either to a
 * content (a film's own files) or to a group (an episode's files).
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class VodContentItem {

    @Id
    @GenericGenerator(name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {@Parameter(name = "sequence_name", value = "vod_content_item_id_seq")})
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column
    protected Integer position;

    @ManyToOne
    @JoinColumn
    protected VodContent content;

    @ManyToOne
    @JoinColumn
    protected VodContentGroup contentGroup;

    @Column(nullable = false)
    protected String url;

    @ManyToOne
    @JoinColumn
    protected VodContentItemType itemType;

    @Column
    protected String caption;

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

    public VodContent getContent() {
        return content;
    }

    public void setContent(VodContent content) {
        this.content = content;
    }

    public VodContentGroup getContentGroup() {
        return contentGroup;
    }

    public void setContentGroup(VodContentGroup contentGroup) {
        this.contentGroup = contentGroup;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public VodContentItemType getItemType() {
        return itemType;
    }

    public void setItemType(VodContentItemType itemType) {
        this.itemType = itemType;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    @Override
    public String toString() {
        return "VodContentItem{" +
                "id=" + id +
                ", caption='" + caption + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    // Items not saved yet are equal only to themselves, so the editor can tell its new rows apart
    // when it numbers them.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VodContentItem that = (VodContentItem) o;
        return id != null && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return id != null ? Objects.hash(id) : super.hashCode();
    }

    /**
     * For rest api
     */
    public interface FullView {
    }
}
