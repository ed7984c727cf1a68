/*
 * JPA entity holding one text replacement rule, the source text and its replacement, inside a
 * required EpgAutoReplaceGroup. Both texts and the group are not-null columns, so each must be set
 * before insert. There is no explicit constructor, so the implicit no-argument one is used by JPA
 * and Jackson. Jackson writes repeat references in one graph as integer ids.
 */
package ru.elrinex.middleware.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class EpgAutoReplace {
    /**
     * Marker for Jackson views. No field in this class is tagged with it.
     */
    public interface FullView {
    }

    /**
     * Id comes from the epg_auto_replace_id_seq sequence at persist time and is null before that.
     */
    @Id
    @GenericGenerator(
            name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(name = "sequence_name", value = "epg_auto_replace_id_seq")
            })
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    /**
     * Owning side of the link to the group. The not-null join column rejects a rule saved without
     * a group.
     */
    @ManyToOne
    @JoinColumn(nullable = false)
    protected EpgAutoReplaceGroup epgAutoReplaceGroup;

    /**
     * Required text that the rule matches.
     */
    @Column(nullable = false)
    protected String textSource;

    /**
     * Required text that the rule substitutes for the source text.
     */
    @Column(nullable = false)
    protected String textReplaced;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public EpgAutoReplaceGroup getEpgAutoReplaceGroup() {
        return epgAutoReplaceGroup;
    }

    public void setEpgAutoReplaceGroup(EpgAutoReplaceGroup epgAutoReplaceGroup) {
        this.epgAutoReplaceGroup = epgAutoReplaceGroup;
    }

    public String getTextSource() {
        return textSource;
    }

    public void setTextSource(String textSource) {
        this.textSource = textSource;
    }

    public String getTextReplaced() {
        return textReplaced;
    }

    public void setTextReplaced(String textReplaced) {
        this.textReplaced = textReplaced;
    }

    /**
     * Prints both texts as well as the id, but not the group.
     */
    @Override
    public String toString() {
        return "EpgAutoReplace{" +
                "id=" + id +
                ", textSource='" + textSource + '\'' +
                ", textReplaced='" + textReplaced + '\'' +
                '}';
    }
}
