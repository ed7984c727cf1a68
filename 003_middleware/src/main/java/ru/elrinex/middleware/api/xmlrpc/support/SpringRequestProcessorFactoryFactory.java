/*
 * Serves XML-RPC requests with shared handler instances chosen by class. init indexes the given
 * handlers by their runtime class, and getRequestProcessorFactory returns a factory bound to the
 * handler for the requested class, whatever the request. init must run before any lookup, because
 * the map is only created there.
 */
package ru.elrinex.middleware.api.xmlrpc.support;

import java.util.HashMap;
import java.util.Map;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.server.RequestProcessorFactoryFactory;

/**
 * This factory supports a shared set of "SpringXmlRpcServiceInterface" type handlers.
 * Once a handler's type is determined the same handler is always returned.
 */
public class SpringRequestProcessorFactoryFactory extends RequestProcessorFactoryFactory.StatelessProcessorFactoryFactory implements RequestProcessorFactoryFactory {
    Map<Class<? extends SpringXmlRpcServiceInterface>, SpringXmlRpcServiceInterface> classHandlerMappings;

    protected void init(Map<String, SpringXmlRpcServiceInterface> handlerMappings) {
        classHandlerMappings = new HashMap<>();
        for (String key : handlerMappings.keySet()) {
            SpringXmlRpcServiceInterface handler = handlerMappings.get(key);
            @SuppressWarnings("unchecked")
            Class<? extends SpringXmlRpcServiceInterface> clazz = (Class<? extends SpringXmlRpcServiceInterface>) handler.getClass();
            // Two handlers of the same class collide, and the one iterated later replaces the
            // earlier.
            classHandlerMappings.put(clazz, handler);
        }
    }

    @Override
    public RequestProcessorFactory getRequestProcessorFactory(Class clazz) throws XmlRpcException {
        final SpringXmlRpcServiceInterface handler = classHandlerMappings.get(clazz);
        return pRequest -> handler;
    }
}
