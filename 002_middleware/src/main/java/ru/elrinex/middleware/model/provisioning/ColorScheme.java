/*
 * Persists a named UI color palette for one provider and links it to provisioning schemes through
 * a join table. Six colors are required columns and the rest may be null, all stored as plain
 * strings with no format checks here. Jackson writes each instance once with an integer object id
 * and then refers to it by that id. The provisioning-scheme list is emitted only when no view is
 * active or the FullView view is active. Equality rests on id plus name alone.
 */
package ru.elrinex.middleware.model.provisioning;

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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

import ru.elrinex.middleware.annotation.FilterSpecific;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Role;

@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class ColorScheme {

    /**
     * The key comes from the database sequence color_scheme_id_seq through Hibernate's enhanced
     * sequence generator, so it stays null until the entity is persisted.
     */
    @Id
    @GenericGenerator(
            name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {
                    @Parameter(
                            name = "sequence_name",
                            value = "color_scheme_id_seq"
                    )
            }
    )
    @GeneratedValue(
            strategy = GenerationType.SEQUENCE,
            generator = "pk_sequence"
    )
    protected Integer id;

    /**
     * Marked not null at the schema level only; the setters accept null, and the database rejects
     * it when the row is flushed.
     */
    @Column(nullable = false)
    protected String name;

    /**
     * The main, background, contrast-main, contrast-background and second colors are the required
     * columns; every color field below them is nullable.
     */
    @Column(nullable = false)
    protected String mainColor;
    @Column(nullable = false)
    protected String backgroundColor;
    @Column(nullable = false)
    protected String contrastMainColor;
    @Column(nullable = false)
    protected String contrastBackgroundColor;
    @Column(nullable = false)
    protected String secondColor;
    /**
     * From here on, every color column is optional, so code that reads these getters must handle
     * null.
     */
    @Column
    protected String onMainCasualColor;
    @Column
    protected String textOnMainCasualColor;
    @Column
    protected String textOnMainActiveColor;
    @Column
    protected String textOnMainDimmedColor;
    @Column
    protected String onBackgroundCasualColor;
    @Column
    protected String textOnBackgroundCasualColor;
    @Column
    protected String textOnBackgroundActiveColor;
    @Column
    protected String textOnBackgroundDimmedColor;
    @Column
    protected String wallpaperColor;
    @Column
    protected String fadeColor;
    @Column
    protected String additionalColor;
    @Column
    protected String extraBackgroundColor;
    @Column
    protected String bumperColor;
    @Column
    protected String headerColor;
    @Column
    protected String footerColor;
    @Column
    protected String popupColor;
    @Column
    protected String popupContrastColor;
    @Column
    protected String plateColor;
    @Column
    protected String plateContrastColor;
    @Column
    protected String selectorColor;
    @Column
    protected String emptyColor;
    @Column
    protected String inactiveColor;
    @Column
    protected String fullColor;
    @Column
    protected String buttonSelectedColor;
    @Column
    protected String buttonCasualColor;
    @Column
    protected String onButtonColor;

    /**
     * Owning side of the many-to-many link: each pair is stored as a row in
     * color_scheme_provisioning_scheme. The list starts empty, so a new instance returns an empty
     * list rather than null. Under an active Jackson view other than FullView or one of its
     * subtypes, this property is left out of the output.
     */
    @ManyToMany
    @JoinTable(
            name = "color_scheme_provisioning_scheme",
            joinColumns = @JoinColumn(name = "color_scheme_id"),
            inverseJoinColumns = @JoinColumn(name = "provisioning_scheme_id")
    )
    @JsonView(FullView.class)
    protected List<ProvisioningScheme> provisioningScheme = new ArrayList<>();

    /**
     * Every scheme must belong to exactly one provider, since the join column is not null, and
     * many schemes can share the same provider.
     */
    @ManyToOne
    @JoinColumn(nullable = false)
    @FilterSpecific(excludeRoles = Role.ROLE_GLOBAL_ADMIN)
    protected Provider provider;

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

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getContrastMainColor() {
        return contrastMainColor;
    }

    public void setContrastMainColor(String contrastMainColor) {
        this.contrastMainColor = contrastMainColor;
    }

    public String getContrastBackgroundColor() {
        return contrastBackgroundColor;
    }

    public void setContrastBackgroundColor(String contrastBackgroundColor) {
        this.contrastBackgroundColor = contrastBackgroundColor;
    }

    public String getSecondColor() {
        return secondColor;
    }

    public void setSecondColor(String secondColor) {
        this.secondColor = secondColor;
    }

    public String getOnMainCasualColor() {
        return onMainCasualColor;
    }

    public void setOnMainCasualColor(String onMainCasualColor) {
        this.onMainCasualColor = onMainCasualColor;
    }

    public String getTextOnMainCasualColor() {
        return textOnMainCasualColor;
    }

    public void setTextOnMainCasualColor(String textOnMainCasualColor) {
        this.textOnMainCasualColor = textOnMainCasualColor;
    }

    public String getTextOnMainActiveColor() {
        return textOnMainActiveColor;
    }

    public void setTextOnMainActiveColor(String textOnMainActiveColor) {
        this.textOnMainActiveColor = textOnMainActiveColor;
    }

    public String getTextOnMainDimmedColor() {
        return textOnMainDimmedColor;
    }

    public void setTextOnMainDimmedColor(String textOnMainDimmedColor) {
        this.textOnMainDimmedColor = textOnMainDimmedColor;
    }

    public String getOnBackgroundCasualColor() {
        return onBackgroundCasualColor;
    }

    public void setOnBackgroundCasualColor(String onBackgroundCasualColor) {
        this.onBackgroundCasualColor = onBackgroundCasualColor;
    }

    public String getTextOnBackgroundCasualColor() {
        return textOnBackgroundCasualColor;
    }

    public void setTextOnBackgroundCasualColor(String textOnBackgroundCasualColor) {
        this.textOnBackgroundCasualColor = textOnBackgroundCasualColor;
    }

    public String getTextOnBackgroundActiveColor() {
        return textOnBackgroundActiveColor;
    }

    public void setTextOnBackgroundActiveColor(String textOnBackgroundActiveColor) {
        this.textOnBackgroundActiveColor = textOnBackgroundActiveColor;
    }

    public String getTextOnBackgroundDimmedColor() {
        return textOnBackgroundDimmedColor;
    }

    public void setTextOnBackgroundDimmedColor(String textOnBackgroundDimmedColor) {
        this.textOnBackgroundDimmedColor = textOnBackgroundDimmedColor;
    }

    public String getWallpaperColor() {
        return wallpaperColor;
    }

    public void setWallpaperColor(String wallpaperColor) {
        this.wallpaperColor = wallpaperColor;
    }

    public String getFadeColor() {
        return fadeColor;
    }

    public void setFadeColor(String fadeColor) {
        this.fadeColor = fadeColor;
    }

    public String getAdditionalColor() {
        return additionalColor;
    }

    public void setAdditionalColor(String additionalColor) {
        this.additionalColor = additionalColor;
    }

    public String getExtraBackgroundColor() {
        return extraBackgroundColor;
    }

    public void setExtraBackgroundColor(String extraBackgroundColor) {
        this.extraBackgroundColor = extraBackgroundColor;
    }

    public String getBumperColor() {
        return bumperColor;
    }

    public void setBumperColor(String bumperColor) {
        this.bumperColor = bumperColor;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    public String getFooterColor() {
        return footerColor;
    }

    public void setFooterColor(String footerColor) {
        this.footerColor = footerColor;
    }

    public String getPopupColor() {
        return popupColor;
    }

    public void setPopupColor(String popupColor) {
        this.popupColor = popupColor;
    }

    public String getPopupContrastColor() {
        return popupContrastColor;
    }

    public void setPopupContrastColor(String popupContrastColor) {
        this.popupContrastColor = popupContrastColor;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getPlateContrastColor() {
        return plateContrastColor;
    }

    public void setPlateContrastColor(String plateContrastColor) {
        this.plateContrastColor = plateContrastColor;
    }

    public String getSelectorColor() {
        return selectorColor;
    }

    public void setSelectorColor(String selectorColor) {
        this.selectorColor = selectorColor;
    }

    public String getEmptyColor() {
        return emptyColor;
    }

    public void setEmptyColor(String emptyColor) {
        this.emptyColor = emptyColor;
    }

    public String getInactiveColor() {
        return inactiveColor;
    }

    public void setInactiveColor(String inactiveColor) {
        this.inactiveColor = inactiveColor;
    }

    public String getFullColor() {
        return fullColor;
    }

    public void setFullColor(String fullColor) {
        this.fullColor = fullColor;
    }

    public String getButtonSelectedColor() {
        return buttonSelectedColor;
    }

    public void setButtonSelectedColor(String buttonSelectedColor) {
        this.buttonSelectedColor = buttonSelectedColor;
    }

    public String getButtonCasualColor() {
        return buttonCasualColor;
    }

    public void setButtonCasualColor(String buttonCasualColor) {
        this.buttonCasualColor = buttonCasualColor;
    }

    public String getOnButtonColor() {
        return onButtonColor;
    }

    public void setOnButtonColor(String onButtonColor) {
        this.onButtonColor = onButtonColor;
    }

    /**
     * Replaces the list reference outright instead of copying into the existing list; passing null
     * makes the getter return null afterwards.
     */
    public void setProvisioningScheme(List<ProvisioningScheme> provisioningScheme) {
        this.provisioningScheme = provisioningScheme;
    }

    /**
     * Returns the live list, so adding to or removing from it changes the links that are saved
     * with this entity.
     */
    public List<ProvisioningScheme> getProvisioningScheme() {
        return provisioningScheme;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    /**
     * Two schemes are equal when their runtime classes match exactly and their id and name are
     * equal. Two unsaved schemes with a null id and the same name therefore compare equal, while
     * the other color fields, the provider and the links play no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class match means an instance of any subclass never equals a plain
        // ColorScheme, even when id and name match.
        if (o == null || getClass() != o.getClass()) return false;
        ColorScheme that = (ColorScheme) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares. Because the id changes from null to a
        // sequence value on persist, the hash of a scheme held in a hash-based collection before
        // saving differs afterwards.
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        // Prints only the id and name, for example ColorScheme{id=3, name='Teal'}, so it never
        // walks the provisioning-scheme list or the provider.
        return "ColorScheme{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Marker type used only as a Jackson view key; serializing with this view active includes
     * provisioningScheme.
     */
    public interface FullView {
    }
}
