package ru.elrinex.gxt.client.widget.grid;

import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.gwtplatform.mvp.client.ViewImpl;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.SortDir;
import com.sencha.gxt.data.shared.SortInfoBean;
import com.sencha.gxt.data.shared.loader.FilterPagingLoadConfig;
import com.sencha.gxt.data.shared.loader.PagingLoadConfig;
import com.sencha.gxt.data.shared.loader.PagingLoadResult;
import com.sencha.gxt.data.shared.loader.PagingLoader;
import com.sencha.gxt.dnd.core.client.DND;
import com.sencha.gxt.dnd.core.client.GridDragSource;
import com.sencha.gxt.dnd.core.client.GridDropTarget;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.container.VerticalLayoutContainer;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.toolbar.FillToolItem;
import com.sencha.gxt.widget.core.client.toolbar.PagingToolBar;
import com.sencha.gxt.widget.core.client.toolbar.ToolBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.elrinex.gxt.client.data.loader.RestPagingLoader;
import ru.elrinex.gxt.client.messages.GMessages;
import ru.elrinex.gxt.client.resources.icon.IconResources;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.gxt.client.ui.grid.menu.GridContextMenu;
import ru.elrinex.gxt.client.util.FilterConfigFactory;

/**
 * Stand-in for the maker's GXT helper library: the view of an entity grid: a tool bar (add,
 * delete, quick search), the grid with its context menu, and a paging bar. Given an order field,
 * rows can be dragged into a new order, which is saved through saveOrderedList.
 */
public abstract class AbstractGridView<T, ID, G extends ImprovedGrid<T>> extends ViewImpl {

    /**
     * The filter key the server reads as a quick search over the entity's searchable fields.
     */
    public static final String QUICK_SEARCH_FILTER = "_quick_search_filter_";

    /**
     * What the grid's buttons ask the presenter to do.
     */
    interface GridActions<T> {
        void onAdd();

        void onDelete(List<T> selected);

        void onEdit(T entity);

        void onRefresh();
    }

    protected final IconResources iconResources = GWT.create(IconResources.class);
    protected final ToolBar topToolBar = new ToolBar();
    protected final TextButton addButton = new TextButton();
    protected final TextButton deleteButton = new TextButton();
    protected final TextField quickSearchField = new TextField();

    final G improvedGrid;
    private final ValueProvider<T, Integer> orderField;
    private final GridContextMenu gridContextMenu = new GridContextMenu();
    private final PagingToolBar pagingToolBar = new PagingToolBar(RestPagingLoader.DEFAULT_PAGE_SIZE);
    private GMessages messages = GWT.create(GMessages.class);
    private GridActions<T> gridActions;
    private boolean defaultOrderEnabled = true;
    private PagingLoader<PagingLoadConfig, PagingLoadResult<T>> loader;

    protected AbstractGridView(G grid) {
        this(grid, null);
    }

    protected AbstractGridView(G grid, ValueProvider<T, Integer> orderField) {
        this.improvedGrid = grid;
        this.orderField = orderField;

        addButton.setIcon(iconResources.add());
        deleteButton.setIcon(iconResources.remove());
        applyMessages();
        addButton.addSelectHandler(event -> {
            if (gridActions != null) {
                gridActions.onAdd();
            }
        });
        deleteButton.addSelectHandler(event -> {
            List<T> selected = grid.getSelectionModel().getSelectedItems();
            if (gridActions != null && !selected.isEmpty()) {
                gridActions.onDelete(new ArrayList<>(selected));
            }
        });
        Timer searchTimer = new Timer() {
            @Override
            public void run() {
                if (loader != null) {
                    loader.load(0, loader.getLimit());
                }
            }
        };
        quickSearchField.addKeyUpHandler(event -> searchTimer.schedule(400));
        topToolBar.add(addButton);
        topToolBar.add(deleteButton);
        topToolBar.add(new FillToolItem());
        topToolBar.add(quickSearchField);

        grid.setContextMenu(gridContextMenu);
        grid.addRowDoubleClickHandler(event -> {
            T entity = grid.getStore().get(event.getRowIndex());
            if (gridActions != null && entity != null) {
                gridActions.onEdit(entity);
            }
        });
        if (orderField != null) {
            new GridDragSource<>(grid);
            GridDropTarget<T> dropTarget = new GridDropTarget<>(grid);
            dropTarget.setAllowSelfAsSource(true);
            dropTarget.setFeedback(DND.Feedback.INSERT);
            dropTarget.addDropHandler(event -> saveNewOrder());
        }

        VerticalLayoutContainer container = new VerticalLayoutContainer();
        container.add(topToolBar, new VerticalLayoutContainer.VerticalLayoutData(1, -1));
        container.add(grid, new VerticalLayoutContainer.VerticalLayoutData(1, 1));
        container.add(pagingToolBar, new VerticalLayoutContainer.VerticalLayoutData(1, -1));
        initWidget(container);
    }

    private void applyMessages() {
        addButton.setText(messages.gridAdd());
        deleteButton.setText(messages.gridDelete());
        quickSearchField.setEmptyText(messages.quickSearch());
    }

    /**
     * The rows keep the set of order values they had, handed out again in their new order, and the
     * list is saved.
     */
    private void saveNewOrder() {
        List<T> rows = improvedGrid.getStore().getAll();
        List<Integer> values = new ArrayList<>();
        for (T row : rows) {
            Integer value = orderField.getValue(row);
            if (value != null) {
                values.add(value);
            }
        }
        Collections.sort(values);
        int next = values.isEmpty() ? 1 : values.get(0);
        for (int i = 0; i < rows.size(); i++) {
            int value = i < values.size() ? values.get(i) : next;
            next = value + 1;
            orderField.setValue(rows.get(i), value);
        }
        saveOrderedList(new AsyncCallback<Object>() {
            @Override
            public void onFailure(Throwable caught) {
                reload();
            }

            @Override
            public void onSuccess(Object result) {
                reload();
            }
        }, new ArrayList<>(rows));
    }

    private void reload() {
        if (loader != null) {
            loader.load();
        }
    }

    /**
     * Saves the list in its new order; the drag-and-drop views send it to their resource.
     */
    @SuppressWarnings("rawtypes")
    protected void saveOrderedList(AsyncCallback callback, List<T> entityList) {
        callback.onSuccess(null);
    }

    void setGridActions(GridActions<T> gridActions) {
        this.gridActions = gridActions;
    }

    void bindLoader(PagingLoader<PagingLoadConfig, PagingLoadResult<T>> loader) {
        this.loader = loader;
        improvedGrid.setLoader(loader);
        pagingToolBar.bind(loader);
        loader.addBeforeLoadHandler(event -> {
            PagingLoadConfig config = event.getLoadConfig();
            if (defaultOrderEnabled && orderField != null
                    && (config.getSortInfo() == null || config.getSortInfo().isEmpty())) {
                List<SortInfoBean> sort = new ArrayList<>();
                sort.add(new SortInfoBean(orderField.getPath(), SortDir.ASC));
                config.setSortInfo(sort);
            }
            String search = quickSearchField.getCurrentValue();
            if (search != null && !search.trim().isEmpty() && config instanceof FilterPagingLoadConfig) {
                ((FilterPagingLoadConfig) config).getFilters().add(
                        FilterConfigFactory.createFilterConfig(QUICK_SEARCH_FILTER, "like", search.trim()));
            }
        });
    }

    public GridContextMenu getGridContextMenu() {
        return gridContextMenu;
    }

    public void setMessages(GMessages messages) {
        this.messages = messages;
        applyMessages();
    }

    GMessages getMessages() {
        return messages;
    }

    /**
     * With default order on, a load with no sort of its own is sorted by the order field.
     */
    public void setDefaultOrderEnabled(boolean defaultOrderEnabled) {
        this.defaultOrderEnabled = defaultOrderEnabled;
    }
}
