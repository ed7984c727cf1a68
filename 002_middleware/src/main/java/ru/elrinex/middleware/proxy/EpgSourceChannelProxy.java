/*
 * Fluent builder for EpgSourceChannel, one channel entry belonging to an EPG source. The
 * with-methods fill a fresh entity and return the builder, and build returns the entity only when
 * source channel id, source channel name, date added and source are all present, otherwise null.
 */
package ru.elrinex.middleware.proxy;

import java.util.Date;
import java.util.List;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.model.EpgSourceEvent;

public class EpgSourceChannelProxy {

    public static Builder newBuilder() {
        return new EpgSourceChannelProxy().new Builder();
    }

    public class Builder {

        private EpgSourceChannel entity;

        private Builder() {
            this.entity = new EpgSourceChannel();
        }

        public Builder withId(Integer id) {
            this.entity.setId(id);
            return this;
        }

        /**
         * Required by validate, as is the name set below.
         */
        public Builder withSourceChannelId(String sourceChannelId) {
            this.entity.setSourceChannelId(sourceChannelId);
            return this;
        }

        public Builder withSourceChannelName(String sourceChannelName) {
            this.entity.setSourceChannelName(sourceChannelName);
            return this;
        }

        public Builder withDateAdded(Date dateAdded) {
            this.entity.setDateAdded(dateAdded);
            return this;
        }

        public Builder withSource(EpgSource source) {
            this.entity.setSource(source);
            return this;
        }

        /**
         * Boxed and optional; with no range check, any offset, including null or negative values,
         * is accepted.
         */
        public Builder withOffsetMins(Integer offsetMins) {
            this.entity.setOffsetMins(offsetMins);
            return this;
        }

        public Builder withChannels(List<Channel> channels) {
            this.entity.setChannels(channels);
            return this;
        }

        public Builder withEpgSourceEvents(List<EpgSourceEvent> epgSourceEvents) {
            this.entity.setEpgSourceEvents(epgSourceEvents);
            return this;
        }

        /**
         * Four fields are mandatory; offset, channels and events are not checked.
         */
        private boolean validate() {
            return this.entity.getSourceChannelId() != null &&
                    this.entity.getSourceChannelName() != null &&
                    this.entity.getDateAdded() != null &&
                    this.entity.getSource() != null;
        }

        /**
         * Example: leaving out withDateAdded makes build return null even when the other three
         * required fields are set.
         */
        public EpgSourceChannel build() {
            if(validate()) {
                return this.entity;
            }
            return null;
        }

    }

}
