/*
 * Base for fluent builders of tag entities; it holds the entity a subclass supplies and sets the
 * name and provider shared by all tags, returning the subclass builder through the self type B.
 */
package ru.elrinex.middleware.proxy;

import ru.elrinex.middleware.model.AbstractTag;
import ru.elrinex.middleware.model.Provider;

public abstract class AbstractTagProxy {

    protected abstract class Builder<B extends Builder, E extends AbstractTag> {

        protected E entity;

        public Builder(E entity) {
            this.entity = entity;
        }

        public B withName(String name) {
            this.entity.setName(name);
            return (B) this;
        }

        public B withProvider(Provider provider) {
            this.entity.setProvider(provider);
            return (B) this;
        }

        /**
         * Only the name is required; a tag without a provider still builds.
         */
        protected boolean validate() {
            return this.entity.getName() != null;
        }

        /**
         * Yields null when the name is missing instead of throwing.
         */
        public E build() {
            if(validate()) {
                return this.entity;
            }
            return null;
        }

    }

}
