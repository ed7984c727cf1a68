package ru.elrinex.middleware.model.provisioning;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * A web application offered on the set-top box, written to the provisioning XML as an app element.
 */
@Entity
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
public class WebAppItem {

    @Id
    @GenericGenerator(name = "pk_sequence",
            strategy = "org.hibernate.id.enhanced.SequenceStyleGenerator",
            parameters = {@Parameter(name = "sequence_name", value = "web_app_item_id_seq")})
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "pk_sequence")
    protected Integer id;

    // Owning side of ProvisioningScheme.webAppItems.
    @ManyToOne
    @JoinColumn(nullable = false)
    protected ProvisioningScheme provisioningScheme;

    @Column(nullable = false)
    protected String name;

    @Column(nullable = false)
    protected String title;

    @Column
    protected String icon;

    @Column(nullable = false)
    protected Integer uiWidth;

    @Column(nullable = false)
    protected Integer uiHeight;

    @Column
    protected String backgroundUrl;

    @Column(nullable = false)
    protected String pageUrl;

    @Column
    @Enumerated(EnumType.ORDINAL)
    protected WebApplicationApiType apiType;

    @Column
    protected String proxyUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ProvisioningScheme getProvisioningScheme() {
        return provisioningScheme;
    }

    public void setProvisioningScheme(ProvisioningScheme provisioningScheme) {
        this.provisioningScheme = provisioningScheme;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getUiWidth() {
        return uiWidth;
    }

    public void setUiWidth(Integer uiWidth) {
        this.uiWidth = uiWidth;
    }

    public Integer getUiHeight() {
        return uiHeight;
    }

    public void setUiHeight(Integer uiHeight) {
        this.uiHeight = uiHeight;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public WebApplicationApiType getApiType() {
        return apiType;
    }

    public void setApiType(WebApplicationApiType apiType) {
        this.apiType = apiType;
    }

    public String getProxyUrl() {
        return proxyUrl;
    }

    public void setProxyUrl(String proxyUrl) {
        this.proxyUrl = proxyUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WebAppItem that = (WebAppItem) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "WebAppItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pageUrl='" + pageUrl + '\'' +
                '}';
    }
}
