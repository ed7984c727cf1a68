/*
 * Builds a Person through chained with-methods that all write into one entity held by the builder;
 * build returns it when a full name is set.
 */
package ru.elrinex.middleware.proxy.vod;

import ru.elrinex.middleware.model.vod.Person;

public class PersonProxy {

    public static Builder newBuilder() {
        // The inner Builder needs an enclosing instance, so a PersonProxy is created only to host
        // it.
        return new PersonProxy().new Builder();
    }

    public class Builder {

        /**
         * Created together with the builder, so each newBuilder call starts from an empty Person.
         */
        private Person entity = new Person();

        private Builder() { }

        public Builder withId(Integer id) {
            entity.setId(id);
            return this;
        }

        public Builder withFullname(String fullname) {
            entity.setFullname(fullname);
            return this;
        }

        public Builder withTmdbId(Integer tmdbId) {
            entity.setTmdbId(tmdbId);
            return this;
        }

        public Builder withImdbId(String imdbId) {
            entity.setImdbId(imdbId);
            return this;
        }

        public Builder withKinopoiskId(Integer kinopoiskId) {
            entity.setKinopoiskId(kinopoiskId);
            return this;
        }

        private boolean validate() {
            return entity.getFullname() != null;
        }

        /**
         * The ids are optional; a missing full name gives null instead of an exception, so callers
         * must check the result.
         */
        public Person build() {
            if(validate()) {
                return entity;
            }
            return null;
        }
    }
}
