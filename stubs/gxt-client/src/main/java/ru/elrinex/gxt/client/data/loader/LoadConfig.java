package ru.elrinex.gxt.client.data.loader;

import com.sencha.gxt.data.shared.loader.FilterPagingLoadConfig;

/**
 * Stand-in for the maker's GXT helper library: the paging, sorting and filtering config of a load
 * from a REST resource.
 */
public interface LoadConfig extends FilterPagingLoadConfig {
}
