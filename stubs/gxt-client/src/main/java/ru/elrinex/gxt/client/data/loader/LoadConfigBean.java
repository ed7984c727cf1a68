package ru.elrinex.gxt.client.data.loader;

import com.sencha.gxt.data.shared.loader.FilterConfig;
import com.sencha.gxt.data.shared.loader.FilterPagingLoadConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's GXT helper library: a load config whose filter list can be added to.
 */
public class LoadConfigBean extends FilterPagingLoadConfigBean implements LoadConfig {

    private List<FilterConfig> filters = new ArrayList<>();

    @Override
    public List<FilterConfig> getFilters() {
        return filters;
    }

    @Override
    public void setFilters(List<FilterConfig> filters) {
        this.filters = filters == null ? new ArrayList<>() : new ArrayList<>(filters);
    }
}
