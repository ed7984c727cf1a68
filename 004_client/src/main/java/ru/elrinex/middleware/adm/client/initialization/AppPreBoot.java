/*
 * Installs a global handler for uncaught exceptions before the app boots, and writes them to the
 * GWT development log.
 */
package ru.elrinex.middleware.adm.client.initialization;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.UmbrellaException;
import com.gwtplatform.mvp.client.PreBootstrapper;

public class AppPreBoot implements PreBootstrapper {

    @Override
    public void onPreBootstrap() {
    	GWT.setUncaughtExceptionHandler(
				new GWT.UncaughtExceptionHandler() {
					@Override
					public void onUncaughtException(Throwable e) {
						// unwrap logs any cause it extracts, so e is logged here only when nothing
						// was unwrapped. An UmbrellaException with two or more causes comes back
						// unchanged and is logged whole.
						if (unwrap(e) == e) {
							GWT.log("Uncaught exception escaped", e);
						}
					}

					Throwable unwrap(Throwable e) {
						if (e instanceof UmbrellaException) {
							UmbrellaException ue = (UmbrellaException) e;
							if (ue.getCauses().size() == 1) {
								Throwable exception = unwrap(ue.getCauses().iterator().next());
								GWT.log("Uncaught exception escaped", exception);
								return exception;
							}
						}
						return e;
					}

		});
    	
    }
}
