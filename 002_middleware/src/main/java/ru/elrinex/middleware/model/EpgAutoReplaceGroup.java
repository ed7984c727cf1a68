package ru.elrinex.middleware.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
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
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Named group of EPG text replacements.
 */
@Entity
@Table(name = "epg_auto_replace_group")
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class EpgAutoReplaceGroup {

    @Id
    @GenericGenerator(
            name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name", value = "epg_auto_replace_group_id_seq")
            })
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    @Column(nullable = false)
    protected String name;

    @OneToMany(mappedBy = "epgAutoReplaceGroup", cascade = CascadeType.REMOVE)
    @JsonIgnore
    protected List<EpgAutoReplace> epgAutoReplaces = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EpgAutoReplace> getEpgAutoReplaces() {
        return epgAutoReplaces;
    }

    public void setEpgAutoReplaces(List<EpgAutoReplace> epgAutoReplaces) {
        this.epgAutoReplaces = epgAutoReplaces;
    }

    public interface FullView {
    }

    @Override
    public String toString() {
        return "EpgAutoReplaceGroup{" +
                "id=" + id +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EpgAutoReplaceGroup that = (EpgAutoReplaceGroup) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
