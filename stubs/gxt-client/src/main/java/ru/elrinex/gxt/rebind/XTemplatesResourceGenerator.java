package ru.elrinex.gxt.rebind;

import com.google.gwt.core.ext.GeneratorContext;
import com.google.gwt.core.ext.TreeLogger;
import com.google.gwt.core.ext.UnableToCompleteException;
import com.google.gwt.core.ext.typeinfo.JClassType;
import com.google.gwt.dev.resource.Resource;
import com.sencha.gxt.core.rebind.XTemplatesGenerator;

import java.io.InputStream;

/**
 * GXT 3.1.1's XTemplates generator reads template files through ResourceOracle.getResourceMap(),
 * which GWT 2.8 no longer has; this one looks them up with getResource() instead.
 */
public class XTemplatesResourceGenerator extends XTemplatesGenerator {

    @Override
    protected InputStream getTemplateResource(GeneratorContext context, JClassType toGenerate, TreeLogger l,
            String markerPath) throws UnableToCompleteException {
        String path = toGenerate.getPackage().getName().replace('.', '/') + "/" + markerPath;
        Resource resource = context.getResourcesOracle().getResource(path);
        try {
            if (resource != null) {
                return resource.openContents();
            }
            java.net.URL url = Thread.currentThread().getContextClassLoader().getResource(markerPath);
            return url == null ? null : url.openStream();
        } catch (Exception e) {
            l.log(TreeLogger.ERROR, "Can't read template " + markerPath, e);
            throw new UnableToCompleteException();
        }
    }
}
