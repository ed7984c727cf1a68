/*
 * Publishes cache, online-notification and CAS events when Device entities are inserted, updated
 * or deleted. It also blocks updates that alter a device's unique id. The CAS event is built by
 * the injected CasEventFactory inside notifyUserChanged and sent through the same Spring
 * publisher. On update, the device cache event goes out first, then the method reacts to account,
 * authkey and deviceTags changes, and last it compares the old and new uniqueId values.
 */
package ru.elrinex.middleware.repository.interceptor;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.cas.CasEventFactory;
import ru.elrinex.middleware.event.device.DeviceAccountChanged;
import ru.elrinex.middleware.event.device.NotifyOnline;
import ru.elrinex.middleware.event.device.UpdateCacheOnDeviceChanged;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.util.UniqueIdConverter;

@Component
public class DeviceInterceptor extends BasicModelInterceptor<Device> {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Static handle to the Spring-built instance. It is null until setInterceptor has run.
     */
    private static DeviceInterceptor interceptor;
    private ApplicationEventPublisher eventPublisher;
    private CasEventFactory casEventFactory;

    public DeviceInterceptor() {

    }

    /**
     * Both collaborators are set only here. The no-argument constructor leaves them null.
     */
    @Autowired
    public DeviceInterceptor(ApplicationEventPublisher eventPublisher, CasEventFactory casEventFactory) {
        this();
        this.eventPublisher = eventPublisher;
        this.casEventFactory = casEventFactory;
    }

    @Override
    @PostConstruct
    public void setInterceptor() {
        interceptor = this;
    }

    static DeviceInterceptor getInterceptor() {
        return interceptor;
    }

    @Override
    public void onInsert(Device entity) {
        super.onInsert(entity);

        // This runs after super.onInsert, so whatever the caller put in wsConnected is replaced on
        // every insert.
        entity.setWsConnected(false); // default value equals false on insert
        eventPublisher.publishEvent(new UpdateCacheOnDeviceChanged(entity));
    }

    @Override
    public void onFlushDirty(Device entity,
                             Object[] currentState,
                             Object[] previousState,
                             String[] propertyNames) {

        super.onFlushDirty(entity, currentState, previousState, propertyNames);

        eventPublisher.publishEvent(new UpdateCacheOnDeviceChanged(entity));

        // go online after device account changing
        if (hasChanged(entity, currentState, previousState, propertyNames, "account")) {
            // An account change publishes three events: NotifyOnline, DeviceAccountChanged and the
            // CAS event. If authkey changed in the same flush, the next block sends a second CAS
            // event.
            logger.debug("{} account was changed.", entity);
            eventPublisher.publishEvent(new NotifyOnline(entity));
            eventPublisher.publishEvent(new DeviceAccountChanged(entity));
            notifyUserChanged(entity);
        }
        if (hasChanged(entity, currentState, previousState, propertyNames, "authkey")) {
            logger.debug("{} auth key was changed.", entity);
            notifyUserChanged(entity);
        }
        // A deviceTags change triggers only NotifyOnline. A flush that changes both account and
        // deviceTags therefore publishes NotifyOnline twice.
        if (hasChanged(entity, currentState, previousState, propertyNames, "deviceTags")) {
            logger.debug("{} tags have been changed related to some tags.", entity);
            eventPublisher.publishEvent(new NotifyOnline(entity));
        }

        // unable to change unique id from DB
        String uniqueIdName = "uniqueId";
        // Raw values may differ and still pass. Both sides go through UniqueIdConverter.convert,
        // and only differing converted strings are rejected.
        if (hasChanged(entity, currentState, previousState, propertyNames, uniqueIdName)) {

            Object previousUniqueId = getPropertyValue(uniqueIdName, previousState, propertyNames, entity.getClass());
            Object currentUniqueId = getPropertyValue(uniqueIdName, currentState, propertyNames, entity.getClass());

            // A null or non-String value on either side ends the method without the comparison.
            // This is the last block, so nothing else is skipped.
            if (previousUniqueId == null || !(previousUniqueId instanceof String)) {
                return;
            }
            if (currentUniqueId == null || !(currentUniqueId instanceof String)) {
                return;
            }

            String preUniqueId = UniqueIdConverter.convert((String)previousUniqueId);
            String actualUniqueId = UniqueIdConverter.convert((String)currentUniqueId);

            // Throwing here aborts the flush. The events above have already been published by this
            // point in the call.
            if (!preUniqueId.equals(actualUniqueId)) {
                logger.error("{} was changed incorrectly.", entity);
                throw new RuntimeException("Device cannot be changed in this way.");
            }
        }
    }

    /**
     * Deletion publishes the cache event, NotifyOnline and the CAS event, in that order.
     */
    @Override
    public void onDelete(Device entity) {
        super.onDelete(entity);
        eventPublisher.publishEvent(new UpdateCacheOnDeviceChanged(entity));
        eventPublisher.publishEvent(new NotifyOnline(entity));
        notifyUserChanged(entity);
    }

    /**
     * Shared by the account, authkey and delete paths. The factory, not this class, decides the
     * concrete event object.
     */
    private void notifyUserChanged(Device entity) {
        eventPublisher.publishEvent(
                casEventFactory.createOnEntityChanged(entity)
        );
    }
}
