/*
 * Builds a DvrServerFlussonic through chained calls. newBuilder makes the inner Builder, which
 * passes a fresh entity to the shared base builder. The with-methods here add the API path, login
 * and password. build is inherited from the base builder.
 */
package ru.elrinex.middleware.proxy.dvrserver;

import ru.elrinex.middleware.model.dvrserver.DvrServerFlussonic;

public class DvrServerFlussonicProxy extends DvrServerProxy {

    public static Builder newBuilder() {
        // Builder is an inner, non-static class, so it needs an enclosing DvrServerFlussonicProxy;
        // that outer object holds no state of its own.
        return new DvrServerFlussonicProxy().new Builder();
    }

    /**
     * validate is not overridden, so apiPath, login and password may stay null and build still
     * returns the entity.
     */
    public class Builder extends DvrServerProxy.Builder<Builder, DvrServerFlussonic> {

        private Builder() {
            super(new DvrServerFlussonic());
        }

        public Builder withApiPath(String apiPath) {
            ((DvrServerFlussonic)entity).setApiPath(apiPath);
            return this;
        }

        public Builder withLogin(String login) {
            ((DvrServerFlussonic)entity).setLogin(login);
            return this;
        }

        public Builder withPassword(String password) {
            ((DvrServerFlussonic)entity).setPassword(password);
            return this;
        }
    }
}
