package ru.elrinex.middleware.dto.cached;

import java.io.Serializable;
import java.util.Objects;

import ru.elrinex.middleware.model.AgeGroup;

/**
 * A channel in the cache, its relations reduced to ids, except the age group. Two are equal when
 * their ids are.
 */
public class ChannelCachedDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String displayName;
    private Integer displayNumber;
    private String textName;
    private String url;
    /**
     * Id of the logo image.
     */
    private Integer logo;
    private AgeGroup ageGroup;
    private String aspectRatio;
    private Integer casConfigId;
    private Integer timeShiftCasConfigId;
    private Integer timeShiftDepth;
    private String timeShiftBaseUrl;
    private String dvrServerType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getDisplayNumber() {
        return displayNumber;
    }

    public void setDisplayNumber(Integer displayNumber) {
        this.displayNumber = displayNumber;
    }

    public String getTextName() {
        return textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getLogo() {
        return logo;
    }

    public void setLogo(Integer logo) {
        this.logo = logo;
    }

    public AgeGroup getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(AgeGroup ageGroup) {
        this.ageGroup = ageGroup;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public Integer getCasConfigId() {
        return casConfigId;
    }

    public void setCasConfigId(Integer casConfigId) {
        this.casConfigId = casConfigId;
    }

    public Integer getTimeShiftCasConfigId() {
        return timeShiftCasConfigId;
    }

    public void setTimeShiftCasConfigId(Integer timeShiftCasConfigId) {
        this.timeShiftCasConfigId = timeShiftCasConfigId;
    }

    public Integer getTimeShiftDepth() {
        return timeShiftDepth;
    }

    public void setTimeShiftDepth(Integer timeShiftDepth) {
        this.timeShiftDepth = timeShiftDepth;
    }

    public String getTimeShiftBaseUrl() {
        return timeShiftBaseUrl;
    }

    public void setTimeShiftBaseUrl(String timeShiftBaseUrl) {
        this.timeShiftBaseUrl = timeShiftBaseUrl;
    }

    public String getDvrServerType() {
        return dvrServerType;
    }

    public void setDvrServerType(String dvrServerType) {
        this.dvrServerType = dvrServerType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(id, ((ChannelCachedDto) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
