/*
 * Gin module binding SecurityManager as an eager singleton, so one shared instance exists from
 * injector creation.
 */
package ru.elrinex.middleware.adm.client.security;

import com.google.gwt.inject.client.AbstractGinModule;

public class SecurityModule extends AbstractGinModule {

    @Override
    protected void configure() {
        bind(SecurityManager.class).asEagerSingleton();
    }

}
