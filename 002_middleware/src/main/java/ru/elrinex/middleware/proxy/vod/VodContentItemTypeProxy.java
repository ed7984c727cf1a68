/*
 * Builds a VodContentItemType with an id and a name on one entity; build returns it when the name
 * is non-null, otherwise null.
 */
package ru.elrinex.middleware.proxy.vod;

import ru.elrinex.middleware.model.vod.VodContentItemType;

public class VodContentItemTypeProxy {

    public static Builder newBuilder() {
        return new VodContentItemTypeProxy().new Builder();
    }

    public class Builder {

        private VodContentItemType entity = new VodContentItemType();

        private Builder() { }

        public Builder withId(Integer id) {
            entity.setId(id);
            return this;
        }

        public Builder withName(String name) {
            entity.setName(name);
            return this;
        }

        private boolean validate() {
            return entity.getName() != null;
        }

        /**
         * A null result can be recovered from: after withName, a second build returns the same
         * entity.
         */
        public VodContentItemType build() {
            if(validate()) {
                return entity;
            }
            return null;
        }
    }
}
