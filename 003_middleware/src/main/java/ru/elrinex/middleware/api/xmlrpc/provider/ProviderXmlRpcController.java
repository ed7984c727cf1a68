/*
 * Spring MVC endpoint for the provider XML-RPC API. It sets up the shared AbstractXmlRpcController
 * with a thread limit from ConfigurationService, a provider type factory and an error logger. It
 * registers ProviderXmlRpcService as the single handler and hands every request on its paths to
 * the base serveAction.
 */
package ru.elrinex.middleware.api.xmlrpc.provider;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.xmlrpc.common.TypeFactory;
import org.apache.xmlrpc.common.XmlRpcController;
import org.apache.xmlrpc.server.XmlRpcErrorLogger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import ru.elrinex.middleware.api.xmlrpc.AbstractXmlRpcController;
import ru.elrinex.middleware.api.xmlrpc.device.DeviceXmlRpcLogger;
import ru.elrinex.middleware.api.xmlrpc.support.SpringXmlRpcServiceInterface;
import ru.elrinex.middleware.api.xmlrpc.support.typefactory.ProviderExtendedTypeFactory;
import ru.elrinex.middleware.configuration.ConfigurationService;

@Controller
public class ProviderXmlRpcController extends AbstractXmlRpcController {
    private final ProviderXmlRpcService providerXmlRpcService;

    @Autowired
    public ProviderXmlRpcController(ProviderXmlRpcService rpcService, ConfigurationService configurationService) {
        // The maximum thread count passed to the base class is read once, from the provider
        // setting in ConfigurationService, when the bean is built.
        super(configurationService.getProviderXmlRpcServerMaxThreads(), configurationService);
        this.providerXmlRpcService = rpcService;
    }

    @Override
    protected TypeFactory getTypeFactory(XmlRpcController pController) {
        return new ProviderExtendedTypeFactory(pController);
    }

    @Override
    protected XmlRpcErrorLogger getErrorLogger() {
        return new DeviceXmlRpcLogger();
    }

    @Override
    protected void fillHandlers(Map<String, SpringXmlRpcServiceInterface> handlers) {
        // The whole service is registered as the only handler, under an empty name.
        handlers.put("", providerXmlRpcService);
    }

    /**
     * No HTTP method is given, so both paths accept any method and pass the request to the base
     * class unchanged.
     */
    @Override
    @RequestMapping(
            name = "provider_xmlrpc",
            path = {"/providerrpc/api.php", "/providerrpc/"}
    )
    public void serveAction(HttpServletRequest request, HttpServletResponse response) {
        super.serveAction(request, response);
    }
}
