/*
 * Builds a FavoriteGroup by chaining setters on a single instance held by the builder. build
 * returns that instance only when a favorite name is present, and null otherwise.
 */
package ru.elrinex.middleware.proxy;

import java.util.List;

import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.FavoriteGroup;

public class FavoriteGroupProxy {
    
    public static Builder newBuilder() {
        return new FavoriteGroupProxy().new Builder();
    }

    public class Builder {

        private FavoriteGroup entity;

        private Builder() {
            entity = new FavoriteGroup();
        }

        public Builder withId(Integer id) {
            entity.setId(id);
            return this;
        }

        public Builder withFavoriteName(String favoriteName) {
            entity.setFavoriteName(favoriteName);
            return this;
        }
    
        public Builder withPosition(Integer position) {
            entity.setPosition(position);
            return this;
        }
    
        public Builder withChannels(List<Channel> channels) {
            entity.setChannels(channels);
            return this;
        }

        /**
         * Only favoriteName is checked; id, position and the channel list may be null.
         */
        private boolean validate() {
            return this.entity.getFavoriteName() != null;
        }

        /**
         * Hands out the builder's own instance, so later with-calls still modify the returned
         * group.
         */
        public FavoriteGroup build() {
            if (validate()) {
                return this.entity;
            } else {
                return null;
            }
        }
    }

}
