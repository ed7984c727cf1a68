/*
 * Interceptor that sees REST actions, writes each action's path to the GWT development log and
 * passes the action on unchanged.
 */
package ru.elrinex.middleware.adm.client.rest;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.gwtplatform.dispatch.client.interceptor.ExecuteCommand;
import com.gwtplatform.dispatch.rest.client.interceptor.AbstractRestInterceptor;
import com.gwtplatform.dispatch.rest.client.interceptor.InterceptorContext;
import com.gwtplatform.dispatch.rest.shared.RestAction;
import com.gwtplatform.dispatch.shared.DispatchRequest;

public class RestInterceptor extends AbstractRestInterceptor {
	public RestInterceptor() {
		// Path / with transcendent set matches / and every path below it, and anyHttpMethod covers
		// all verbs, so actions on any path with any verb are matched.
		super(new InterceptorContext.Builder()
				.path("/")
				.anyHttpMethod(true)
				.transcendent(true)
				.build());
	}

	@Override
	public DispatchRequest execute(RestAction action, AsyncCallback<Object> resultCallback, ExecuteCommand<RestAction, Object> delegate) {
		GWT.log("RestInterceptor: exec " + action.getPath());
		return delegate.execute(action, resultCallback);
	}
}
