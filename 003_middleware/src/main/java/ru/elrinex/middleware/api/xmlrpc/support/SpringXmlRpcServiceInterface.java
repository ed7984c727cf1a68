package ru.elrinex.middleware.api.xmlrpc.support;

/**
 * see "SpringRequestProcessorFactoryFactory"
 */
public interface SpringXmlRpcServiceInterface {

}
