/*
 * Turns AccountSubscription changes into events. Tariff changes refresh the tariff cache, and
 * start and stop dates schedule date-based notifications for the account. Stop dates and deletions
 * get their notification time from DateProvider rather than from the entity as it stands.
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
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.util.DateProvider;

/**
 * Defines which properties of {@link AccountSubscription} model will raise
 * {@link ru.elrinex.middleware.event event}.
 *
 * The instance registered in {@code setInterceptor()} is reached through
 * {@code getInterceptor()}.
 */
@Component
public class AccountSubscriptionInterceptor extends BasicModelInterceptor<AccountSubscription> {
	private static final Logger logger = LogManager.getLogger();

	private static AccountSubscriptionInterceptor interceptor;

	private ApplicationEventPublisher eventPublisher;
	private DateProvider dateProvider;

	public AccountSubscriptionInterceptor(){}

	@Autowired
	public AccountSubscriptionInterceptor(ApplicationEventPublisher eventPublisher, DateProvider dateProvider){
		// Chains to the empty constructor. The publisher and DateProvider are set only here, and
		// every event-publishing hook needs both.
		this();
		this.eventPublisher = eventPublisher;
		this.dateProvider = dateProvider;
	}

	@PostConstruct
	public void setInterceptor() {
		interceptor = this;
	}

	static AccountSubscriptionInterceptor getInterceptor() {
		return interceptor;
	}

	public void onInsert (AccountSubscription entity) {
        super.onInsert(entity);
		// A missing tariff is rejected before any event is published. The base hook has already
		// logged the insert.
		if (entity.getTarif() == null) {
			logger.error("No tariff specified for {}.", entity);
			throw new RuntimeException("No tariff specified for account subscription.");
		}

		eventPublisher.publishEvent(new UpdateCacheOnTarifChanged (entity));

		// A null start date schedules nothing.
		notifyAccountOnDate(entity, entity.getStart());
		notifyOnStopDate(entity);
	}

	public void onFlushDirty (AccountSubscription entity, Object[] currentState, Object[] previousState, String[] propertyNames) {
        super.onFlushDirty(entity, currentState, previousState, propertyNames);
		if (hasChanged(entity, currentState, previousState, propertyNames, "tarif")) {
			logger.debug("{} tariff was changed.", entity);
			eventPublisher.publishEvent(new UpdateCacheOnTarifChanged(entity));
			// Besides the cache refresh, the owning account is notified at once.
			eventPublisher.publishEvent(new NotifyOnline(entity.getAccount()));
		}

		// Start and stop are checked separately, so changing both schedules two notifications.
		if (hasChanged(entity, currentState, previousState, propertyNames, "start"))
			notifyAccountOnDate(entity, entity.getStart());

		if (hasChanged(entity, currentState, previousState, propertyNames, "stop"))
			notifyOnStopDate(entity);
	}

	public void onDelete (AccountSubscription entity) {
        super.onDelete(entity);
		eventPublisher.publishEvent(new UpdateCacheOnTarifChanged (entity));
		// The deleted subscription's own dates are ignored, and a single notification is scheduled
		// at the time DateProvider returns.
		notifyAccountOnDate(entity, dateProvider.getNowPlusMinute());
	}

	/**
	 * The stop date is shifted through getDatetimePlusMinute before scheduling. A null stop
	 * schedules nothing.
	 */
	private void notifyOnStopDate (AccountSubscription entity) {
		Date stopDate = entity.getStop();
		if (stopDate != null) {
			stopDate = dateProvider.getDatetimePlusMinute (stopDate);
			notifyAccountOnDate(entity, stopDate);
		}
	}
	/**
	 * Every NotifyByDate in this class goes through here, and a null date is skipped without an
	 * event.
	 */
	private void notifyAccountOnDate (AccountSubscription entity, Date date) {
		if (date != null) {
			eventPublisher.publishEvent(new NotifyByDate(entity, date));
		}
	}
}
