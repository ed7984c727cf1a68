/*
 * Builds an Image through chained setters on one instance owned by the builder. build returns that
 * instance once file id, width, height and size are all set, and null otherwise.
 */
package ru.elrinex.middleware.proxy;

import ru.elrinex.middleware.model.Image;

public class ImageProxy {

    public static Builder newBuilder() {
        return new ImageProxy().new Builder();
    }

    public class Builder {

        private Image entity;

        private Builder() {
            entity = new Image();
        }

        public Builder withId(Integer id) {
            this.entity.setId(id);
            return this;
        }

        public Builder withFileId(Long fileId) {
            entity.setFileId(fileId);
            return this;
        }

        public Builder withWidth(Integer width) {
            entity.setWidth(width);
            return this;
        }

        public Builder withHeight(Integer height) {
            entity.setHeight(height);
            return this;
        }

        public Builder withSize(Integer size) {
            entity.setSize(size);
            return this;
        }

        /**
         * All four measurements must be non-null, but no range is checked, so a width, height or
         * size of zero or below still passes; only id is optional.
         */
        private boolean validate() {
            return this.entity.getHeight() != null &&
                this.entity.getFileId() != null &&
                this.entity.getSize() != null &&
                this.entity.getWidth() != null;
        }

        /**
         * Returns null on failed validation rather than throwing.
         */
        public Image build() {
            if (validate()) {
                return this.entity;
            } else {
                return null;
            }
        }

    } 

}
