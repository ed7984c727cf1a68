/*
 * Builds a StalkerEntityIdMap by setting its fields on one held instance. build returns it only
 * when tmsEntity, stalkerTable, stalkerId and tmsId are all non-null, and null otherwise.
 */
package ru.elrinex.middleware.proxy;

import ru.elrinex.middleware.model.StalkerEntityIdMap;

public class StalkerEntityIdMapProxy {

    public static Builder newBuilder() {
        return new StalkerEntityIdMapProxy().new Builder();
    }

    /**
     * Each builder owns one fresh entity created in the private constructor, so reusing a builder
     * after build keeps editing the same map object.
     */
    public class Builder {

        private StalkerEntityIdMap entity;

        private Builder() {
            entity = new StalkerEntityIdMap();
        }

        public Builder withId(Integer id) {
            this.entity.setId(id);
            return this;
        }

        public Builder withTmsEntity(String tmsEntity) {
            this.entity.setTmsEntity(tmsEntity);
            return this;
        }

        public Builder withStalkerTable(String stalkerTable) {
            this.entity.setStalkerTable(stalkerTable);
            return this;
        }

        public Builder withStalkerId(Integer stalkerId) {
            this.entity.setStalkerId(stalkerId);
            return this;
        }

        public Builder withTmsId(Integer tmsId) {
            this.entity.setTmsId(tmsId);
            return this;
        }

        /**
         * Every field except id is required; only null is rejected, so empty strings for tmsEntity
         * or stalkerTable still pass.
         */
        private boolean validate() {
            return this.entity.getTmsId() != null && 
                this.entity.getStalkerId() != null &&
                this.entity.getTmsEntity() != null &&
                this.entity.getStalkerTable() != null;
        }

        public StalkerEntityIdMap build() {
            if (validate()) {
                return this.entity;
            } else {
                return null;
            }
        }
    }

}
