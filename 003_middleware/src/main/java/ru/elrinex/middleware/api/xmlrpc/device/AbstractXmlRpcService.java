/*
 * Shared device lookup and device authentication for XML-RPC services. Both helpers obtain the
 * calling device from RemoteDeviceService and reject it when its account is disabled.
 * getDeviceAuthenticatedOnly also replaces the authentication in the security context with a
 * device token. That token gets the authorized role only when the key matches or a quick bind
 * happens.
 */
package ru.elrinex.middleware.api.xmlrpc.device;

import org.apache.xmlrpc.XmlRpcException;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.context.SecurityContextHolder;

import ru.elrinex.middleware.api.xmlrpc.exception.XmlRpcAccountDisabledException;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Role;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.security.DeviceAuthenticationService;
import ru.elrinex.middleware.security.token.RemoteDeviceAuthenticationToken;
import ru.elrinex.middleware.services.device.DeviceManagementService;
import ru.elrinex.middleware.services.device.RemoteDevice;
import ru.elrinex.middleware.services.device.RemoteDeviceService;

public abstract class AbstractXmlRpcService {

    protected final ConfigurationService configurationService;
    protected final DeviceAuthenticationService deviceAuthenticationService;
    protected final RemoteDeviceService remoteDeviceService;
    protected final DeviceRepository deviceRepository;
    protected final DeviceManagementService deviceManagementService;


    public AbstractXmlRpcService(ConfigurationService configurationService, DeviceAuthenticationService deviceAuthenticationService, RemoteDeviceService remoteDeviceService, DeviceRepository deviceRepository, DeviceManagementService deviceManagementService) {
        this.configurationService = configurationService;
        this.deviceAuthenticationService = deviceAuthenticationService;
        this.remoteDeviceService = remoteDeviceService;
        this.deviceRepository = deviceRepository;
        this.deviceManagementService = deviceManagementService;
    }

    /**
     * Returns the current device whether or not it has an account. A device with no account
     * passes, and only a disabled account raises an error.
     */
    protected Device getDeviceAnonymousAllowed() throws XmlRpcException {
        Device device = remoteDeviceService.getCurrentDevice();
        Account account = device.getAccount();
        if (account != null && !account.isEnabled()) {
            String msg = "Account ";
            if (account.getLogin() != null) {
                msg += account.getLogin();
            } else {
                // Falls back to the internal ID when the login is null, for example "Account
                // internal ID:42 is disabled".
                msg += "internal ID:" + account.getId();
            }
            msg += " is disabled";
            throw new XmlRpcAccountDisabledException(msg);
        }
        return device;
    }

    /**
     * Always replaces the current authentication, so anything the caller set earlier in the
     * context is overwritten. A device with an unknown key is not rejected here; it only receives
     * the unauthorized role.
     */
    protected Device getDeviceAuthenticatedOnly(String deviceAuthKey) throws  XmlRpcException {

        RemoteDevice remoteDevice = remoteDeviceService.getDeviceConnection();
        Device device = getDeviceAnonymousAllowed();

        RemoteDeviceAuthenticationToken newToken;

        // The null check keeps a device with no stored key from matching a missing key.
        if (deviceAuthKey != null && deviceAuthKey.equals(device.getAuthkey())) {
            newToken = new RemoteDeviceAuthenticationToken(remoteDevice, AuthorityUtils.createAuthorityList(Role.ROLE_DEVICE_UNAUTHORIZED.name(), Role.ROLE_DEVICE_AUTHORIZED.name()));
            SecurityContextHolder.getContext().setAuthentication(newToken);
        } else {

            // Quick bind of a device without auth key, if the provider allows it
            if (device.getAuthkey() == null && device.getProvider().isAllowQuickDeviceBind()) {
                // Stores the presented key as the device's key, so later calls with the same key
                // match the first branch.
                device.setAuthkey(deviceAuthKey);
                deviceRepository.save(device);
                newToken = new RemoteDeviceAuthenticationToken(remoteDevice, AuthorityUtils.createAuthorityList(Role.ROLE_DEVICE_UNAUTHORIZED.name(), Role.ROLE_DEVICE_AUTHORIZED.name()));
            } else {
                // The key does not match and no quick bind applies, so only the unauthorized role
                // is granted.
                newToken = new RemoteDeviceAuthenticationToken(remoteDevice, AuthorityUtils.createAuthorityList(Role.ROLE_DEVICE_UNAUTHORIZED.name()));
            }
        }

        SecurityContextHolder.getContext().setAuthentication(newToken);
        return device;
    }

}
