/*
 * Exposes admin REST endpoints for accounts on top of the generic CRUD base class. It adds a
 * lookup of the per-account device limit as a string, and a save that also stores an MD5 hex
 * digest of a PIN. Before the base class persists an edited account, preSave reconciles the
 * incoming device list with the stored one. It keeps stored auth keys the client left out, keeps
 * the stored subscriptions when the counts differ, and has DeviceManagementService clean the
 * credentials of devices dropped from the account.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.dto.AccountDto;
import ru.elrinex.middleware.api.admin.resource.AccountResource;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.repository.AccountRepository;
import ru.elrinex.middleware.services.device.DeviceManagementService;

@RestController
@RequestMapping("/admin/rest/account")
@JsonViewCrudInfo(
        detailedClass = Account.FullView.class
)
public class AccountController
        extends AbstractCrudController<Account, Integer, AccountRepository>
        implements AccountResource {
    
    private static final Logger logger = LogManager.getLogger();
    
    /**
     * Anchored pattern: the whole string must be four or more digits with no upper bound. For
     * example "1234" and "000001" match, while "123" and "12a4" do not.
     */
    private final Pattern PIN_CODE_PATTERN = Pattern.compile("^[0-9]{4,}$");
    
    private final DeviceManagementService deviceManagementService;
    
    @Autowired
    public AccountController(AccountRepository repository, DeviceManagementService deviceManagementService) {
        super(repository);
        this.deviceManagementService = deviceManagementService;
    }
    
    @RequestMapping(
            path = "/{id}/defaultDeviceAccountLimit",
            method = RequestMethod.GET
    )
    public String getDefaultDeviceCountPerAccountLimit(@PathVariable("id") Integer id) {
        // An unknown id yields an empty string instead of an error.
        Account account = super.get(id);
        if (account != null) {
            return account.stringifyDeviceCountPerAccountLimit();
        } else {
            return "";
        }
    }
    
    @SerializationAs(SerializationAs.SerializationMode.DETAILED)
    @RequestMapping(
            path = "/password",
            method = RequestMethod.POST
    )
    public Account saveWithPin(@RequestBody AccountDto passwordDto) {
        // The account is saved first through the base save, which runs preSave. The PIN is handled
        // only afterwards and needs a second save.
        Account account = super.save(passwordDto.getAccount());

        if (account == null) {
            return null;
        }
        
        String newPin = passwordDto.getPassword();
        // A null password means only the account fields change, and the stored PIN digest is left
        // as it was.
        if (newPin == null) {
            return account;
        }
        Matcher m = PIN_CODE_PATTERN.matcher(newPin);

        // PIN-код сохраняется, только если он состоит не менее чем из четырёх цифр.
        if (m.matches()) {
            account.setPinMd5(DigestUtils.md5Hex(newPin));
            // The second save persists the digest. Its result replaces the local reference, so the
            // caller gets the stored instance.
            account = repository.save(account);
        }

        // A PIN that fails the pattern is dropped silently, and the account saved above is still
        // returned.
        return account;
    }
    
    @Override
    protected void preSave(Account entity, Account existingEntity) {
        List<Device> updatedDevices = entity.getDevices();
        List<Device> existingDevices = existingEntity.getDevices();
        
        for (Device updatedDevice : updatedDevices) {
            // Devices are matched by Device.equals. A device with no stored counterpart is logged
            // and kept exactly as sent.
            Device existingDevice = getEntityFromList(updatedDevice, existingDevices);
            if (existingDevice != null) {
                String existingDeviceAuthKey = existingDevice.getAuthkey();
                String updatedDeviceAuthKey = updatedDevice.getAuthkey();
                
                // A null auth key in the request means "unchanged", so the stored key is copied
                // over. A non-null key sent by the client overwrites it.
                if (updatedDeviceAuthKey == null && existingDeviceAuthKey != null) {
                    updatedDevice.setAuthkey(existingDeviceAuthKey);
                }
                
                List<DeviceSubscription> existingDeviceSubscriptions = existingDevice.getDeviceSubscriptions();
                List<DeviceSubscription> updatedDeviceSubscriptions = updatedDevice.getDeviceSubscriptions();
                
                // The stored subscriptions win only when they are non-empty and the incoming list
                // has a different size. For example, stored 3 and incoming 2 keeps the stored 3.
                // Equal sizes keep the incoming list, and a null incoming list stays null.
                if (existingDeviceSubscriptions != null && !existingDeviceSubscriptions.isEmpty()
                    && updatedDeviceSubscriptions != null && existingDeviceSubscriptions.size() != updatedDeviceSubscriptions.size()) {
                    updatedDevice.setDeviceSubscriptions(existingDeviceSubscriptions);
                }
            }
        }
        
        // Any stored device absent from the incoming list (by equals) has its credentials cleaned
        // before the account is saved.
        for (Device existingDevice : existingDevices) {
            if (!updatedDevices.contains(existingDevice))
                deviceManagementService.cleanDeviceCredentials(existingDevice);
        }
        
        entity.setDevices(updatedDevices);
    }
    
    /**
     * Linear scan that returns the list element equal to the first argument, or null after a
     * warning. The first argument is the device looked for and the second is the list searched.
     */
    private Device getEntityFromList(Device existingDevice, List<Device> updatedDevices) {
        for (Device updatedDevice : updatedDevices) {
            if (updatedDevice.equals(existingDevice)) {
                return updatedDevice;
            }
        }
        logger.warn("Not found {} in {}", existingDevice, updatedDevices);
        return null;
    }
}
