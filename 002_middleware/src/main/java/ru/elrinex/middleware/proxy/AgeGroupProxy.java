/*
 * Fluent builder for AgeGroup entities that returns the built group only when both age and caption
 * are set, otherwise null.
 */
package ru.elrinex.middleware.proxy;

import ru.elrinex.middleware.model.AgeGroup;

public class AgeGroupProxy {

    public static Builder newBuilder() {
        return new AgeGroupProxy().new Builder();
    }

    public class Builder {

        private AgeGroup ageGroup;

        private Builder() {
            this.ageGroup = new AgeGroup();
        }

        public Builder withId(Integer id) {
            this.ageGroup.setId(id);
            return this;
        }

        public Builder withAge(Integer age) {
            this.ageGroup.setAge(age);
            return this;
        }

        public Builder withCaption(String caption) {
            this.ageGroup.setCaption(caption);
            return this;
        }

        /**
         * Both fields are boxed, so an age that was never set stays null and fails; an age of 0 is
         * non-null and passes.
         */
        private boolean validate() {
            return this.ageGroup.getAge() != null &&
                    this.ageGroup.getCaption() != null;
        }

        /**
         * Returns null on failure; the id is never required.
         */
        public AgeGroup build() {
            if(validate()) {
                return this.ageGroup;
            }
            return null;
        }

    }

}
