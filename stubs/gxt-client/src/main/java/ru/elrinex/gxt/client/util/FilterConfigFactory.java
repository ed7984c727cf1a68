package ru.elrinex.gxt.client.util;

import com.sencha.gxt.data.shared.loader.FilterConfig;
import com.sencha.gxt.data.shared.loader.FilterConfigBean;

/**
 * Stand-in for the maker's GXT helper library: builds the filter configs that a load sends to the
 * server. The comparison is the server's operator ("=", "in", "like", "&lt;", "&gt;").
 */
public class FilterConfigFactory {

    public static FilterConfig createFilterConfig(String path, String value) {
        return createFilterConfig(path, "=", value);
    }

    public static FilterConfig createFilterConfig(String path, String comparison, String value) {
        return createFilterConfig(path, comparison, value, "string");
    }

    public static FilterConfig createFilterConfig(String path, String comparison, String value, String type) {
        FilterConfigBean config = new FilterConfigBean();
        config.setField(path);
        config.setComparison(comparison);
        config.setValue(value);
        config.setType(type);
        return config;
    }
}
