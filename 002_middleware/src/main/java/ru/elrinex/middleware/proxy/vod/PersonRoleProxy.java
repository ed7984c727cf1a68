/*
 * Builds a PersonRole with chained setters on one entity; build hands back that entity only when a
 * name is set, otherwise null.
 */
package ru.elrinex.middleware.proxy.vod;

import ru.elrinex.middleware.model.vod.PersonRole;

public class PersonRoleProxy {

    public static Builder newBuilder() {
        return new PersonRoleProxy().new Builder();
    }

    public class Builder {

        private PersonRole entity = new PersonRole();

        private Builder() { }

        public Builder withId(Integer id) {
            entity.setId(id);
            return this;
        }

        public Builder withName(String name) {
            entity.setName(name);
            return this;
        }

        private boolean validate() {
            return entity.getName() != null;
        }

        /**
         * Id is optional. Calling build twice returns the same object both times.
         */
        public PersonRole build() {
            if(validate()) {
                return entity;
            }
            return null;
        }
    }
}
