package ru.elrinex.gxt.client.ui.form;

import com.google.gwt.text.shared.SafeHtmlRenderer;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.data.shared.LabelProvider;
import com.sencha.gxt.data.shared.ListStore;
import com.sencha.gxt.data.shared.ModelKeyProvider;
import com.sencha.gxt.data.shared.SortDir;
import com.sencha.gxt.data.shared.SortInfoBean;
import com.sencha.gxt.data.shared.loader.FilterConfig;
import com.sencha.gxt.data.shared.loader.FilterPagingLoadConfig;
import com.sencha.gxt.data.shared.loader.LoadResultListStoreBinding;
import com.sencha.gxt.data.shared.loader.PagingLoadConfig;
import com.sencha.gxt.widget.core.client.form.ComboBox;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.data.loader.RestPagingLoader;
import ru.elrinex.gxt.client.dispatch.rest.RestProxy;
import ru.elrinex.gxt.client.util.FilterConfigFactory;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;

/**
 * Stand-in for the maker's GXT helper library: a combo box over a CRUD resource's list. Typed text
 * filters the filter field ("like"), the list is sorted by the sort field, and added filter
 * configs narrow every load.
 */
public class RemoteComboBox<T, ID, R extends AbstractCrudResource<T, ID>> extends ComboBox<T> {

    public static final int PAGE_SIZE = 50;

    protected final ResourceDelegate<R> resourceDelegate;
    private final List<FilterConfig> filterConfigs = new ArrayList<>();
    private String filterField;
    private String sortField;
    private RestPagingLoader<T, ID, R> loader;

    public RemoteComboBox(ModelKeyProvider<T> keyProvider, LabelProvider<T> labelProvider, ResourceDelegate<R> resourceDelegate) {
        super(new ListStore<>(keyProvider), labelProvider);
        this.resourceDelegate = resourceDelegate;
        init();
    }

    public RemoteComboBox(ModelKeyProvider<T> keyProvider, LabelProvider<T> labelProvider, ResourceDelegate<R> resourceDelegate,
            SafeHtmlRenderer<T> renderer) {
        super(new ListStore<>(keyProvider), labelProvider, renderer);
        this.resourceDelegate = resourceDelegate;
        init();
    }

    private void init() {
        setPageSize(PAGE_SIZE);
        setMinChars(1);
        setQueryDelay(300);
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
        useLoader(createLoader());
        // A pick is the value at once: GXT sets it only when the field next loses the focus, and
        // a click in the list may have taken the focus already, so the editor would flush null.
        addSelectionHandler(event -> setValue(event.getSelectedItem(), true, false));
    }

    private void useLoader(RestPagingLoader<T, ID, R> newLoader) {
        this.loader = newLoader;
        newLoader.addLoadHandler(new LoadResultListStoreBinding<>(getStore()));
        newLoader.addBeforeLoadHandler(event -> {
            PagingLoadConfig config = event.getLoadConfig();
            if (sortField != null && (config.getSortInfo() == null || config.getSortInfo().isEmpty())) {
                List<SortInfoBean> sort = new ArrayList<>();
                sort.add(new SortInfoBean(sortField, SortDir.ASC));
                config.setSortInfo(sort);
            }
            if (config instanceof FilterPagingLoadConfig) {
                List<FilterConfig> filters = ((FilterPagingLoadConfig) config).getFilters();
                filters.addAll(filterConfigs);
                String query = getText();
                if (filterField != null && query != null && !query.trim().isEmpty() && !isSelectedText(query)) {
                    filters.add(FilterConfigFactory.createFilterConfig(filterField, "like", "%" + query.trim() + "%"));
                }
            }
        });
        setLoader(newLoader);
    }

    /**
     * The text shows the chosen value rather than a query.
     */
    private boolean isSelectedText(String text) {
        T current = getCurrentValue();
        return current != null && text.equals(getLabelProvider().getLabel(current));
    }

    protected RestPagingLoader<T, ID, R> createLoader() {
        return createLoader(new RestProxy<>(resourceDelegate));
    }

    protected RestPagingLoader<T, ID, R> createLoader(RestProxy<T, ID, R> proxy) {
        return new RestPagingLoader<>(proxy);
    }

    /**
     * Loads the list from another proxy from now on.
     */
    public void reloadData(RestProxy<T, ID, R> proxy) {
        useLoader(createLoader(proxy));
        loader.load();
    }

    @Override
    public RestPagingLoader<T, ID, R> getLoader() {
        return loader;
    }

    public void setFilterField(String filterField) {
        this.filterField = filterField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void addFilterConfig(FilterConfig filterConfig) {
        filterConfigs.add(filterConfig);
    }
}
