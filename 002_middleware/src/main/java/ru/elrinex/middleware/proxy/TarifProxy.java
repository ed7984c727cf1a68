/*
 * Builds a Tarif with a fluent builder over one held instance. Each with-method sets a flag, the
 * owning Provider, its TarifTag or one of the related lists, then returns the builder. build
 * returns the Tarif only when provider and tag are both set, and null otherwise.
 */
package ru.elrinex.middleware.proxy;

import java.util.List;

import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.model.TarifTag;

public class TarifProxy {

    /**
     * The TarifProxy created here holds no state; it is the enclosing instance required to create
     * the inner Builder.
     */
    public static Builder newBuilder() {
        return new TarifProxy().new Builder();
    }

    public class Builder {

        private Tarif entity;

        private Builder() {
            entity = new Tarif();
        }

        public Builder withId(Integer id) {
            entity.setId(id);
            return this;
        }

        public Builder withName(String name) {
            entity.setName(name);
            return this;
        }

        public Builder withPublicTarif(boolean publicTarif) {
            entity.setPublicTarif(publicTarif);
            return this;
        }

        public Builder withShowOnWww(boolean showOnWww) {
            entity.setShowOnWww(showOnWww);
            return this;
        }

        public Builder withProvider(Provider provider) {
            entity.setProvider(provider);
            return this;
        }

        public Builder withTag(TarifTag tag) {
            entity.setTag(tag);
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            entity.setEnabled(enabled);
            return this;
        }
    
        /**
         * allowedWithMainTarifs and allowedAdditionalTarifs are two separate Tarif lists; nothing
         * here checks that they are disjoint or that they leave out this tarif itself.
         */
        public Builder withAllowedWithMainTarifs(List<Tarif> allowedWithMainTarifs) {
            entity.setAllowedWithMainTarifs(allowedWithMainTarifs);
            return this;
        }
    
        public Builder withAllowedAdditionalTarifs(List<Tarif> allowedAdditionalTarifs) {
            entity.setAllowedAdditionalTarifs(allowedAdditionalTarifs);
            return this;
        }
    
        public Builder withChannelTags(List<ChannelTag> channelTags) {
            entity.setChannelTags(channelTags);
            return this;
        }
    
        public Builder withAccountSubscriptions(List<AccountSubscription> accountSubscriptions) {
            entity.setAccountSubscriptions(accountSubscriptions);
            return this;
        }
    
        public Builder withDeviceSubscriptions(List<DeviceSubscription> deviceSubscriptions) {
            entity.setDeviceSubscriptions(deviceSubscriptions);
            return this;
        }

        /**
         * The name is not required, so a Tarif with a provider and a tag but no name passes; the
         * flags are primitives and cannot be null.
         */
        private boolean validate() {
            return this.entity.getProvider() != null && this.entity.getTag() != null;
        }

        /**
         * A null return means provider or tag was missing; every successful call returns the same
         * entity reference.
         */
        public Tarif build() {
            if (validate()) {
                return this.entity;
            } else {
                return null;
            }
        }

    } 

}
