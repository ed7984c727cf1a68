package ru.elrinex.middleware.api.xmlrpc.support;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.server.PropertyHandlerMapping;
import org.springframework.util.ClassUtils;

/**
 * Maps XML-RPC method names to the methods of Spring bean handlers. A handler registered under
 * the key "Device" answers "Device.getInfo" and the like; under the empty key its methods keep
 * their plain names. Only the methods of the handler's {@link SpringXmlRpcServiceInterface}
 * interfaces are published. Overloads share one name; the XML-RPC handler picks one by the
 * arguments.
 */
public class SpringHandlerMapping extends PropertyHandlerMapping {

    public void setHandlerMappings(Map<String, SpringXmlRpcServiceInterface> handlerMappings) throws XmlRpcException {
        if (getRequestProcessorFactoryFactory() instanceof SpringRequestProcessorFactoryFactory) {
            ((SpringRequestProcessorFactoryFactory) getRequestProcessorFactoryFactory()).init(handlerMappings);
        }

        for (Map.Entry<String, SpringXmlRpcServiceInterface> entry : handlerMappings.entrySet()) {
            registerServiceMethods(entry.getKey(), entry.getValue().getClass());
        }
    }

    private void registerServiceMethods(String key, Class<?> handlerClass) throws XmlRpcException {
        Map<String, List<Method>> methodsByName = new LinkedHashMap<>();
        for (Class<?> serviceInterface : ClassUtils.getAllInterfacesForClassAsSet(handlerClass)) {
            if (serviceInterface == SpringXmlRpcServiceInterface.class
                    || !SpringXmlRpcServiceInterface.class.isAssignableFrom(serviceInterface)) {
                continue;
            }
            for (Method method : serviceInterface.getMethods()) {
                if (!isHandlerMethod(method)) {
                    continue;
                }
                String name = key.isEmpty() ? method.getName() : key + "." + method.getName();
                List<Method> methods = methodsByName.computeIfAbsent(name, n -> new ArrayList<>());
                if (methods.stream().noneMatch(m -> sameSignature(m, method))) {
                    methods.add(method);
                }
            }
        }

        for (Map.Entry<String, List<Method>> entry : methodsByName.entrySet()) {
            handlerMap.put(entry.getKey(), newXmlRpcHandler(handlerClass, entry.getValue().toArray(new Method[0])));
        }
    }

    /**
     * An interface that redeclares a method of another one must not publish it twice.
     */
    private static boolean sameSignature(Method a, Method b) {
        return a.getName().equals(b.getName()) && Arrays.equals(a.getParameterTypes(), b.getParameterTypes());
    }
}
