/*
 * Publishes a CAS configuration cache refresh after each insert, dirty flush or delete of a
 * CasConfig, always with the same event type. The Spring-built instance is stored in a static
 * field once it is constructed.
 */
package ru.elrinex.middleware.repository.interceptor;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.UpdateCacheOnCasConfigChanged;
import ru.elrinex.middleware.model.CasConfig;

/**
 * Defines which properties of {@link CasConfig} model will raise
 * {@link ru.elrinex.middleware.event event}.
 *
 * The instance registered in {@code setInterceptor()} is reached through
 * {@code getInterceptor()}.
 */
@Component
public class CasConfigInterceptor extends BasicModelInterceptor<CasConfig> {
	private static final Logger logger = LogManager.getLogger();

	private static CasConfigInterceptor interceptor;

	private ApplicationEventPublisher eventPublisher;

	public CasConfigInterceptor() {}

	@Autowired
	public CasConfigInterceptor(ApplicationEventPublisher eventPublisher) {
		// Only this constructor sets the publisher. An instance made with the empty constructor
		// has none.
		this();
		this.eventPublisher = eventPublisher;
	}

	@PostConstruct
	public void setInterceptor() {
		// Each instance whose @PostConstruct runs overwrites the static field, so the last one
		// wins.
		interceptor = this;
	}

	static CasConfigInterceptor getInterceptor() {
		return interceptor;
	}

	public void onInsert (CasConfig entity) {
        super.onInsert(entity);
		eventPublisher.publishEvent(new UpdateCacheOnCasConfigChanged(entity));
	}

	public void onFlushDirty (CasConfig entity, Object[] currentState, Object[] previousState, String[] propertyNames) {
        super.onFlushDirty(entity, currentState, previousState, propertyNames);
		// The state arrays go only to the base hook, which just logs them. No comparison decides
		// whether to publish.
		eventPublisher.publishEvent(new UpdateCacheOnCasConfigChanged (entity));
	}

	public void onDelete (CasConfig entity) {
        super.onDelete(entity);
		// Delete refreshes through the same event as insert rather than through a separate
		// deletion event.
		eventPublisher.publishEvent(new UpdateCacheOnCasConfigChanged (entity));
	}
}
