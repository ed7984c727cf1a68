/*
 * Base for fluent builders of subscription entities: a subclass passes in a fresh entity, the
 * shared with-methods set start, stop and tariff on it, and build returns that entity only when
 * validation passes. The self type B lets each with-method return the concrete subclass builder
 * for chaining.
 */
package ru.elrinex.middleware.proxy;

import java.util.Date;

import ru.elrinex.middleware.model.AbstractSubscription;
import ru.elrinex.middleware.model.Tarif;

public abstract class AbstractSubscriptionProxy {

    protected abstract class Builder<B extends Builder, E extends AbstractSubscription> {

        protected E entity;

        public Builder(E entity) {
            this.entity = entity;
        }

        public B withStart(Date start) {
            this.entity.setStart(start);
            return (B) this;
        }

        public B withStop(Date stop) {
            this.entity.setStop(stop);
            return (B) this;
        }

        public B withTarif(Tarif tarif) {
            this.entity.setTarif(tarif);
            return (B) this;
        }

        /**
         * Stop is not checked, so a subscription with only start and tariff set passes.
         */
        protected boolean validate() {
            return this.entity.getStart() != null &&
                    this.entity.getTarif() != null;
        }

        /**
         * Returns null rather than throwing when required fields are missing; callers must check
         * the result.
         */
        public E build() {
            if(validate()) {
                return this.entity;
            }
            return null;
        }

    }

}
