/*
 * Fluent builder for Channel entities, covering display data, stream inputs, timeshift and
 * recording settings, scrambling, EPG link, tags and DVR server. newBuilder wraps a fresh Channel
 * in a new builder, each with-method writes one field and returns the builder, and build returns
 * the channel only when both displayName and textName are set, otherwise null. No with-method
 * checks its argument, so consistency between related fields is left to the caller.
 */
package ru.elrinex.middleware.proxy;

import java.util.List;

import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.ChannelType;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.model.FavoriteGroup;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.InputUrl;
import ru.elrinex.middleware.model.RightHolderContract;
import ru.elrinex.middleware.model.dvrserver.DvrServer;

public class ChannelProxy {

    public static Builder newBuilder() {
        return new ChannelProxy().new Builder();
    }

    public class Builder {

        /**
         * The single Channel being assembled; build returns it by reference, so later with-calls
         * still change it.
         */
        private Channel channel;

        private Builder() {
            this.channel = new Channel();
        }

        public Builder withId(Integer id) {
            this.channel.setId(id);
            return this;
        }

        public Builder withDisplayName(String displayName) {
            this.channel.setDisplayName(displayName);
            return this;
        }

        /**
         * Primitive parameter, as with the other boolean flags here; if the method is never
         * called, the entity keeps its own default.
         */
        public Builder withEnabled(boolean enabled) {
            this.channel.setEnabled(enabled);
            return this;
        }

        public Builder withChannelComment(String channelComment) {
            this.channel.setChannelComment(channelComment);
            return this;
        }

        public Builder withType(ChannelType type) {
            this.channel.setType(type);
            return this;
        }

        public Builder withTimeshiftEnabled(boolean timeshiftEnabled) {
            this.channel.setTimeshiftEnabled(timeshiftEnabled);
            return this;
        }

        public Builder withRecordEnabled(boolean recordEnabled) {
            this.channel.setRecordEnabled(recordEnabled);
            return this;
        }

        /**
         * Boxed and stored as given; the builder does not check that the number is positive or
         * unique among channels.
         */
        public Builder withDisplayNumber(Integer displayNumber) {
            this.channel.setDisplayNumber(displayNumber);
            return this;
        }

        public Builder withLogo(Image logo) {
            this.channel.setLogo(logo);
            return this;
        }

        public Builder withChannelDescription(String channelDescription) {
            this.channel.setChannelDescription(channelDescription);
            return this;
        }

        public Builder withChannelWebsite(String channelWebsite) {
            this.channel.setChannelWebsite(channelWebsite);
            return this;
        }

        public Builder withNeedScramble(boolean needScramble) {
            this.channel.setNeedScramble(needScramble);
            return this;
        }

        /**
         * Set independently of withInputUrls; the builder does not check that this input is one of
         * that list.
         */
        public Builder withActiveInputUrl(InputUrl activeInputUrl) {
            this.channel.setActiveInputUrl(activeInputUrl);
            return this;
        }

        public Builder withInputUrls(List<InputUrl> inputUrls) {
            this.channel.setInputUrls(inputUrls);
            return this;
        }

        /**
         * Plain URL string stored separately from the InputUrl entities above.
         */
        public Builder withUrl(String url) {
            this.channel.setUrl(url);
            return this;
        }

        public Builder withAgeGroup(AgeGroup ageGroup) {
            this.channel.setAgeGroup(ageGroup);
            return this;
        }

        public Builder withRightholderContract(RightHolderContract rightholderContract) {
            this.channel.setRightholderContract(rightholderContract);
            return this;
        }

        public Builder withFavorites(List<FavoriteGroup> favorites) {
            this.channel.setFavorites(favorites);
            return this;
        }

        public Builder withEpgSourceChannel(EpgSourceChannel epgSourceChannel) {
            this.channel.setEpgSourceChannel(epgSourceChannel);
            return this;
        }

        public Builder withTags(List<ChannelTag> tags) {
            this.channel.setTags(tags);
            return this;
        }

        /**
         * Takes a plain string; the builder does not check it against the AspectRatio enum names
         * such as 16:9.
         */
        public Builder withAspectRatio(String aspectRatio) {
            this.channel.setAspectRatio(aspectRatio);
            return this;
        }

        public Builder withDvrServer(DvrServer dvrServer) {
            this.channel.setDvrServer(dvrServer);
            return this;
        }

        /**
         * Stored as given with no range check, so zero, negative or null depths reach the entity
         * unchanged.
         */
        public Builder withTimeShiftDepth(Integer timeShiftDepth) {
            this.channel.setTimeShiftDepth(timeShiftDepth);
            return this;
        }

        /**
         * A CAS configuration for timeshift kept apart from withCasConfig; the two may differ or
         * be null independently.
         */
        public Builder withTimeShiftCasConfig(CasConfig timeShiftCasConfig) {
            this.channel.setTimeShiftCasConfig(timeShiftCasConfig);
            return this;
        }

        public Builder withTextName(String textName) {
            this.channel.setTextName(textName);
            return this;
        }

        /**
         * Main CAS configuration; the builder does not relate it to the needScramble flag.
         */
        public Builder withCasConfig(CasConfig casConfig) {
            this.channel.setCasConfig(casConfig);
            return this;
        }

        /**
         * displayName and textName are the only required fields; type, URL and inputs may all be
         * missing and build still succeeds.
         */
        private boolean validate() {
            return this.channel.getDisplayName() != null &&
                    this.channel.getTextName() != null;
        }

        /**
         * Example: newBuilder().withDisplayName("One").build() returns null until withTextName is
         * also called.
         */
        public Channel build() {
            if(validate()) {
                return this.channel;
            }
            return null;
        }

    }

}
