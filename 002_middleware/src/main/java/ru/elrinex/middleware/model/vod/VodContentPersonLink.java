/*
 * JPA entity that links one VodContent to one Person in a given PersonRole, such as actor or
 * director. The table's unique constraint over vod_content_id, person_id and person_role_id allows
 * a person once per role per content item, while the same person may appear again under another
 * role. Equality and hashing rest only on the generated id. Jackson's JsonIdentityInfo with an
 * integer sequence generator writes later references to the same link instance as integer ids
 * instead of repeating the object.
 */
package ru.elrinex.middleware.model.vod;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Связь конкретной Person и VodContent c указанием кем person является в контексте VodContent
 * является актёром, режиссёром и т.д
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
@Table(uniqueConstraints = {@UniqueConstraint(name = "uniq_ea65052d4dad3b51217bbb47f49d9125", columnNames = {"vod_content_id", "person_id", "person_role_id"})})
public class VodContentPersonLink {

    // Primary key filled from the vod_content_person_link_id_seq database sequence through
    // Hibernate's enhanced sequence-style generator when the entity is persisted.
    @Id
    @GenericGenerator(
            name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name", value = "vod_content_person_link_id_seq")
            }
    )
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    // Required content side of the link; the join column is non-nullable.
    @ManyToOne
    @JoinColumn(nullable = false)
    protected VodContent vodContent;

    // Required person side of the link; the join column is non-nullable.
    @ManyToOne
    @JoinColumn(nullable = false)
    protected Person person;

    // Role is mandatory both to JPA (optional = false) and in the schema; the explicit column name
    // is the one the unique constraint refers to.
    @ManyToOne(optional = false)
    @JoinColumn(name = "person_role_id", nullable = false)
    protected PersonRole role;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public VodContent getVodContent() {
        return vodContent;
    }

    public void setVodContent(VodContent vodContent) {
        this.vodContent = vodContent;
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public PersonRole getRole() {
        return role;
    }

    public void setRole(PersonRole personRole) {
        this.role = personRole;
    }

    // Embeds vodContent, person and role through their own toString, so the output depends on
    // those classes.
    @Override
    public String toString() {
        return "VodContentPersonLink{" +
                "id=" + id +
                ", vodContent=" + vodContent +
                ", person=" + person +
                ", personRole=" + role +
                '}';
    }

    // Compares ids only, so two links that are not yet persisted, both with a null id, count as
    // equal through Objects.equals.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VodContentPersonLink that = (VodContentPersonLink) o;
        return Objects.equals(id, that.id);
    }

    // Matches equals by hashing only the id, so a link's hash changes once its id is assigned.
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * For rest api
     */
    public interface FullView {}
}
