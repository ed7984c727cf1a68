package ru.elrinex.gxt.rebind;

import com.google.gwt.core.ext.Generator;
import com.google.gwt.core.ext.GeneratorContext;
import com.google.gwt.core.ext.TreeLogger;
import com.google.gwt.core.ext.UnableToCompleteException;
import com.google.gwt.core.ext.typeinfo.JClassType;
import com.google.gwt.core.ext.typeinfo.JMethod;
import com.google.gwt.core.ext.typeinfo.TypeOracle;
import com.google.gwt.user.rebind.ClassSourceFileComposerFactory;
import com.google.gwt.user.rebind.SourceWriter;
import com.sencha.gxt.core.rebind.AbstractCreator;
import com.sencha.gxt.data.rebind.LabelProviderCreator;
import com.sencha.gxt.data.rebind.ModelKeyProviderCreator;
import com.sencha.gxt.data.rebind.ValueProviderCreator;
import com.sencha.gxt.data.shared.LabelProvider;
import com.sencha.gxt.data.shared.ModelKeyProvider;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.PropertyAccess;

import java.io.PrintWriter;

/**
 * Generates PropertyAccess implementations like GXT 3.1.1's generator, but leaves out the Java 8
 * default methods, which the interfaces implement by hand.
 */
public class DefaultMethodsPropertyAccessGenerator extends Generator {

    @Override
    public String generate(TreeLogger logger, GeneratorContext context, String typeName) throws UnableToCompleteException {
        TypeOracle oracle = context.getTypeOracle();
        JClassType propertyAccess = oracle.findType(PropertyAccess.class.getName());
        JClassType valueProvider = oracle.findType(ValueProvider.class.getName());
        JClassType modelKeyProvider = oracle.findType(ModelKeyProvider.class.getName());
        JClassType labelProvider = oracle.findType(LabelProvider.class.getName());
        JClassType toGenerate = oracle.findType(typeName).isInterface();
        if (toGenerate == null || !toGenerate.isAssignableTo(propertyAccess)) {
            logger.log(TreeLogger.ERROR, typeName + " is not a PropertyAccess interface");
            throw new UnableToCompleteException();
        }

        String packageName = toGenerate.getPackage().getName();
        String simpleName = toGenerate.getName().replace('.', '_') + "Impl";
        PrintWriter pw = context.tryCreate(logger, packageName, simpleName);
        if (pw == null) {
            return packageName + "." + simpleName;
        }
        ClassSourceFileComposerFactory factory = new ClassSourceFileComposerFactory(packageName, simpleName);
        factory.addImplementedInterface(typeName);
        SourceWriter sw = factory.createSourceWriter(context, pw);

        for (JMethod m : toGenerate.getOverridableMethods()) {
            if (!m.isAbstract()) {
                continue;
            }
            TreeLogger l = logger.branch(TreeLogger.DEBUG, "Building method: " + m.getReadableDeclaration());
            if (m.getParameters().length != 0) {
                l.log(TreeLogger.ERROR, "Method " + m + " must not have parameters.");
                throw new UnableToCompleteException();
            }
            JClassType ret = m.getReturnType().isClassOrInterface();
            AbstractCreator creator;
            if (ret != null && ret.isAssignableTo(valueProvider)) {
                creator = new ValueProviderCreator(context, l, m);
            } else if (ret != null && ret.isAssignableTo(modelKeyProvider)) {
                creator = new ModelKeyProviderCreator(context, l, m);
            } else if (ret != null && ret.isAssignableTo(labelProvider)) {
                creator = new LabelProviderCreator(context, l, m);
            } else {
                l.log(TreeLogger.ERROR, "Method " + m + " uses a return type that cannot be generated");
                throw new UnableToCompleteException();
            }
            creator.create();
            sw.println("public %1$s %2$s() {", m.getReturnType().getQualifiedSourceName(), m.getName());
            sw.indentln("return %1$s;", creator.getInstanceExpression());
            sw.println("}");
        }
        sw.commit(logger);
        return factory.getCreatedClassName();
    }
}
