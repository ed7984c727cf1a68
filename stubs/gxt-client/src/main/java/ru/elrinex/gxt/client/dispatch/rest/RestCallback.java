package ru.elrinex.gxt.client.dispatch.rest;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the maker's GXT helper library: a REST call's callback. A failure is logged unless
 * the caller handles it; the dispatch hooks tell the user.
 */
public abstract class RestCallback<T> implements AsyncCallback<T> {

    private static final Logger logger = Logger.getLogger(RestCallback.class.getName());

    @Override
    public void onFailure(Throwable caught) {
        logger.log(Level.WARNING, "REST call failed", caught);
    }
}
