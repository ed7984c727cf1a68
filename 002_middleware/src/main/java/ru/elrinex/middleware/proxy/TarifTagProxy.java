/*
 * Builds a TarifTag by extending the shared AbstractTagProxy builder, which receives a fresh
 * TarifTag through its constructor and holds it as entity. The methods here set the tag-specific
 * fields on that entity. build returns it when the inherited validate check passes, and null
 * otherwise.
 */
package ru.elrinex.middleware.proxy;

import java.util.List;

import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.model.TarifTag;

public class TarifTagProxy extends AbstractTagProxy {

    public static Builder newBuilder() {
        return new TarifTagProxy().new Builder();
    }

    /**
     * The first type argument is this Builder itself and the second is the TarifTag it produces.
     */
    public class Builder extends AbstractTagProxy.Builder<Builder, TarifTag> {

        private Builder() {
            super(new TarifTag());
        }

        public Builder withId(Integer id) {
            this.entity.setId(id);
            return this;
        }

        public Builder withPosition(Integer position) {
            this.entity.setPosition(position);
            return this;
        }

        public Builder withMain(boolean main) {
            this.entity.setMain(main);
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.entity.setEnabled(enabled);
            return this;
        }

        public Builder withTarifs(List<Tarif> tarifs) {
            this.entity.setTarifs(tarifs);
            return this;
        }

        @Override
        public TarifTag build() {
            if (validate()) {
                return this.entity;
            } else {
                return null;
            }
        }
    }
}
