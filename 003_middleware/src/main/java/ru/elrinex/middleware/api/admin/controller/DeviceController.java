/*
 * Serves admin CRUD for devices under /admin/rest/device and customises save for two cases:
 * account changes, and devices that already exist with the same unique id. An update that moves a
 * device to another account deletes its subscriptions and clears its authkey. A creation whose
 * unique id matches an unassigned stored device attaches that stored device instead of creating a
 * new one. The controller also lists unattached unique ids from DeviceRepository.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.resource.DeviceResource;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.DeviceTag;
import ru.elrinex.middleware.repository.DeviceRepository;
import ru.elrinex.middleware.repository.DeviceSubscriptionRepository;

@RestController
@RequestMapping("/admin/rest/device")
@JsonViewCrudInfo(detailedClass = Device.FullView.class)
public class DeviceController
    extends AbstractCrudController<Device, Integer, DeviceRepository>
    implements DeviceResource {

  private static final Logger logger = LogManager.getLogger();

  private final DeviceSubscriptionRepository deviceSubscriptionRepository;

  @Autowired
  public DeviceController(DeviceRepository repository, DeviceSubscriptionRepository deviceSubscriptionRepository) {
    super(repository);
    this.deviceSubscriptionRepository = deviceSubscriptionRepository;
  }

  @Override
  @SerializationAs(SerializationAs.SerializationMode.DETAILED)
  public Device save(@RequestBody Device entity) {
    // A null body yields a null result without touching the repository.
    if (entity == null) {
      return null;
    }
    if (entity.getId() != null) {
      Optional<Device> currentDevice = repository.findById(repository.getId(entity));
      // A missing account on either side maps to -1 so the ids can be compared with equals; for
      // example, stored account 5 and no incoming account give 5 versus -1, which counts as a
      // change.
      Integer currentAccountId = currentDevice.isPresent() && (currentDevice.get().getAccount() != null) ? currentDevice.get().getAccount().getId() : -1;
      Integer newAccountId = entity.getAccount() != null ? entity.getAccount().getId() : -1;
      if (currentDevice.isPresent() && !currentAccountId.equals(newAccountId)) {
        //Смена аккаунта у устройства - все подписки удаляем.
        Device device = currentDevice.get();
        // Removes the stored device's subscriptions in one batch, then saves the stored device
        // with only the new account and a null authkey, so other field changes in the request are
        // not applied.
        deviceSubscriptionRepository.deleteInBatch(device.getDeviceSubscriptions());
        device.setAccount(entity.getAccount());
        device.setAuthkey(null);
        return repository.save(device);
      } else {
        //Аккаунт не поменялся - обычное поведение.
        return super.save(entity);
      }
    } else {
      String uniqueId = entity.getUniqueId();
      // A creation without a unique id skips the lookup and goes straight to the base save.
      if (StringUtils.isNotEmpty(uniqueId)) {
        //Если устройство с таким же UniqueID уже есть в базе,
        //присвоим текущее устройство персональной картты, к которой прикрепляем устройство
        Device existingDevice = repository.findByUniqueId(uniqueId);

        if (existingDevice != null) {
          Account currentDeviceAccount = existingDevice.getAccount();
          //если устройство существует и не привязано к аккаунту
          if (currentDeviceAccount == null) {
            // Adopts the stored unassigned device: it takes the incoming account, keeps its own
            // comment unless that is empty, and replaces its subscriptions and tags with the
            // incoming ones.
            existingDevice.setAccount(entity.getAccount());

            if (StringUtils.isEmpty(existingDevice.getComment())) {
              existingDevice.setComment(entity.getComment());
            }

            //Проапдейтить подписки.
            List<DeviceSubscription> updatedDeviceSubscriptions =  entity.getDeviceSubscriptions();
            for (DeviceSubscription updatedDeviceSubscription : updatedDeviceSubscriptions) {
              // Each incoming subscription is pointed at the stored device before saving, so none
              // refer to the unsaved incoming device.
              updatedDeviceSubscription.setDevice(existingDevice);
            }
            deviceSubscriptionRepository.saveAll(updatedDeviceSubscriptions);
            existingDevice.setDeviceSubscriptions(updatedDeviceSubscriptions);

            //Проапдейтить теги.
            List<DeviceTag> updatedDeviceTags =  entity.getDeviceTags();
            existingDevice.setDeviceTags(updatedDeviceTags);

            return repository.save(existingDevice);
          }
          // A stored device owned by a different account blocks creation; when equals reports the
          // same account, control falls through to the base save.
          if (!currentDeviceAccount.equals(entity.getAccount())) {
            throw new IllegalArgumentException(String.format("Device with %s has been already existed and assigned to %s", uniqueId, currentDeviceAccount));
          }
        }
      }
      return super.save(entity);
    }
  }

  @RequestMapping(path = "/unique_id/list", method = RequestMethod.GET)
  public List<String> getUnattachedUniqueIds() {
    return repository.findAllUnattachedUniqueIds();
  }
}
