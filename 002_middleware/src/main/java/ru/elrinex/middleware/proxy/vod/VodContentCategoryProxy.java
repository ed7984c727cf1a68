/*
 * Builds a VodContentCategory. newBuilder makes a builder holding a fresh category, and each
 * with-method sets one field and returns the builder. build returns the same category only when
 * its name is set.
 */
package ru.elrinex.middleware.proxy.vod;

import java.util.List;

import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentCategory;

public class VodContentCategoryProxy {

    public static Builder newBuilder() {
        return new VodContentCategoryProxy().new Builder();
    }

    public class Builder {

        /**
         * There is one entity per builder; reusing the builder after build keeps editing the
         * object already returned.
         */
        private VodContentCategory entity = new VodContentCategory();

        private Builder() { }

        public Builder withId(Integer id) {
            entity.setId(id);
            return this;
        }

        public Builder withName(String name) {
            entity.setName(name);
            return this;
        }

        public Builder withPosition(Integer position) {
            entity.setPosition(position);
            return this;
        }

        public Builder withContent(List<VodContent> content) {
            entity.setContent(content);
            return this;
        }

        public Builder withLogo(Image logo) {
            entity.setLogo(logo);
            return this;
        }

        private boolean validate() {
            return entity.getName() != null;
        }

        /**
         * Position, content and logo are optional. A category with only a name passes, and one
         * without a name yields null.
         */
        public VodContentCategory build() {
            if(validate()) {
                return entity;
            }
            return null;
        }
    }
}
