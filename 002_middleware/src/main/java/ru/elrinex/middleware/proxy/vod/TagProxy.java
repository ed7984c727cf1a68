/*
 * Builds a Tag on top of the builder from AbstractTagProxy, which is given a new Tag in the
 * constructor and keeps it as entity. The methods here add id, position, content and tag lists.
 * build is not defined here and comes from that parent builder.
 */
package ru.elrinex.middleware.proxy.vod;

import java.util.List;

import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.TagList;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.proxy.AbstractTagProxy;

public class TagProxy extends AbstractTagProxy {

    public static Builder newBuilder() {
        // The inner Builder needs an enclosing TagProxy, so one is created just for it.
        return new TagProxy().new Builder();
    }

    public class Builder extends AbstractTagProxy.Builder<Builder, Tag> {

        private Builder() {
            super(new Tag());
        }

        /**
         * Each setter writes into the entity kept by the parent builder and returns this, so calls
         * can be chained.
         */
        public Builder withId(Integer id) {
            ((Tag)entity).setId(id);
            return this;
        }

        public Builder withPosition(Integer position) {
            ((Tag)entity).setPosition(position);
            return this;
        }

        public Builder withContent(List<VodContent> content) {
            ((Tag)entity).setContent(content);
            return this;
        }

        public Builder withTagLists(List<TagList> entityLists) {
            ((Tag)entity).setTagLists(entityLists);
            return this;
        }
    }
}
