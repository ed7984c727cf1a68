/*
 * Keeps tariff caches and device notifications in step with DeviceSubscription changes. Inserts
 * require a tariff, publish a tariff cache event, and schedule NotifyByDate events for the start
 * date and for a stop date shifted by DateProvider. Updates publish only for the fields that
 * changed. Deletes schedule a notification from DateProvider's current time instead of the
 * subscription's own dates. notifyDeviceOnDate is the single place where null dates are dropped.
 */
package ru.elrinex.middleware.repository.interceptor;

import java.util.Date;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.channel.UpdateCacheOnTarifChanged;
import ru.elrinex.middleware.event.device.NotifyByDate;
import ru.elrinex.middleware.event.device.NotifyOnline;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.util.DateProvider;

@Component
public class DeviceSubscriptionInterceptor extends BasicModelInterceptor<DeviceSubscription> {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Static handle to the Spring-built instance. It is null until setInterceptor has run.
     */
    private static DeviceSubscriptionInterceptor interceptor;
    private ApplicationEventPublisher eventPublisher;
    private DateProvider dateProvider;

    public DeviceSubscriptionInterceptor() {

    }

    @Autowired
    public DeviceSubscriptionInterceptor(ApplicationEventPublisher eventPublisher,
                                         DateProvider dateProvider) {
        this();
        this.eventPublisher = eventPublisher;
        this.dateProvider = dateProvider;
    }

    @Override
    @PostConstruct
    public void setInterceptor() {
        interceptor = this;
    }

    static DeviceSubscriptionInterceptor getInterceptor() {
        return interceptor;
    }

    @Override
    public void onInsert(DeviceSubscription entity) {
        super.onInsert(entity);

        // Checked after super.onInsert. A missing tariff throws and fails the insert before any
        // event is published.
        if (entity.getTarif() == null) {
            logger.error("No tariff specified for {}.", entity);
            throw new RuntimeException("No tariff specified for device subscription.");
        }

        eventPublisher.publishEvent(new UpdateCacheOnTarifChanged(entity));
        // Together with the next call, this gives at most two NotifyByDate events: none if start
        // and stop are both null, and one if only one of them is set.
        notifyDeviceOnDate(entity, entity.getStart());
        notifyOnStopDate(entity);
    }

    @Override
    public void onFlushDirty(DeviceSubscription entity,
                             Object[] currentState,
                             Object[] previousState,
                             String[] propertyNames) {

        super.onFlushDirty(entity, currentState, previousState, propertyNames);

        // Only a tariff change touches the tariff cache and sends NotifyOnline for the
        // subscription's device. Changing start or stop alone only schedules new dates.
        if (hasChanged(entity, currentState, previousState, propertyNames, "tarif")) {
            logger.debug("{} tariff was changed.", entity);
            eventPublisher.publishEvent(new UpdateCacheOnTarifChanged(entity));
            eventPublisher.publishEvent(new NotifyOnline(entity.getDevice()));
        }

        if (hasChanged(entity, currentState, previousState, propertyNames, "start")) {
            notifyDeviceOnDate(entity, entity.getStart());
        }
        // Start and stop are checked separately, so a flush that changes both publishes two
        // NotifyByDate events. Events already published for the earlier dates are not withdrawn
        // here.
        if (hasChanged(entity, currentState, previousState, propertyNames, "stop")) {
            notifyOnStopDate(entity);
        }
    }

    @Override
    public void onDelete(DeviceSubscription entity) {
        super.onDelete(entity);
        eventPublisher.publishEvent(new UpdateCacheOnTarifChanged(entity));
        // Uses DateProvider's now-plus-minute time and ignores the subscription's own start and
        // stop.
        notifyDeviceOnDate(entity, dateProvider.getNowPlusMinute());
    }

    /**
     * A null stop date means no stop-date event at all.
     */
    private void notifyOnStopDate(DeviceSubscription entity) {
        Date stopDate = entity.getStop();
        if (stopDate != null) {
            // notify a minute after the stop date
            notifyDeviceOnDate(entity, dateProvider.getDatetimePlusMinute(stopDate));
        }
    }

    /**
     * A null date publishes nothing. A non-null date is passed to NotifyByDate unchanged.
     */
    private void notifyDeviceOnDate(DeviceSubscription entity, Date date) {
        if (date != null) {
            eventPublisher.publishEvent(new NotifyByDate(entity, date));
        }
    }
}
