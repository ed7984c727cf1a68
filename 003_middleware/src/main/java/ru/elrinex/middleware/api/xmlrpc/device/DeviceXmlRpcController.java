/*
 * Serves the device XML-RPC endpoint and a legacy logo download over Spring MVC. The constructor
 * passes the base class a thread count taken from configuration. The base class is handed the
 * error logger, type factory and handler map that this class supplies. serveAction is overridden
 * only to bind the base handling to two request paths. getLogo is a separate GET endpoint that
 * works only when legacy XML-RPC is switched on in configuration. It looks the image up by id and
 * streams the stored file as PNG.
 */
package ru.elrinex.middleware.api.xmlrpc.device;

import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.xmlrpc.common.TypeFactory;
import org.apache.xmlrpc.common.XmlRpcController;
import org.apache.xmlrpc.server.XmlRpcErrorLogger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

import ru.elrinex.middleware.api.xmlrpc.AbstractXmlRpcController;
import ru.elrinex.middleware.api.xmlrpc.support.SpringXmlRpcServiceInterface;
import ru.elrinex.middleware.api.xmlrpc.support.typefactory.DeviceExtendedTypeFactory;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.services.filestorage.FileStorageService;

@Controller
@RequestMapping(name = "device_xmlrpc_api")
public class DeviceXmlRpcController extends AbstractXmlRpcController {
    private final AccountXmlRpcService accountXmlRpcService;
    private final DeviceXmlRpcService deviceXmlRpcService;
    private final ServerXmlRpcService serverXmlRpcService;

    private final ImageRepository imageRepository;
    private final FileStorageService fileStorageService;

    /**
     * The configuration service is not stored in a field here; it goes only to the superclass,
     * which getLogo later reads as configurationService.
     */
    @Autowired
    public DeviceXmlRpcController(AccountXmlRpcService accountXmlRpcService,
                                  DeviceXmlRpcService deviceXmlRpcService,
                                  ServerXmlRpcService serverXmlRpcService,
                                  ConfigurationService configurationService,
                                  ImageRepository imageRepository,
                                  FileStorageService fileStorageService
    ) {
        super(configurationService.getDeviceXmlRpcServerMaxThreads(), configurationService);

        this.accountXmlRpcService = accountXmlRpcService;
        this.deviceXmlRpcService = deviceXmlRpcService;
        this.serverXmlRpcService = serverXmlRpcService;
        this.imageRepository = imageRepository;
        this.fileStorageService = fileStorageService;
    }

    @Override
    protected XmlRpcErrorLogger getErrorLogger() {
        // Gives a new DeviceXmlRpcLogger each time, so failures on this endpoint are logged with
        // its per-exception levels.
        return new DeviceXmlRpcLogger();
    }

    @Override
    protected TypeFactory getTypeFactory(XmlRpcController pController) {
        // Supplies the device-specific type factory for the controller it is given, so the DTO
        // types these services return can be written.
        return new DeviceExtendedTypeFactory(pController);
    }

    @Override
    protected void fillHandlers(Map<String, SpringXmlRpcServiceInterface> handlers) {
        // Keys are handler names and values are services; a repeated key would replace the earlier
        // entry, so each name must stay distinct.
        handlers.put("Server", serverXmlRpcService);
        handlers.put("Device", deviceXmlRpcService);
        handlers.put("Account", accountXmlRpcService);
    }

    @Override
    @RequestMapping(
        name="device_xmlrpc",
        path= {
            "/devicerpc/api.php",
            "/devicerpc/"
        }
    )
    public void serveAction(HttpServletRequest request, HttpServletResponse response) {
        // Delegates all XML-RPC processing to the base class; the override exists so the request
        // mapping above applies to it.
        super.serveAction(request, response);
    }


    /**
     * Legacy v2 compatibility - produces PNG image or 404
     */
    @RequestMapping(name="legacy_v2_logo", value = "/v2/get_logo.php", method = RequestMethod.GET)
    public ResponseEntity<?> getLogo (
            @RequestParam(name = "id", required = false) String idParam,
            @RequestParam(name = "oid", required = false) String oidParam
    ) {
        // When the legacy flag is off, the endpoint answers 404 with no body, as if it did not
        // exist.
        if (!configurationService.getLegacyXmlRpcEnabled()) {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
        // oid wins over id when both are given: ?id=5&oid=7 reads 7. With neither parameter, id
        // stays 0 and the request is rejected below.
        Integer id = 0;
        if (oidParam != null) {
            id = Integer.parseInt(oidParam);
        } else if (idParam != null) {
            id = Integer.parseInt(idParam);
        }
        // Zero means no usable id was supplied, and an explicit id=0 is treated the same way.
        if (id == 0) {
            return new ResponseEntity<>("Invalid params for logo request", HttpStatus.NOT_FOUND);
        }
        HttpHeaders headers = new HttpHeaders();
        // Plain text is the default so that the "No logo" body is labelled correctly; it changes
        // to PNG only on success.
        headers.setContentType(MediaType.TEXT_PLAIN);
        try {
            Optional<Image> logo = imageRepository.findById(id);
            // A 404 is returned if the image row is missing or the file store returns null for its
            // file id.
            if (!logo.isPresent() || fileStorageService.get(logo.get().getFileId()) == null) {
                return new ResponseEntity<>("No logo", headers, HttpStatus.NOT_FOUND);
            } else {
                headers.setContentType(MediaType.IMAGE_PNG);
                return new ResponseEntity<>(fileStorageService.get(logo.get().getFileId()), headers, HttpStatus.OK);
            }
        } catch (Exception e) {
            // Any failure during lookup or reading becomes a bare 500 with no body.
            return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }


}
