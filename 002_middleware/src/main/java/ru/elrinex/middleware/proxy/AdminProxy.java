/*
 * Fluent builder for Admin entities: each with-method sets one field on a fresh Admin and returns
 * the builder, and build returns the admin only when the full name is present, otherwise null.
 */
package ru.elrinex.middleware.proxy;

import java.util.Date;

import ru.elrinex.middleware.model.Admin;
import ru.elrinex.middleware.model.Provider;

public class AdminProxy {

    public static Builder newBuilder() {
        return new AdminProxy().new Builder();
    }

    public class Builder {

        private Admin admin;

        private Builder() {
            this.admin = new Admin();
        }

        public Builder withId(Integer id) {
            this.admin.setId(id);
            return this;
        }

        public Builder withLogin(String login) {
            this.admin.setLogin(login);
            return this;
        }

        public Builder withAdminFullname(String adminFullname) {
            this.admin.setAdminFullname(adminFullname);
            return this;
        }

        /**
         * Passes the value to the entity unchanged; the builder does no hashing of its own.
         */
        public Builder withMd5pw(String md5pw) {
            this.admin.setMd5pw(md5pw);
            return this;
        }

        public Builder withActive(boolean active) {
            this.admin.setActive(active);
            return this;
        }

        public Builder withLastLogin(Date lastLogin) {
            this.admin.setLastLogin(lastLogin);
            return this;
        }

        /**
         * Primitive flag; if never called, the entity's own default remains.
         */
        public Builder withGlobal(boolean global) {
            this.admin.setGlobal(global);
            return this;
        }

        public Builder withProvider(Provider provider) {
            this.admin.setProvider(provider);
            return this;
        }

        /**
         * Login, password, provider and flags are all optional here; only adminFullname decides
         * whether build succeeds.
         */
        private boolean validate() {
            return this.admin.getAdminFullname() != null;
        }

        /**
         * Example: newBuilder().withLogin("x").build() returns null since no full name was set.
         */
        public Admin build() {
            if(validate()) {
                return this.admin;
            }
            return null;
        }

    }

}
