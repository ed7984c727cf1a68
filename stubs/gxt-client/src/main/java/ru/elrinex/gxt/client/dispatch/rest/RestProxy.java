package ru.elrinex.gxt.client.dispatch.rest;

import com.google.gwt.core.client.Callback;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.data.shared.SortInfo;
import com.sencha.gxt.data.shared.loader.DataProxy;
import com.sencha.gxt.data.shared.loader.FilterConfig;
import com.sencha.gxt.data.shared.loader.FilterPagingLoadConfig;
import com.sencha.gxt.data.shared.loader.PagingLoadConfig;
import com.sencha.gxt.data.shared.loader.PagingLoadResult;
import com.sencha.gxt.data.shared.loader.PagingLoadResultBean;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.shared.data.loader.PagingListResponse;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;

/**
 * Stand-in for the maker's GXT helper library: loads a page of a CRUD resource's list. The sort is
 * sent as "field;ASC|DESC" and each filter as "field op value", where op is the server's operator:
 * a string filter is "like %value%", numeric and date comparisons (dates in epoch milliseconds) are
 * "&lt;", "&gt;" and "=", a list filter is one "in" filter a value.
 */
public class RestProxy<T, ID, R extends AbstractCrudResource<T, ID>>
        implements DataProxy<PagingLoadConfig, PagingLoadResult<T>> {

    protected final ResourceDelegate<R> resourceDelegate;

    public RestProxy(ResourceDelegate<R> resourceDelegate) {
        this.resourceDelegate = resourceDelegate;
    }

    @Override
    public void load(PagingLoadConfig loadConfig, Callback<PagingLoadResult<T>, Throwable> callback) {
        List<String> sort = new ArrayList<>();
        if (loadConfig.getSortInfo() != null) {
            for (SortInfo sortInfo : loadConfig.getSortInfo()) {
                if (sortInfo.getSortField() != null && sortInfo.getSortDir() != null) {
                    sort.add(sortInfo.getSortField() + ";" + sortInfo.getSortDir().name());
                }
            }
        }
        List<String> filter = new ArrayList<>();
        if (loadConfig instanceof FilterPagingLoadConfig && ((FilterPagingLoadConfig) loadConfig).getFilters() != null) {
            for (FilterConfig filterConfig : ((FilterPagingLoadConfig) loadConfig).getFilters()) {
                filter.addAll(encodeFilter(filterConfig));
            }
        }
        executeRequest(new RestCallback<PagingListResponse<T>>() {
            @Override
            public void onSuccess(PagingListResponse<T> result) {
                List<T> data = result.getData() == null ? new ArrayList<>() : result.getData();
                int total = (int) result.getTotalLength();
                int offset = (int) result.getOffset();
                callback.onSuccess(new PagingLoadResultBean<>(data, total, offset));
            }

            @Override
            public void onFailure(Throwable caught) {
                callback.onFailure(caught);
            }
        }, loadConfig, sort, filter);
    }

    /**
     * Sends the request; a proxy over another list call of the resource overrides it.
     */
    protected void executeRequest(RestCallback<PagingListResponse<T>> callback, PagingLoadConfig loadConfig,
            List<String> sort, List<String> filter) {
        resourceDelegate.withCallback(callback).list((long) loadConfig.getOffset(),
                loadConfig.getLimit() > 0 ? loadConfig.getLimit() : null, sort, filter);
    }

    static List<String> encodeFilter(FilterConfig config) {
        List<String> encoded = new ArrayList<>();
        if (config.getField() == null || config.getValue() == null) {
            return encoded;
        }
        String comparison = config.getComparison();
        String type = config.getType();
        String value = config.getValue();
        String op;
        if ("lt".equals(comparison) || "before".equals(comparison)) {
            op = "<";
        } else if ("gt".equals(comparison) || "after".equals(comparison)) {
            op = ">";
        } else if ("eq".equals(comparison) || "on".equals(comparison)) {
            op = "=";
        } else if (comparison != null && !comparison.isEmpty() && !"contains".equals(comparison)) {
            op = comparison;
        } else if ("list".equals(type)) {
            // one filter a value: the server joins the "in" filters of a field
            for (String item : value.split(",")) {
                encoded.add(config.getField() + " in " + item);
            }
            return encoded;
        } else if ("string".equals(type) || type == null) {
            op = "like";
            value = "%" + value + "%";
        } else {
            op = "=";
        }
        encoded.add(config.getField() + " " + op + " " + value);
        return encoded;
    }
}
