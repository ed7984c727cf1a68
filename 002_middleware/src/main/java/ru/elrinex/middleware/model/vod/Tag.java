package ru.elrinex.middleware.model.vod;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

import ru.elrinex.middleware.model.AbstractTag;

/**
 * A tag of VOD content, such as a genre that is not a category. Tags are listed by position and
 * gathered into named tag lists.
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class Tag extends AbstractTag {

    @Id
    @GenericGenerator(name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {@Parameter(name = "sequence_name", value = "tag_id_seq")})
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column
    protected Integer position;

    // Inverse side of VodContent.tags; kept out of JSON.
    @JsonIgnore
    @ManyToMany(mappedBy = "tags")
    protected List<VodContent> content = new ArrayList<>();

    // Inverse side of TagList.tags, so saving a tag does not change its lists.
    @ManyToMany(mappedBy = "tags")
    protected List<TagList> tagLists = new ArrayList<>();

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

    public List<VodContent> getContent() {
        return content;
    }

    public void setContent(List<VodContent> content) {
        this.content = content;
    }

    public List<TagList> getTagLists() {
        return tagLists;
    }

    public void setTagLists(List<TagList> tagLists) {
        this.tagLists = tagLists;
    }

    @Override
    public String toString() {
        return "Tag{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", position=" + position +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Tag that = (Tag) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
