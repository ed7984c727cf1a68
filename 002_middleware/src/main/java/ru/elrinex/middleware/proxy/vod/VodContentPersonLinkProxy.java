/*
 * Builds a VodContentPersonLink joining a VodContent, a Person and a PersonRole. Setters chain on
 * one link, and build returns it only when all three are present.
 */
package ru.elrinex.middleware.proxy.vod;

import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.model.vod.PersonRole;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;

public class VodContentPersonLinkProxy {

    public static Builder newBuilder() {
        return new VodContentPersonLinkProxy().new Builder();
    }

    public class Builder {

        private VodContentPersonLink entity = new VodContentPersonLink();

        private Builder() { }

        public Builder withId(Integer id) {
            entity.setId(id);
            return this;
        }

        /**
         * The objects are stored as given; the builder does not add the link to the content's own
         * list of person links.
         */
        public Builder withVodContent(VodContent vodContent) {
            entity.setVodContent(vodContent);
            return this;
        }

        public Builder withPerson(Person person) {
            entity.setPerson(person);
            return this;
        }

        public Builder withRole(PersonRole role) {
            entity.setRole(role);
            return this;
        }

        /**
         * The id may be null, but each of the three references must be set. Missing any one of
         * them, for example the role, makes build return null.
         */
        private boolean validate() {
            return entity.getVodContent() != null
                    && entity.getPerson() != null
                    && entity.getRole() != null;
        }

        public VodContentPersonLink build() {
            if(validate()) {
                return entity;
            }
            return null;
        }
    }
}
