/*
 * Builds a VodContent with names, year, duration, three outside ids, image, description, age group
 * and view mode. It also sets links to groups, category, person links, tags, account tags and
 * items. newBuilder gives a builder holding one fresh VodContent, and each with-method sets one
 * field on it and returns the builder. build checks that the added date and name are set, then
 * returns that same object, or null if either is missing.
 */
package ru.elrinex.middleware.proxy.vod;

import java.util.Date;
import java.util.List;

import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.VodAccountTag;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.model.vod.VodContentItem;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;

public class VodContentProxy {

    public static Builder newBuilder() {
        // The outer VodContentProxy instance only serves as the enclosing object that the inner
        // Builder requires.
        return new VodContentProxy().new Builder();
    }

    public class Builder {

        /**
         * Created along with the builder and returned directly by build, so with-calls made after
         * build still change the returned object.
         */
        private VodContent entity = new VodContent();

        private Builder() { }

        public Builder withId(Integer id) {
            entity.setId(id);
            return this;
        }

        /**
         * Takes a primitive boolean, so unlike the boxed fields this one cannot be set to null
         * here.
         */
        public Builder withEnabled(boolean enabled) {
            entity.setEnabled(enabled);
            return this;
        }

        public Builder withAddedDate(Date addedDate) {
            entity.setAddedDate(addedDate);
            return this;
        }

        /**
         * Related lists and objects are stored as passed. The builder does not set any
         * back-reference on the groups, items, tags or person links.
         */
        public Builder withGroups(List<VodContentGroup> groups) {
            entity.setGroups(groups);
            return this;
        }

        public Builder withName(String name) {
            entity.setName(name);
            return this;
        }

        public Builder withOriginalName(String originalName) {
            entity.setOriginalName(originalName);
            return this;
        }

        public Builder withYear(Integer year) {
            entity.setYear(year);
            return this;
        }

        public Builder withDuration(Integer duration) {
            entity.setDuration(duration);
            return this;
        }

        public Builder withCategory(VodContentCategory category) {
            entity.setCategory(category);
            return this;
        }

        public Builder withPersonLinks(List<VodContentPersonLink> personLinks) {
            entity.setPersonLinks(personLinks);
            return this;
        }

        public Builder withTags(List<Tag> tags) {
            entity.setTags(tags);
            return this;
        }

        public Builder withVodAccountTags(List<VodAccountTag> vodAccountTags) {
            entity.setVodAccountTags(vodAccountTags);
            return this;
        }

        public Builder withImage(Image image) {
            entity.setImage(image);
            return this;
        }

        public Builder withDescription(String description) {
            entity.setDescription(description);
            return this;
        }

        public Builder withAgeGroup(AgeGroup ageGroup) {
            entity.setAgeGroup(ageGroup);
            return this;
        }

        public Builder withImdbId(String imdbId) {
            entity.setImdbId(imdbId);
            return this;
        }

        public Builder withTmdbId(Integer tmdbId) {
            entity.setTmdbId(tmdbId);
            return this;
        }

        public Builder withKinopoiskId(Integer kinopoiskId) {
            entity.setKinopoiskId(kinopoiskId);
            return this;
        }

        public Builder withItems(List<VodContentItem> items) {
            entity.setItems(items);
            return this;
        }

        public Builder withViewMode(Integer viewMode) {
            entity.setViewMode(viewMode);
            return this;
        }

        /**
         * Only addedDate and name are required; year, duration, the ids and every list may be
         * null.
         */
        private boolean validate() {
            return entity.getAddedDate() != null && entity.getName() != null;
        }

        /**
         * For example, withName alone returns null, and adding withAddedDate makes the same call
         * return the entity.
         */
        public VodContent build() {
            if(validate()) {
                return entity;
            }
            return null;
        }
    }
}
