/*
 * Base for XML-RPC endpoints built on Apache XML-RPC. After construction, initServer builds a
 * servlet server and registers the handlers supplied by the subclass through fillHandlers, along
 * with the type factory from getTypeFactory. serveAction then hands each HTTP request to that
 * server, but only while the legacy XML-RPC setting is on. The server field is set only by
 * initServer, so serveAction depends on initialisation having run first.
 */
package ru.elrinex.middleware.api.xmlrpc;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.common.TypeFactory;
import org.apache.xmlrpc.common.XmlRpcController;
import org.apache.xmlrpc.metadata.XmlRpcSystemImpl;
import org.apache.xmlrpc.server.XmlRpcErrorLogger;
import org.apache.xmlrpc.server.XmlRpcServerConfigImpl;
import org.apache.xmlrpc.webserver.XmlRpcServletServer;

import ru.elrinex.middleware.api.xmlrpc.exception.XmlRpcNotFoundException;
import ru.elrinex.middleware.api.xmlrpc.support.SpringHandlerMapping;
import ru.elrinex.middleware.api.xmlrpc.support.SpringRequestProcessorFactoryFactory;
import ru.elrinex.middleware.api.xmlrpc.support.SpringXmlRpcServiceInterface;
import ru.elrinex.middleware.configuration.ConfigurationService;

public abstract class AbstractXmlRpcController {

    private static final Logger logger = LogManager.getLogger();

    private XmlRpcServletServer server;
    private Integer maxThreads;
    protected final ConfigurationService configurationService;

    public AbstractXmlRpcController(Integer maxThreads, ConfigurationService configurationService) {
        this.maxThreads = maxThreads;
        this.configurationService = configurationService;
    }

    /**
     * Runs once Spring has built the bean, so the abstract hooks see a fully constructed subclass.
     */
    @PostConstruct
    public void initServer() {
        XmlRpcServerConfigImpl config = new XmlRpcServerConfigImpl();
        config.setBasicEncoding("UTF-8");
        // Faults are sent without serialised Java exceptions, while vendor extensions of the
        // protocol stay enabled.
        config.setEnabledForExceptions(false);
        config.setEnabledForExtensions(true);

        server = new XmlRpcServletServer();
        server.setTypeFactory(getTypeFactory(server));
        server.setConfig(config);
        // Caps the number of concurrent request workers at the value given to the constructor.
        server.setMaxThreads(maxThreads);
        server.setErrorLogger(getErrorLogger());

        Map<String, SpringXmlRpcServiceInterface> handlers = new HashMap<>();
        // Subclasses put service name to handler entries into this map. Keys are the prefixes that
        // clients use in method names.
        fillHandlers(handlers);

        try {
            SpringHandlerMapping springHandlerMapping = new SpringHandlerMapping();
            springHandlerMapping.setRequestProcessorFactoryFactory(new SpringRequestProcessorFactoryFactory());
            springHandlerMapping.setHandlerMappings(handlers);

            // Adds the standard introspection methods (system.listMethods and the like) on top of
            // the registered handlers.
            XmlRpcSystemImpl.addSystemHandler(springHandlerMapping);
            server.setHandlerMapping(springHandlerMapping);
        } catch (XmlRpcException e) {
            // Turns the checked exception into an unchecked one carrying only the message, so bean
            // initialisation fails.
            throw new RuntimeException(e.getMessage());
        }
    }

    abstract protected TypeFactory getTypeFactory(XmlRpcController server);

    abstract protected void fillHandlers(Map<String, SpringXmlRpcServiceInterface> handlers);

    protected XmlRpcErrorLogger getErrorLogger() {
        return new XmlRpcErrorLogger();
    }

    public void serveAction(HttpServletRequest request, HttpServletResponse response) {
        // Checked on every request, so a configuration change takes effect without rebuilding the
        // server. When the setting is off, every call fails with a not-found error.
        if (!configurationService.getLegacyXmlRpcEnabled()) {
            throw new RuntimeException(new XmlRpcNotFoundException("NOT_FOUND"));
        }
        try {
            server.execute(request, response);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
