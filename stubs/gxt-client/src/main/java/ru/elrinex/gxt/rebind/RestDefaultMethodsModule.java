package ru.elrinex.gxt.rebind;

import com.google.inject.AbstractModule;
import com.gwtplatform.dispatch.rest.rebind.resource.ResourceModule;

/**
 * Adds RestDefaultMethodGenerator to GWTP's REST generators.
 */
public class RestDefaultMethodsModule extends AbstractModule {

    @Override
    protected void configure() {
        ResourceModule.addMethodGenerator(binder()).to(RestDefaultMethodGenerator.class);
    }
}
