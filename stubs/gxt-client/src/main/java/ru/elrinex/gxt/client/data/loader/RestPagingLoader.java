package ru.elrinex.gxt.client.data.loader;

import com.sencha.gxt.data.shared.SortInfo;
import com.sencha.gxt.data.shared.loader.FilterConfig;
import com.sencha.gxt.data.shared.loader.PagingLoadConfig;
import com.sencha.gxt.data.shared.loader.PagingLoadResult;
import com.sencha.gxt.data.shared.loader.PagingLoader;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.dispatch.rest.RestProxy;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;

/**
 * Stand-in for the maker's GXT helper library: a remote-sorted paging loader over a REST resource.
 * The given config is the template of every load: its sort is the loader's initial sort and its
 * filters go into each load.
 */
public class RestPagingLoader<T, ID, R extends AbstractCrudResource<T, ID>>
        extends PagingLoader<PagingLoadConfig, PagingLoadResult<T>> {

    public static final int DEFAULT_PAGE_SIZE = 50;

    private final List<FilterConfig> templateFilters = new ArrayList<>();

    public RestPagingLoader(RestProxy<T, ID, R> proxy) {
        this(proxy, new LoadConfigBean());
    }

    public RestPagingLoader(RestProxy<T, ID, R> proxy, LoadConfig config) {
        super(proxy);
        setRemoteSort(true);
        setLimit(config.getLimit() > 0 ? config.getLimit() : DEFAULT_PAGE_SIZE);
        if (config.getSortInfo() != null) {
            for (SortInfo sortInfo : config.getSortInfo()) {
                addSortInfo(sortInfo);
            }
        }
        if (config.getFilters() != null) {
            templateFilters.addAll(config.getFilters());
        }
    }

    /**
     * A config that can't carry filters (a combo box's query) is copied into one that can.
     */
    @Override
    public boolean load(PagingLoadConfig loadConfig) {
        if (!(loadConfig instanceof LoadConfig)) {
            PagingLoadConfig config = newLoadConfig();
            config.setOffset(loadConfig.getOffset());
            config.setLimit(loadConfig.getLimit());
            config.setSortInfo(loadConfig.getSortInfo() == null || loadConfig.getSortInfo().isEmpty()
                    ? getSortInfo() : loadConfig.getSortInfo());
            loadConfig = config;
        }
        return super.load(loadConfig);
    }

    @Override
    protected PagingLoadConfig newLoadConfig() {
        LoadConfigBean config = new LoadConfigBean();
        config.getFilters().addAll(templateFilters);
        return config;
    }
}
