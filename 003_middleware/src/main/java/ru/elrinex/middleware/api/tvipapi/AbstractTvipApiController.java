/*
 * Base for TVIP API controllers. It holds the configuration, device, account and mapping services
 * that subclasses share. Spring fills each protected field through an @Autowired setter, so
 * concrete controllers inherit these dependencies without declaring or passing them.
 */
package ru.elrinex.middleware.api.tvipapi;

import org.springframework.beans.factory.annotation.Autowired;

import ru.elrinex.middleware.api.tvipapi.controller.TvipApiController;
import ru.elrinex.middleware.api.tvipapi.mapper.CommonMapper;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.services.device.DeviceManagementService;
import ru.elrinex.middleware.services.device.RemoteDeviceService;

/**
 * Being abstract, this type is never a bean itself; only subclasses are instantiated, and they
 * receive these setters' injections.
 */
public abstract class AbstractTvipApiController implements TvipApiController {

    protected ConfigurationService configurationService;

    protected RemoteDeviceService remoteDeviceService;

    protected DeviceManagementService deviceManagementService;

    protected DeviceRepository deviceRepository;

    protected AccountRepository accountRepository;

    protected CommonMapper commonMapper;

    /**
     * Setter injection runs after construction, so every field in this class is still null inside
     * a subclass constructor. Use the fields only after Spring has finished wiring the bean.
     */
    @Autowired
    public void setCommonMapper(CommonMapper commonMapper) {
        this.commonMapper = commonMapper;
    }

    @Autowired
    public void setConfigurationService(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    @Autowired
    public void setRemoteDeviceService(RemoteDeviceService remoteDeviceService) {
        this.remoteDeviceService = remoteDeviceService;
    }

    @Autowired
    public void setDeviceManagementService(DeviceManagementService deviceManagementService) {
        this.deviceManagementService = deviceManagementService;
    }

    @Autowired
    public void setDeviceRepository(DeviceRepository deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    @Autowired
    public void setAccountRepository(AccountRepository accountRepository) {
        this.accountRepository = accountRepository;
    }

}
