/*
 * Publishes CAS server cache events from the CasServer lifecycle hooks. Insert and every dirty
 * flush publish the changed-event, while delete publishes a separate deleted-event. The
 * Spring-built instance registers itself in a static field after construction.
 */
package ru.elrinex.middleware.repository.interceptor;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.cas.UpdateCacheOnCasServerChanged;
import ru.elrinex.middleware.event.cas.UpdateCacheOnCasServerDeleted;
import ru.elrinex.middleware.model.CasServer;

/**
 * Defines which properties of {@link CasServer} model will raise
 * {@link ru.elrinex.middleware.event event}.
 *
 * The instance registered in {@code setInterceptor()} is reached through
 * {@code getInterceptor()}.
 */
@Component
public class CasServerInterceptor extends BasicModelInterceptor<CasServer> {
	private static final Logger logger = LogManager.getLogger();

	private static CasServerInterceptor interceptor;

	private ApplicationEventPublisher eventPublisher;

	public CasServerInterceptor() {}

	@Autowired
	public CasServerInterceptor(ApplicationEventPublisher eventPublisher) {
		this();
		// Sets the publisher that every hook relies on. The chained empty constructor adds no
		// tracked properties.
		this.eventPublisher = eventPublisher;
	}

	@PostConstruct
	public void setInterceptor() {
		interceptor = this;
	}

	/**
	 * Package-private accessor. Returns null before setInterceptor has run.
	 */
	static CasServerInterceptor getInterceptor() {
		return interceptor;
	}

	public void onInsert (CasServer entity) {
        super.onInsert(entity);
		eventPublisher.publishEvent(new UpdateCacheOnCasServerChanged(entity));
	}

	public void onFlushDirty (CasServer entity, Object[] currentState, Object[] previousState, String[] propertyNames) {
        super.onFlushDirty(entity, currentState, previousState, propertyNames);
		// No property comparison gates this, so every dirty flush publishes.
		eventPublisher.publishEvent(new UpdateCacheOnCasServerChanged (entity));
	}

	public void onDelete (CasServer entity) {
        super.onDelete(entity);
		// Deletion publishes UpdateCacheOnCasServerDeleted instead of the changed-event used for
		// insert and update.
		eventPublisher.publishEvent(new UpdateCacheOnCasServerDeleted (entity));
	}
}
