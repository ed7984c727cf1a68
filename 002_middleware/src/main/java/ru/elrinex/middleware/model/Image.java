package ru.elrinex.middleware.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

import ru.elrinex.gxt.shared.dispatch.rest.response.ImageEntity;

/**
 * Image whose bytes are kept in the file store under fileId.
 */
@Entity
@Table(name = "image")
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class Image implements ImageEntity {

    @Id
    @GenericGenerator(
            name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name", value = "image_id_seq")
            })
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column
    protected Long fileId;

    @Column
    protected Integer width;

    @Column
    protected Integer height;

    @Column
    protected Integer size;

    // Key of a new upload held in the session until the owning entity is saved. It is a plain
    // column because quick search queries every String field of an associated entity.
    @Column
    protected String sessionTmpKey;

    public Image() {
    }

    /**
     * Copies an image as the client's image field holds it, including the key of an upload that
     * still waits in the session.
     */
    public Image(ImageEntity imageEntity) {
        this.id = imageEntity.getId();
        this.width = imageEntity.getWidth();
        this.height = imageEntity.getHeight();
        this.size = imageEntity.getSize();
        this.sessionTmpKey = imageEntity.getSessionTmpKey();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getSessionTmpKey() {
        return sessionTmpKey;
    }

    public void setSessionTmpKey(String sessionTmpKey) {
        this.sessionTmpKey = sessionTmpKey;
    }

    public interface FullView {
    }

    @Override
    public String toString() {
        return "Image{" +
                "id=" + id +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Image that = (Image) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
