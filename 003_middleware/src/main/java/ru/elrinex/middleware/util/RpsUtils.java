/*
 * Computes allowed requests-per-second limits from configuration by scaling a configured
 * per-device rate by a device count.
 */
package ru.elrinex.middleware.util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.command.Command;

@Component
public class RpsUtils {

    private final ConfigurationService configurationService;

    @Autowired
    public RpsUtils(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    /**
     * The device limit falls back from the account to its provider, then to the configured
     * default; for example, a limit of 5 and 2 RPS per device give 10.
     */
    public int getAllowedRPS(Account account) {
        Integer deviceCountLimit = account.getDeviceCountLimit();
        if (deviceCountLimit == null) {
            deviceCountLimit = account.getProvider().getDeviceCountPerAccountLimit();
        }
        if (deviceCountLimit == null) {
            deviceCountLimit = configurationService.getDefaultDeviceCountPerAccountLimit();
        }
        return deviceCountLimit * configurationService.getM3uMaxRPSPerDevice();
    }

    /**
     * The command argument is not read, so every command gets the same configured per-device rate.
     */
    public int getAllowedRPS(Command command) {
        return configurationService.getWsCommandRPSPerDevice();
    }
}
