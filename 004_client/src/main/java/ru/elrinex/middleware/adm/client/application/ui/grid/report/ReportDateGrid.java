/*
 * Shows the report dates of one right holder or provider as a single-column grid, each date
 * rendered as a link that opens the report download in a new browser tab. The constructor creates
 * the row store and subscribes to refresh events on the event bus. Each event clears the store and
 * requests that entity's report items, and the shared callback appends the answer to the same
 * store. The grid that displays the store is built lazily on the first asWidget call, so data can
 * arrive before or after the widget exists.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.report;

import com.google.gwt.cell.client.AbstractCell;
import com.google.gwt.cell.client.Cell;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Anchor;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.ListStore;
import com.sencha.gxt.data.shared.ModelKeyProvider;
import com.sencha.gxt.widget.core.client.container.SimpleContainer;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.ColumnModel;
import com.sencha.gxt.widget.core.client.grid.Grid;
import com.sencha.gxt.widget.core.client.grid.GridView;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.event.ReportDateRefreshEvent;
import ru.elrinex.middleware.adm.client.rest.RestParams;
import ru.elrinex.middleware.api.admin.resource.report.ReportResource;
import ru.elrinex.middleware.model.report.ReportClientItem;

/**
 * Отчёты пользователя по дате
 */
public class ReportDateGrid implements IsWidget
{
    /**
     * Stays null until the first asWidget call builds it, then the same container is returned
     * every time.
     */
    private SimpleContainer panel;
    private final AdmMessages admMessages;
    private final RestParams restParams;
    private final ListStore<ReportClientItem> listStore;
    private final ResourceDelegate<ReportResource> reportResourceResourceDelegate;
    /**
     * One callback instance serves every request and writes straight into listStore.
     */
    private final ReportClientItemCallback reportClientItemCallback = new ReportClientItemCallback();

    @Inject
    public ReportDateGrid(AdmMessages admMessages,
                         RestParams restParams,
                         EventBus eventBus,
                         ResourceDelegate<ReportResource> reportResourceResourceDelegate)
    {
        this.admMessages = admMessages;
        this.restParams = restParams;
        this.reportResourceResourceDelegate = reportResourceResourceDelegate;
        // Rows are keyed by the item id turned to text, so id 15 gets the key "15".
        this.listStore = new ListStore<>(new ModelKeyProvider<ReportClientItem>()
        {
            @Override
            public String getKey(ReportClientItem item)
            {
                return String.valueOf(item.getId());
            }
        });
        // Every ReportDateRefreshEvent on the bus calls loadData, even if asWidget has not yet
        // built the grid.
        eventBus.addHandler(ReportDateRefreshEvent.TYPE, this::loadData);
    }

    /**
     * Загрузить отчёты по правообладателю или провайдеру
     * @param reportDateRefreshEvent событие обновления отчётов
     */
    private void loadData(ReportDateRefreshEvent reportDateRefreshEvent)
    {
        // The callback only appends, so the rows of the previously shown entity must be dropped
        // before the new request.
        listStore.clear();
        // The event flag picks the endpoint: true asks for right-holder reports, false for
        // provider reports, both with the event's entity id.
        if(reportDateRefreshEvent.isRightHolder())
            reportResourceResourceDelegate.withCallback(reportClientItemCallback).dateAccountByRightHolder(reportDateRefreshEvent.getEntityId());
        else
            reportResourceResourceDelegate.withCallback(reportClientItemCallback).dateAccountByProvider(reportDateRefreshEvent.getEntityId());
    }

    @Override
    public Widget asWidget()
    {
        // The panel is built once, on first use.
        if(panel == null)
        {
            panel = new SimpleContainer();

            // The value provider passes the whole item through, so the cell can read both the date
            // and the download URL; 200 is only the starting width.
            ColumnConfig<ReportClientItem, ReportClientItem> createDateColumnConfig = new ColumnConfig<>(
                    new ReportClientItemValueProvider(), 200, admMessages.reportAccountTimestampAtColumn());
            createDateColumnConfig.setCell(new AbstractCell<ReportClientItem>()
            {
                @Override
                public void render(Cell.Context context, ReportClientItem reportItem, SafeHtmlBuilder sb)
                {
                    Anchor anchor = new Anchor();
                    // The link is the REST base path from RestParams followed by the item's own
                    // download URL.
                    anchor.setHref(restParams.getPath() + reportItem.getReportDownloadUrl());
                    anchor.setText(reportItem.getDate());
                    anchor.setTarget("_blank");
                    anchor.setTitle(reportItem.getDate());
                    // The Anchor is never attached; it only produces markup, and its element's
                    // HTML string is appended to the cell output unescaped.
                    sb.appendHtmlConstant(anchor.getElement().getString());
                }
            });

            List<ColumnConfig<ReportClientItem, ?>> columns = new ArrayList<>();
            columns.add(createDateColumnConfig);
            ColumnModel<ReportClientItem> columnModel = new ColumnModel<>(columns);
            GridView<ReportClientItem> gridView = new GridView<>();
            // With autoFill the only column stretches to the full grid width.
            gridView.setAutoFill(true);
            Grid<ReportClientItem> dataGrid = new Grid<>(listStore, columnModel, gridView);
            panel.add(dataGrid);
        }
        return panel;
    }

    class ReportClientItemCallback implements AsyncCallback<List<ReportClientItem>>
    {
        @Override
        public void onFailure(Throwable caught){}

        @Override
        public void onSuccess(List<ReportClientItem> reportClientItems)
        {
            // Rows are added after whatever the store already holds.
            listStore.addAll(reportClientItems);
        }
    }

    /**
     * Passes the row object itself as the column value, so a custom cell can render several fields
     * of one item.
     */
    class ReportClientItemValueProvider implements ValueProvider<ReportClientItem, ReportClientItem>
    {
        @Override
        public ReportClientItem getValue(ReportClientItem object)
        {
            return object;
        }

        @Override
        public void setValue(ReportClientItem object, ReportClientItem value){}

        @Override
        public String getPath()
        {
            // There is no property path behind this column, so null is returned.
            return null;
        }
    }
}
