package ru.elrinex.gxt.rebind;

import com.google.gwt.core.ext.typeinfo.JMethod;
import com.gwtplatform.dispatch.rest.delegates.rebind.DelegatedMethodContext;
import com.gwtplatform.dispatch.rest.rebind.resource.MethodContext;
import com.gwtplatform.dispatch.rest.rebind.resource.MethodDefinition;
import com.gwtplatform.dispatch.rest.rebind.resource.MethodGenerator;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.HEAD;
import javax.ws.rs.OPTIONS;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;

/**
 * GWTP's REST generators want an HTTP call for every method of a resource interface; a method with
 * neither an HTTP verb nor a path (a Java 8 default method, such as an image resource's root path)
 * keeps its own body instead.
 */
public class RestDefaultMethodGenerator implements MethodGenerator {

    private static final List<Class<? extends Annotation>> HTTP_VERBS = Arrays.asList(
            GET.class, POST.class, PUT.class, DELETE.class, HEAD.class, OPTIONS.class);

    /**
     * Marks a method left to its default body.
     */
    static class DefaultMethodDefinition extends MethodDefinition {
        DefaultMethodDefinition(JMethod method) {
            super(method, new ArrayList<>(), new ArrayList<>());
            setOutput("");
        }
    }

    @Override
    public byte getPriority() {
        return 0;
    }

    @Override
    public boolean canGenerate(MethodContext context) {
        if (context instanceof DelegatedMethodContext) {
            return ((DelegatedMethodContext) context).getMethodDefinition() instanceof DefaultMethodDefinition;
        }
        JMethod method = context.getMethod();
        if (method == null || method.isAnnotationPresent(Path.class)) {
            return false;
        }
        for (Class<? extends Annotation> verb : HTTP_VERBS) {
            if (method.isAnnotationPresent(verb)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public MethodDefinition generate(MethodContext context) {
        return new DefaultMethodDefinition(context.getMethod());
    }
}
