/*
 * Search hit record whose fields Jackson exposes per JSON view: the ElasticSearch view holds the
 * indexed form, and the Response view holds the subset sent to clients. Field-level annotations
 * alone choose the JSON names and views, and the getters and setters are plain accessors. It
 * declares its own uid and overrides getUid, so reads return this class's field and not the one
 * the parent constructors set.
 */
package ru.elrinex.middleware.api.tvipapi.result.search;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonView;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

import ru.elrinex.middleware.api.tvipapi.json.JsonViews;
import ru.elrinex.middleware.api.tvipapi.json.UnixTimestampDeserializer;
import ru.elrinex.middleware.api.tvipapi.json.UnixTimestampSerializer;

public class SearchContent extends ElasticDocument {

    /**
     * Shadows ElasticDocument's private uid. setUid writes here, and the parent's field stays null
     * for instances of this class.
     */
    @JsonView(JsonViews.ElasticSearch.class)
    private String uid;
    /**
     * Type, parent uid and data appear only in the ElasticSearch view and are left out of client
     * responses.
     */
    @JsonView(JsonViews.ElasticSearch.class)
    private SearchType type;
    @JsonView(JsonViews.ElasticSearch.class)
    @JsonProperty(value = "parent_uid")
    private String parentUid;
    @JsonView(JsonViews.ElasticSearch.class)
    private String data;
    /**
     * Written under the key "start" by the unix timestamp serializer and read back by the matching
     * deserializer; those classes fix the unit.
     */
    @JsonView({JsonViews.Response.class, JsonViews.ElasticSearch.class})
    @JsonProperty(value = "start")
    @JsonSerialize(using = UnixTimestampSerializer.class)
    @JsonDeserialize(using = UnixTimestampDeserializer.class)
    private Date startAt;
    /**
     * Renamed in JSON to uri, image_url and background_url. The Java names differ, so search by
     * the JSON key when mapping fields.
     */
    @JsonView({JsonViews.Response.class, JsonViews.ElasticSearch.class})
    @JsonProperty(value = "uri")
    private String itemUri;
    @JsonView({JsonViews.Response.class, JsonViews.ElasticSearch.class})
    @JsonProperty(value = "image_url")
    private String imageUrl;
    @JsonView({JsonViews.Response.class, JsonViews.ElasticSearch.class})
    @JsonProperty(value = "background_url")
    private String backgroundScreenshot;
    @JsonView({JsonViews.Response.class, JsonViews.ElasticSearch.class})
    private SearchDomain domain;
    @JsonView({JsonViews.Response.class, JsonViews.ElasticSearch.class})
    private String name;
    @JsonView({JsonViews.Response.class, JsonViews.ElasticSearch.class})
    private SearchOrientation orientation;
    /**
     * Only in the Response view, so writes through the ElasticSearch view leave it out. It stays
     * 1.0 until setWeight changes it.
     */
    @JsonView(JsonViews.Response.class)
    private double weight = 1.0D;
    /**
     * A primitive long, so an unset duration is 0 rather than null.
     */
    @JsonView({JsonViews.Response.class, JsonViews.ElasticSearch.class})
    private long duration;
    @JsonView({JsonViews.Response.class, JsonViews.ElasticSearch.class})
    @JsonProperty(value = "parent_name")
    private String parentName;

    /**
     * Overrides the parent getter, so callers holding an ElasticDocument reference get this
     * class's uid.
     */
    @Override
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public SearchType getType() {
        return type;
    }

    public void setType(SearchType type) {
        this.type = type;
    }

    public String getParentUid() {
        return parentUid;
    }

    public void setParentUid(String parentUid) {
        this.parentUid = parentUid;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Date getStartAt() {
        return startAt;
    }

    public void setStartAt(Date startAt) {
        this.startAt = startAt;
    }

    public String getItemUri() {
        return itemUri;
    }

    public void setItemUri(String itemUri) {
        this.itemUri = itemUri;
    }

    public String getBackgroundScreenshot() {
        return backgroundScreenshot;
    }

    public void setBackgroundScreenshot(String backgroundScreenshot) {
        this.backgroundScreenshot = backgroundScreenshot;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public SearchDomain getDomain() {
        return domain;
    }

    public void setDomain(SearchDomain domain) {
        this.domain = domain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SearchOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(SearchOrientation orientation) {
        this.orientation = orientation;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
