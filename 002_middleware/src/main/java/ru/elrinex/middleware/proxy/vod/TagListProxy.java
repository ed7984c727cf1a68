/*
 * Builds a TagList by setting name, tags and id on a single entity through chained calls. build
 * returns it only when the name is non-null.
 */
package ru.elrinex.middleware.proxy.vod;

import java.util.List;

import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.TagList;

public class TagListProxy {

    public static Builder newBuilder() {
        return new TagListProxy().new Builder();
    }

    public class Builder {

        private TagList entity = new TagList();

        private Builder() { }

        public Builder withName(String name) {
            entity.setName(name);
            return this;
        }

        public Builder withTags(List<Tag> tags) {
            entity.setTags(tags);
            return this;
        }

        public Builder withId(Integer id) {
            entity.setId(id);
            return this;
        }

        private boolean validate() {
            return entity.getName() != null;
        }

        /**
         * A null or empty tag list still passes; only a null name makes build return null.
         */
        public TagList build() {
            if(validate()) {
                return entity;
            }
            return null;
        }
    }
}
