/*
 * Builds a VodContentItem, which ties a URL to a content, an optional group and an item type. The
 * with-methods fill one item inside the builder, and build returns it only if the URL is set, else
 * null.
 */
package ru.elrinex.middleware.proxy.vod;

import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.model.vod.VodContentItem;
import ru.elrinex.middleware.model.vod.VodContentItemType;

public class VodContentItemProxy {

    public static Builder newBuilder() {
        return new VodContentItemProxy().new Builder();
    }

    public class Builder {

        private VodContentItem entity = new VodContentItem();

        private Builder() { }

        public Builder withId(Integer id) {
            entity.setId(id);
            return this;
        }

        public Builder withPosition(Integer position) {
            entity.setPosition(position);
            return this;
        }

        /**
         * Content and group are stored as given; nothing here checks that the group belongs to the
         * same content.
         */
        public Builder withContent(VodContent content) {
            entity.setContent(content);
            return this;
        }

        public Builder withContentGroup(VodContentGroup contentGroup) {
            entity.setContentGroup(contentGroup);
            return this;
        }

        public Builder withUrl(String url) {
            entity.setUrl(url);
            return this;
        }

        public Builder withItemType(VodContentItemType itemType) {
            entity.setItemType(itemType);
            return this;
        }

        public Builder withCaption(String caption) {
            entity.setCaption(caption);
            return this;
        }

        /**
         * The URL is the only required field; caption, type, position and both links may stay
         * null.
         */
        private boolean validate() {
            return entity.getUrl() != null;
        }

        /**
         * For example, withCaption and withContent alone give null, while adding withUrl makes
         * build return the item.
         */
        public VodContentItem build() {
            if(validate()) {
                return entity;
            }
            return null;
        }
    }
}
