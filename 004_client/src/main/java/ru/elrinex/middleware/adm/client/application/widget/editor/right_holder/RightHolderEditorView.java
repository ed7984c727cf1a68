/*
 * Form view for editing a right holder. UiBinder builds the name, comment, report grid and tab
 * panel fields, and the GWT editor driver binds them to a RightHolder bean. When the view is
 * built, the report tab is detached. It is added back only if an asynchronous REST call reports
 * that accounting by right holder is enabled. Editing a saved right holder fires a
 * ReportDateRefreshEvent carrying that right holder on the shared event bus. The window heading
 * tells new entities apart from existing ones.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.right_holder;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.TabItemConfig;
import com.sencha.gxt.widget.core.client.TabPanel;
import com.sencha.gxt.widget.core.client.form.TextArea;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.event.ReportDateRefreshEvent;
import ru.elrinex.middleware.adm.client.application.ui.grid.report.ReportDateGrid;
import ru.elrinex.middleware.api.admin.resource.report.ReportResource;
import ru.elrinex.middleware.model.RightHolder;

public class RightHolderEditorView extends AbstractEditorView<RightHolder, Integer> {

    interface Driver extends SimpleBeanEditorDriver<RightHolder, RightHolderEditorView> {
    }

    interface Binder extends UiBinder<Widget, RightHolderEditorView> {
    }

    @UiField
    TextField rightholderName;

    @UiField
    TextArea rightholderComment;

    @UiField(provided = true)
    ReportDateGrid reportGrid;

    @UiField
    TabPanel tabPanel;

    private AdmMessages messages;

    private final EventBus eventBus;

    /**
     * Index 1 assumes the template places the report tab second in tabPanel; the constructor reads
     * and removes the tab at this position.
     */
    private static final int REPORT_TAB_PANEL_INDEX = 1;

    @Inject
    public RightHolderEditorView(Driver driver,
                                 EventBus eventBus,
                                 Binder binder,
                                 AdmMessages messages,
                                 ReportDateGrid reportGrid,
                                 ResourceDelegate<ReportResource> reportResourceResourceDelegate) {

        super(eventBus, driver);

        // The grid is a provided field, so it must be assigned before createAndBindUi places this
        // instance in the template.
        this.reportGrid = reportGrid;
        this.messages = messages;
        this.eventBus = eventBus;

        initWidget(binder.createAndBindUi(this));
        // The driver is initialised after binding because it reads the @UiField editors, which
        // stay null until createAndBindUi returns.
        driver.initialize(this);

        // The report tab is hidden and added back only if accounting by right holder is enabled
        final Widget reportTab = tabPanel.getWidget(REPORT_TAB_PANEL_INDEX);
        // The widget and its config are captured before removal so the tab can be re-added later
        // with its original title text.
        final TabItemConfig tabItemConfig = tabPanel.getConfig(reportTab);
        tabPanel.remove(REPORT_TAB_PANEL_INDEX);

        // enableAccountByRightHolder answers asynchronously, so the tab stays removed until the
        // call succeeds with true; on failure nothing is re-added. The tab comes back through add,
        // so it lands at the end of the panel rather than at index 1.
        reportResourceResourceDelegate.withCallback(new AsyncCallback<Boolean>() {
            @Override
            public void onFailure(final Throwable caught) {

            }

            @Override
            public void onSuccess(final Boolean result) {
                if (result) {
                    tabPanel.add(reportTab, tabItemConfig.getText());
                }
            }
        }).enableAccountByRightHolder();
    }

    @Override
    public void edit(RightHolder rightHolder) {
        super.edit(rightHolder);

        // A new right holder has a null id, so the refresh event is fired only for saved entities.
        if (rightHolder.getId() != null) {
            eventBus.fireEvent(new ReportDateRefreshEvent(rightHolder));
        }
    }

    @Override
    public String getWindowHeading(RightHolder entity) {
        // For a saved entity named X, the heading is messages.rightHolder() followed by ": X".
        if (entity.getId() == null) {
            return messages.newRightHolder();
        } else {
            return messages.rightHolder() + ": " + entity.getRightholderName();
        }
    }
}
