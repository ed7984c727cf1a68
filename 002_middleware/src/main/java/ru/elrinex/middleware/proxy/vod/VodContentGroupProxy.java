/*
 * Builds a VodContentGroup, which can point to a parent group, child groups, a VodContent and a
 * list of items. Chained with-methods write into one group held by the builder, and build returns
 * it only when a caption is set.
 */
package ru.elrinex.middleware.proxy.vod;

import java.util.List;

import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.model.vod.VodContentItem;

public class VodContentGroupProxy {

    public static Builder newBuilder() {
        return new VodContentGroupProxy().new Builder();
    }

    public class Builder {

        /**
         * Each builder owns one fresh group, and build hands out this very object rather than a
         * copy.
         */
        private VodContentGroup entity = new VodContentGroup();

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
         * Parent and children are set independently; the builder itself does no cross-linking
         * between the two sides.
         */
        public Builder withParentGroup(VodContentGroup parentGroup) {
            entity.setParentGroup(parentGroup);
            return this;
        }

        public Builder withChildGroups(List<VodContentGroup> childGroups) {
            entity.setChildGroups(childGroups);
            return this;
        }

        public Builder withVodContent(VodContent vodContent) {
            entity.setVodContent(vodContent);
            return this;
        }

        public Builder withCaption(String caption) {
            entity.setCaption(caption);
            return this;
        }

        public Builder withItems(List<VodContentItem> items) {
            entity.setItems(items);
            return this;
        }

        public Builder withDescription(String description) {
            entity.setDescription(description);
            return this;
        }

        public Builder withPoster(Image poster) {
            entity.setPoster(poster);
            return this;
        }

        public Builder withRemark(String remark) {
            entity.setRemark(remark);
            return this;
        }

        private boolean validate() {
            return entity.getCaption() != null;
        }

        /**
         * Only the caption is required. A group with no items, no content and no parent still
         * passes, while a missing caption gives null.
         */
        public VodContentGroup build() {
            if(validate()) {
                return entity;
            }
            return null;
        }
    }
}
