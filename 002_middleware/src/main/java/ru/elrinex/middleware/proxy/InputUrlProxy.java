/*
 * Builds an InputUrl by setting the id, name and owning Channel on one held instance. build
 * returns it only when both name and channel are present, and null otherwise.
 */
package ru.elrinex.middleware.proxy;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.InputUrl;

public class InputUrlProxy {

    public static Builder newBuilder() {
        return new InputUrlProxy().new Builder();
    }

    public class Builder {

        private InputUrl entity;

        private Builder() {
            entity = new InputUrl();
        }

        public Builder withId(Integer id) {
            entity.setId(id);
            return this;
        }

        public Builder withName(String name) {
            entity.setName(name);
            return this;
        }

        public Builder withChannel(Channel channel) {
            entity.setChannel(channel);
            return this;
        }

        /**
         * The id may stay null; name and channel are the only required properties.
         */
        private boolean validate() {
            return this.entity.getName() != null && 
                this.entity.getChannel() != null;
        }

        /**
         * A null result signals a missing name or channel.
         */
        public InputUrl build() {
            if (validate()) {
                return this.entity;
            } else {
                return null;
            }
        }

    }

}
