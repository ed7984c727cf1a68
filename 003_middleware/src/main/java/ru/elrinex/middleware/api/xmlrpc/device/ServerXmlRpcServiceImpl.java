/*
 * Implements the "Server" RPC calls. Each call resolves the calling device through the inherited
 * anonymous-allowed lookup. getInfo combines that device's address and provider with fixed server
 * constants and version values from configuration. getLargeObject reads an Image row and returns
 * its stored file bytes. sendLog writes the client's text to this class's logger.
 */
package ru.elrinex.middleware.api.xmlrpc.device;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlrpc.XmlRpcException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import ru.elrinex.middleware.api.xmlrpc.dto.LargeObjectDto;
import ru.elrinex.middleware.api.xmlrpc.dto.ProviderInfoDto;
import ru.elrinex.middleware.api.xmlrpc.dto.ServerInfoDto;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.security.DeviceAuthenticationService;
import ru.elrinex.middleware.services.device.DeviceManagementService;
import ru.elrinex.middleware.services.device.RemoteDeviceService;
import ru.elrinex.middleware.services.filestorage.FileStorageService;

@Service
public class ServerXmlRpcServiceImpl extends AbstractXmlRpcService implements ServerXmlRpcService {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Fixed identity values sent to every device in getInfo.
     */
    private static final String SERVER_TYPE = "java";
    private static final Integer SERVER_VERSION = 30;

    private final ImageRepository imageRepository;
    private final FileStorageService fileStorageService;

    @Autowired
    public ServerXmlRpcServiceImpl(ConfigurationService configurationService,
                                   DeviceAuthenticationService deviceAuthenticationService,
                                   RemoteDeviceService remoteDeviceService,
                                   DeviceRepository deviceRepository,
                                   DeviceManagementService deviceManagementService,
                                   ImageRepository imageRepository,
                                   FileStorageService fileStorageService
    ) {
        super(configurationService, deviceAuthenticationService, remoteDeviceService, deviceRepository, deviceManagementService);
        this.imageRepository = imageRepository;
        this.fileStorageService = fileStorageService;
    }

    @Override
    public ServerInfoDto getInfo() throws XmlRpcException {
        Device device = getDeviceAnonymousAllowed();
        // The IP address and provider come from the resolved device, so each caller sees its own
        // values. The versions and refresh interval are shared configuration.
        return new ServerInfoDto(
            device.getIpaddr(),
            new ProviderInfoDto(device.getProvider()),
            SERVER_TYPE,
            SERVER_VERSION,
            configurationService.getChannelListVersion(),
            configurationService.getEpgVersion(),
            configurationService.getDeviceXmlRpcRefreshAfter()
        );
    }

    @Override
    public LargeObjectDto getLargeObject(Integer objectId) throws XmlRpcException {
        getDeviceAnonymousAllowed();
        Optional<Image> image = imageRepository.findById(objectId);
        byte[] data;
        // data is assigned inside the condition, so the file store is read only when the image
        // exists. A null result falls through to the exception.
        if (image.isPresent() && (data = fileStorageService.get(image.get().getFileId())) != null) {
            return new LargeObjectDto(image.get().getId(), data);
        }
        // This is an unchecked RuntimeException, not an XmlRpcException. For objectId 42 with no
        // stored data, the message is "Unknown image ID: 42".
        throw new RuntimeException("Unknown image ID: " + objectId);
    }

    @Override
    public boolean sendLog(String category, String message) throws XmlRpcException {
        Device device = getDeviceAnonymousAllowed();
        // The device's string form is logged at info together with the client's category and
        // message; the call always returns true once it gets past the device lookup.
        logger.info("Info from [" + device + "]: " + category + " " + message);
        return true;
    }
}
