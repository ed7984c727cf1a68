/*
 * Publishes a ProviderNetworkChanged event for every insert, dirty flush and delete of a
 * ProviderNetwork, each time after the inherited handler has run with the same arguments. No
 * property is inspected, so any flushed change, whatever field it touches, yields the same event.
 */
package ru.elrinex.middleware.repository.interceptor;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.event.provider.ProviderNetworkChanged;
import ru.elrinex.middleware.model.ProviderNetwork;

@Component
public class ProviderNetworkInterceptor extends BasicModelInterceptor<ProviderNetwork> {

	private static final Logger logger = LogManager.getLogger();

	/**
	 * Set to the managed bean in setInterceptor and read through getInterceptor; null until that
	 * PostConstruct step has run.
	 */
	private static ProviderNetworkInterceptor interceptor;

	/**
	 * Event publisher which handles notifications.
	 */
	private ApplicationEventPublisher eventPublisher;

	public ProviderNetworkInterceptor() {
	}

	/**
	 * The publisher must come from this constructor; an instance made by the no-argument
	 * constructor keeps it null and would fail on its first callback.
	 */
	@Autowired
	public ProviderNetworkInterceptor(ApplicationEventPublisher eventPublisher) {
		this();
		this.eventPublisher = eventPublisher;
	}

	@PostConstruct
	@Override
	public void setInterceptor() {
		interceptor = this;
	}

	static ProviderNetworkInterceptor getInterceptor() {
		return interceptor;
	}

	@Override
	public void onInsert(ProviderNetwork entity) {
		super.onInsert(entity);
		eventPublisher.publishEvent(new ProviderNetworkChanged(entity));
	}

	@Override
	public void onFlushDirty(ProviderNetwork entity,
	                         Object[] currentState,
	                         Object[] previousState,
	                         String[] propertyNames) {
		super.onFlushDirty(entity, currentState, previousState, propertyNames);
		eventPublisher.publishEvent(new ProviderNetworkChanged(entity));
	}

	@Override
	public void onDelete(ProviderNetwork entity) {
		super.onDelete(entity);
		eventPublisher.publishEvent(new ProviderNetworkChanged(entity));
	}

}
