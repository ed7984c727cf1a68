/*
 * Serves the provisioning XML document over GET. The handler first looks for a device tied to the
 * current request. If one is found, the document is generated for that device; otherwise the
 * request is matched to a provider and the document is generated for that provider. Any path that
 * yields no document answers 404 with an empty body.
 */
package ru.elrinex.middleware.api.provision.controller;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.elrinex.middleware.api.provision.ProvisionApiPaths;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.services.device.RemoteDeviceService;
import ru.elrinex.middleware.services.provider.ProviderMatch;
import ru.elrinex.middleware.services.provider.ProviderResolverService;
import ru.elrinex.middleware.services.provisioning.ProvisioningService;
import ru.elrinex.spring.UrlUtils;

@RestController
@RequestMapping(
        path = ProvisionApiPaths.BASE_PATH
)
public class ProvisioningController {
    private final ProviderResolverService providerResolverService;
    private final ProvisioningService provisioningService;
    private final RemoteDeviceService remoteDeviceService;

    @Autowired
    public ProvisioningController(
            ProviderResolverService providerResolverService,
            RemoteDeviceService remoteDeviceService,
            ProvisioningService provisioningService
    ) {
        this.providerResolverService = providerResolverService;
        this.provisioningService = provisioningService;
        this.remoteDeviceService = remoteDeviceService;
    }

    @RequestMapping(
            name = "get_provisioning",
            path = ProvisionApiPaths.GET_PROVISION,
            method = RequestMethod.GET
    )
    @Produces(MediaType.APPLICATION_XML)
    public ResponseEntity<String> getProvisioning() {
        // The servlet request is taken from the thread-bound request context rather than from a
        // method parameter; currentRequestAttributes throws IllegalStateException if no request is
        // bound to the thread.
        HttpServletRequest httpServletRequest = ((ServletRequestAttributes)
                RequestContextHolder.currentRequestAttributes()
        ).getRequest();

        // The root URL derived from the request is passed to both generateProvisioning variants.
        String rootUrl = UrlUtils.getRootUrl(httpServletRequest);

        Device device = remoteDeviceService.getCurrentDevice(false);

        // This is the default answer, replaced only when a non-null scheme is generated; a missing
        // provider match or a null scheme both leave it in place.
        ResponseEntity<String> responseEntity = new ResponseEntity<>("", HttpStatus.NOT_FOUND);

        if (device == null) {
            // Only reached when no device is known, so the provider lookup depends on the raw
            // request alone.
            final ProviderMatch providerMatch = providerResolverService.lookupProvider(httpServletRequest);
            if (providerMatch != null) {
                String provisioningScheme = provisioningService.generateProvisioning(providerMatch.getProvider(), rootUrl);
                if (provisioningScheme != null) {
                    responseEntity = makeResponseEntity(provisioningScheme);
                }
            }
        } else {
            String provisioningScheme = provisioningService.generateProvisioning(device, rootUrl);
            if (provisioningScheme != null) {
                responseEntity = makeResponseEntity(provisioningScheme);
            }
        }

        return responseEntity;
    }

    /**
     * Wraps a generated scheme as a 200 OK response with Content-Type application/xml; the 404
     * default carries no such header.
     */
    private ResponseEntity<String> makeResponseEntity(String provisioningScheme) {
        HttpHeaders headers = new HttpHeaders();
        headers.add("Content-Type", MediaType.APPLICATION_XML);
        return new ResponseEntity<>(
                provisioningScheme,
                headers,
                HttpStatus.OK
        );
    }
}
