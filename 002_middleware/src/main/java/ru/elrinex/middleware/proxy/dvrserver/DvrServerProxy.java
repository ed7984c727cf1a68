/*
 * Supplies the shared fluent builder for DVR server entities. A subclass builder hands in a fresh
 * entity, the with-methods write straight into it, and build checks the required fields before
 * handing it back.
 */
package ru.elrinex.middleware.proxy.dvrserver;

import java.util.List;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.dvrserver.DvrServer;

public abstract class DvrServerProxy {

    /**
     * B is the concrete subclass builder, so chained calls keep the subclass type; the unchecked
     * (B)this casts hold only when a subclass passes itself as B.
     */
    protected abstract class Builder<B extends Builder, E extends DvrServer> {

        protected E entity;

        public Builder(E entity) {
            this.entity = entity;
        }

        public B withId(Integer id) {
            entity.setId(id);
            return (B)this;
        }

        public B withName(String name) {
            entity.setName(name);
            return (B)this;
        }

        public B withBaseUrl(String baseUrl) {
            entity.setBaseUrl(baseUrl);
            return (B)this;
        }

        public B withDefaultTimeShiftDepthSeconds(Integer defaultTimeShiftDepthSeconds) {
            entity.setDefaultTimeShiftDepthSeconds(defaultTimeShiftDepthSeconds);
            return (B)this;
        }

        public B withChannels(List<Channel> channels) {
            entity.setChannels(channels);
            return (B)this;
        }

        /**
         * Name, base URL and default time-shift depth must all be non-null; a subclass can
         * override this to require more.
         */
        protected boolean validate() {
            return entity.getName() != null && entity.getBaseUrl() != null && entity.getDefaultTimeShiftDepthSeconds() != null;
        }

        /**
         * Returns the held entity itself rather than a copy, so with-calls made after build still
         * change it. On failed validation it returns null and does not throw.
         */
        public E build() {
            if (validate()) {
                return entity;
            }
            return null;
        }
    }
}
