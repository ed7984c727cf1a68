/*
 * Fluent builder for ChannelTag that extends the shared tag builder with id, channels, tariffs and
 * an enabled flag. It binds the self type to its own Builder, so the inherited withName and
 * withProvider return this class and chaining can continue with the channel-specific methods.
 */
package ru.elrinex.middleware.proxy;

import java.util.List;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Tarif;

public class ChannelTagProxy extends AbstractTagProxy {

    public static Builder newBuilder() {
        return new ChannelTagProxy().new Builder();
    }

    public class Builder extends AbstractTagProxy.Builder<Builder, ChannelTag> {

        private Builder() {
            super(new ChannelTag());
        }

        public Builder withId(Integer id) {
            this.entity.setId(id);
            return this;
        }

        public Builder withChannels(List<Channel> channels) {
            this.entity.setChannels(channels);
            return this;
        }

        public Builder withTarifs(List<Tarif> tarifs) {
            this.entity.setTarifs(tarifs);
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.entity.setEnabled(enabled);
            return this;
        }

        /**
         * Repeats the base build with the narrower return type ChannelTag; validation is the
         * inherited one, which requires only a name.
         */
        @Override
        public ChannelTag build() {
            if(validate()) {
                return this.entity;
            }
            return null;
        }

    }

}
