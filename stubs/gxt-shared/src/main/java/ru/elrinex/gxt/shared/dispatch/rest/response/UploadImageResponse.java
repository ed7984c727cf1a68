// Stand-in for the maker's GXT helper library (shared part).
package ru.elrinex.gxt.shared.dispatch.rest.response;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * What an upload into a temporary slot answers; the client sets the slot's key to use it as a new image.
 */
public class UploadImageResponse implements ImageEntity, Serializable {

    private Integer width;
    private Integer height;
    private Integer size;
    private String sessionTmpKey;

    @Override
    @JsonIgnore
    public Integer getId() {
        return null;
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    @Override
    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    @Override
    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    @Override
    public String getSessionTmpKey() {
        return sessionTmpKey;
    }

    public void setSessionTmpKey(String sessionTmpKey) {
        this.sessionTmpKey = sessionTmpKey;
    }
}
