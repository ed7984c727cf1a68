package ru.elrinex.middleware.model.vod;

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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

import ru.elrinex.gxt.shared.annotation.ImageEntityField;
import ru.elrinex.middleware.model.Image;

/**
 * Someone who takes part in VOD content, with the person's ids at IMDb, TMDB and Kinopoisk.
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class Person {

    @Id
    @GenericGenerator(name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {@Parameter(name = "sequence_name", value = "person_id_seq")})
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column(nullable = false)
    protected String fullname;

    @Column
    protected Integer tmdbId;

    @Column
    protected String imdbId;

    @Column
    protected Integer kinopoiskId;

    @ManyToOne
    @JoinColumn
    @ImageEntityField
    protected Image photo;

    // Inverse side of VodContentPersonLink.person, written only under FullView.
    @OneToMany(mappedBy = "person")
    @JsonView(Person.FullView.class)
    protected List<VodContentPersonLink> personLinks = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public Integer getTmdbId() {
        return tmdbId;
    }

    public void setTmdbId(Integer tmdbId) {
        this.tmdbId = tmdbId;
    }

    public String getImdbId() {
        return imdbId;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public Integer getKinopoiskId() {
        return kinopoiskId;
    }

    public void setKinopoiskId(Integer kinopoiskId) {
        this.kinopoiskId = kinopoiskId;
    }

    public Image getPhoto() {
        return photo;
    }

    public void setPhoto(Image photo) {
        this.photo = photo;
    }

    public List<VodContentPersonLink> getPersonLinks() {
        return personLinks;
    }

    public void setPersonLinks(List<VodContentPersonLink> personLinks) {
        this.personLinks = personLinks;
    }

    /**
     * True when the other person has the same id and the same IMDb id; two unsaved persons
     * without an IMDb id match.
     */
    public boolean equalsByIdAndImdbId(Person other) {
        return other != null && Objects.equals(id, other.id) && Objects.equals(imdbId, other.imdbId);
    }

    public int hashCodeByIdAndImdbId() {
        return Objects.hash(id, imdbId);
    }

    @Override
    public String toString() {
        return "Person{" +
                "id=" + id +
                ", fullname='" + fullname + '\'' +
                ", imdbId='" + imdbId + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Person that = (Person) o;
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
