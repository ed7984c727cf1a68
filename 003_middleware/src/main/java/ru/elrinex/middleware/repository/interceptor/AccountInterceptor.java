/*
 * Turns changes to Account entities into application events. An insert refreshes the device cache
 * and records an audit entry. A dirty flush checks properties one at a time and publishes the
 * matching events. A delete detaches each device, notifies the CAS side and audits. Property
 * comparisons come from BasicModelInterceptor, and the six fields named in the no-argument
 * constructor form the set that triggers an online notification.
 */
package ru.elrinex.middleware.repository.interceptor;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.account.AccountAuditOnEnableChanged;
import ru.elrinex.middleware.event.allowedRps.AllowedRpsSettingsChanged;
import ru.elrinex.middleware.event.cas.CasEventFactory;
import ru.elrinex.middleware.event.device.DeviceDetachedFromAccount;
import ru.elrinex.middleware.event.device.NotifyOnline;
import ru.elrinex.middleware.event.device.UpdateCacheOnDeviceChanged;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.audit.AuditEvent;

/**
 * Defines which properties of {@link Account} model will raise
 * {@link ru.elrinex.middleware.event event}.
 *
 * The instance registered in {@code setInterceptor()} is reached through
 * {@code getInterceptor()}.
 */
@Component
public class AccountInterceptor extends BasicModelInterceptor<Account> {
	private static final Logger logger = LogManager.getLogger();

	private static AccountInterceptor interceptor;

	private ApplicationEventPublisher eventPublisher;
	private CasEventFactory casEventFactory;

	/**
	 * Fills the tracked-property list used by the no-argument hasChanged. The autowired
	 * constructor calls this first, so a Spring-built instance gets the same list.
	 */
	public AccountInterceptor() {
		eventProperties.add("contractInfo");
		eventProperties.add("deviceCountLimit");
		eventProperties.add("enabled");
		eventProperties.add("login");
		eventProperties.add("mainAddress");
		eventProperties.add("pinMd5");
	}

	@Autowired
	public AccountInterceptor(ApplicationEventPublisher eventPublisher, CasEventFactory casEventFactory) {
		this();
		this.eventPublisher = eventPublisher;
		this.casEventFactory = casEventFactory;
	}

	@PostConstruct
	public void setInterceptor() {
		interceptor = this;
	}

	static AccountInterceptor getInterceptor() {
		return interceptor;
	}

	public void onInsert (Account entity) {
        super.onInsert(entity);
		eventPublisher.publishEvent(new UpdateCacheOnDeviceChanged(entity));
		eventPublisher.publishEvent(new AccountAuditOnEnableChanged(entity, AuditEvent.INSERT));
	}

	/**
	 * Each check runs on its own, so one flush can publish several events. A provider change
	 * throws only after the earlier checks have already published theirs.
	 */
	public void onFlushDirty (Account entity, Object[] currentState, Object[] previousState, String[] propertyNames) {
        super.onFlushDirty(entity, currentState, previousState, propertyNames);
		// True when any of the six tracked properties differs, or when there is no previous state.
		if (hasChanged(entity, currentState, previousState, propertyNames)) {
			logger.debug("{} was changed substantially.", entity);
			eventPublisher.publishEvent(new NotifyOnline (entity));
		}

		if (hasChanged(entity, currentState, previousState, propertyNames, "enabled")) {
			logger.debug("Enabled property of {} has been changed.", entity);
			notifyUserChanged (entity);
			eventPublisher.publishEvent(new AccountAuditOnEnableChanged (entity, AuditEvent.UPDATE));
		}

		if (hasChanged(entity, currentState, previousState, propertyNames, "devices")) {
			logger.debug("List of devices for {} has been changed.", entity);
			notifyUserChanged (entity);
			eventPublisher.publishEvent(new UpdateCacheOnDeviceChanged (entity));
		}

		if (hasChanged(entity, currentState, previousState, propertyNames, "accountTags")) {
			logger.debug("{} has been changed related to some tags.", entity);
			eventPublisher.publishEvent(new NotifyOnline(entity));
		}

		// A changed provider is rejected with a RuntimeException thrown out of this hook.
		if (hasChanged(entity, currentState, previousState, propertyNames, "provider")) {
			logger.error("{} was changed incorrectly.", entity);
			throw new RuntimeException("Account cannot be changed in this way.");
		}

		if (hasChanged(entity, currentState, previousState, propertyNames, "deviceCountLimit")) {
			logger.debug("{} has been changed related to some tags.", entity);
			eventPublisher.publishEvent(new AllowedRpsSettingsChanged(entity));
		}
	}

	public void onDelete (Account entity) {
        super.onDelete(entity);
		// Every attached device gets its own detach event before the CAS notification and the
		// delete audit.
		entity.getDevices().forEach((device) ->
			eventPublisher.publishEvent(new DeviceDetachedFromAccount(device)));
		notifyUserChanged (entity);
		eventPublisher.publishEvent(new AccountAuditOnEnableChanged (entity, AuditEvent.DELETE));
	}

	/**
	 * The event object is built by CasEventFactory rather than here.
	 */
	private void notifyUserChanged (Account entity) {
		eventPublisher.publishEvent(casEventFactory.createOnEntityChanged(entity));
	}
}
