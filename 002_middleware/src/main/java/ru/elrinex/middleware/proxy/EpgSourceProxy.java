/*
 * Builds an EpgSource through a fluent builder. newBuilder makes a fresh Builder, and that Builder
 * creates one empty EpgSource up front. Each with-method writes one property onto that object and
 * returns the same builder so calls can be chained. build hands the object back only when the
 * required fields are set, and returns null otherwise.
 */
package ru.elrinex.middleware.proxy;

import java.util.Date;
import java.util.List;

import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.util.EpgMergeDepthMode;

public class EpgSourceProxy {

    /**
     * The outer EpgSourceProxy instance carries no state; it exists only because Builder is an
     * inner class and needs an enclosing instance.
     */
    public static Builder newBuilder() {
        return new EpgSourceProxy().new Builder();
    }

    public class Builder {

        /**
         * Created once per builder; every with-call and build works on this same reference.
         */
        private EpgSource epgSource;

        private Builder() {
            this.epgSource = new EpgSource();
        }

        public Builder withId(Integer id) {
            this.epgSource.setId(id);
            return this;
        }

        public Builder withEpgSourceType(String epgSourceType) {
            this.epgSource.setEpgSourceType(epgSourceType);
            return this;
        }

        public Builder withEpgSourceName(String epgSourceName) {
            this.epgSource.setEpgSourceName(epgSourceName);
            return this;
        }

        public Builder withEpgSourceUrl(String epgSourceUrl) {
            this.epgSource.setEpgSourceUrl(epgSourceUrl);
            return this;
        }
    
        public Builder withActive(boolean active) {
            this.epgSource.setActive(active);
            return this;
        }
    
        public Builder withEpgSourceComment(String epgSourceComment) {
            this.epgSource.setEpgSourceComment(epgSourceComment);
            return this;
        }
    
        public Builder withCacheSecs(Integer cacheSecs) {
            this.epgSource.setCacheSecs(cacheSecs);
            return this;
        }
    
        public Builder withLastOk(Date lastOk) {
            this.epgSource.setLastOk(lastOk);
            return this;
        }
    
        public Builder withOffsetMins(Integer offsetMins) {
            this.epgSource.setOffsetMins(offsetMins);
            return this;
        }
    
        public Builder withSourceChannels(List<EpgSourceChannel> sourceChannels) {
            this.epgSource.setSourceChannels(sourceChannels);
            return this;
        }
    
        public Builder withEpgMergeDepthMode(EpgMergeDepthMode epgMergeDepthMode) {
            this.epgSource.setEpgMergeDepthMode(epgMergeDepthMode);
            return this;
        }

        /**
         * Requires type, name, URL and cacheSecs to be non-null; active, comment, lastOk,
         * offsetMins, the channel list and the merge mode may stay unset.
         */
        private boolean validate() {
            return this.epgSource.getEpgSourceType() != null &&
                   this.epgSource.getEpgSourceName() != null &&
                   this.epgSource.getEpgSourceUrl() != null &&
                   this.epgSource.getCacheSecs() != null;
        }

        /**
         * Returns null instead of throwing, so callers must null-check; calling build twice yields
         * the same object, and with-calls made after build still change it.
         */
        public EpgSource build() {
            if (validate()) {
                return this.epgSource;
            } else {
                return null;
            }
        }
    }

}
