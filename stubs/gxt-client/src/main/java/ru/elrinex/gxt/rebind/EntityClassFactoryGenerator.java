package ru.elrinex.gxt.rebind;

import com.google.gwt.core.ext.ConfigurationProperty;
import com.google.gwt.core.ext.Generator;
import com.google.gwt.core.ext.GeneratorContext;
import com.google.gwt.core.ext.TreeLogger;
import com.google.gwt.core.ext.UnableToCompleteException;
import com.google.gwt.core.ext.BadPropertyValueException;
import com.google.gwt.core.ext.typeinfo.JClassType;
import com.google.gwt.core.ext.typeinfo.JConstructor;
import com.google.gwt.core.ext.typeinfo.JType;
import com.google.gwt.core.ext.typeinfo.TypeOracle;
import com.google.gwt.user.rebind.ClassSourceFileComposerFactory;
import com.google.gwt.user.rebind.SourceWriter;

import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;
import com.sencha.gxt.data.shared.ModelKeyProvider;

import java.io.PrintWriter;
import java.util.Set;
import java.util.TreeSet;

/**
 * Generates the EntityClassFactory: it creates, with "new", every concrete class with a public
 * no-argument constructor in the packages (and their subpackages) named by the configuration
 * property "entity.class.factory.package".
 */
public class EntityClassFactoryGenerator extends Generator {

    private static final String PROPERTY = "entity.class.factory.package";

    @Override
    public String generate(TreeLogger logger, GeneratorContext context, String typeName) throws UnableToCompleteException {
        TypeOracle oracle = context.getTypeOracle();
        JClassType factoryType = oracle.findType(typeName);
        String packageName = factoryType.getPackage().getName();
        String simpleName = factoryType.getName().replace('.', '_') + "Impl";
        PrintWriter pw = context.tryCreate(logger, packageName, simpleName);
        if (pw == null) {
            return packageName + "." + simpleName;
        }
        Set<String> packages = new TreeSet<>();
        try {
            ConfigurationProperty property = context.getPropertyOracle().getConfigurationProperty(PROPERTY);
            packages.addAll(property.getValues());
        } catch (BadPropertyValueException e) {
            logger.log(TreeLogger.ERROR, "No configuration property " + PROPERTY, e);
            throw new UnableToCompleteException();
        }

        ClassSourceFileComposerFactory factory = new ClassSourceFileComposerFactory(packageName, simpleName);
        factory.addImplementedInterface(typeName);
        SourceWriter sw = factory.createSourceWriter(context, pw);
        sw.println("@SuppressWarnings(\"unchecked\")");
        sw.println("public <X> X create(Class<X> clazz) {");
        sw.indent();
        Set<String> classes = new TreeSet<>();
        for (JClassType type : oracle.getTypes()) {
            if (type.isClass() == null || type.isAbstract() || !type.isPublic() || type.isGenericType() != null
                    || type.isEnum() != null || (type.isMemberType() && !type.isStatic())) {
                continue;
            }
            String pkg = type.getPackage().getName();
            boolean wanted = false;
            for (String p : packages) {
                wanted |= pkg.equals(p) || pkg.startsWith(p + ".");
            }
            JConstructor noArgs = type.findConstructor(new JType[0]);
            if (wanted && isEntity(oracle, type)
                    && (type.getConstructors().length == 0 || noArgs != null && noArgs.isPublic())) {
                classes.add(type.getQualifiedSourceName());
            }
        }
        for (String name : classes) {
            sw.println("if (clazz == %1$s.class) return (X) new %1$s();", name);
        }
        sw.println("throw new IllegalArgumentException(\"Can't create \" + clazz.getName());");
        sw.outdent();
        sw.println("}");
        sw.commit(logger);
        return factory.getCreatedClassName();
    }

    /**
     * Whether the type is an entity, not a value, key or label provider that GXT generates beside it.
     */
    private static boolean isEntity(TypeOracle oracle, JClassType type) {
        for (Class<?> provider : new Class<?>[]{ValueProvider.class, ModelKeyProvider.class, LabelProvider.class}) {
            if (type.isAssignableTo(oracle.findType(provider.getName()))) {
                return false;
            }
        }
        return true;
    }
}
