/*
 * String constants naming four command recipient kinds: devices, accounts, providers and device
 * types.
 */
package ru.elrinex.middleware.model.command;

public interface CommandRecipientTypes {
    String DEVICES_RECIPIENT_TYPE = "devices";
    String ACCOUNTS_RECIPIENT_TYPE = "accounts";
    String PROVIDERS_RECIPIENT_TYPE = "providers";
    String DEVICE_TYPE_RECIPIENT_TYPE = "deviceTypes";
}
