/*
 * Form view for an EPG source: UiBinder builds the form, and a GWT editor driver binds the type,
 * name, URL, active flag, comment, cache seconds, last-success date, offset minutes and
 * merge-depth mode to an EpgSource. The import controls (progress bar, start and stop buttons,
 * force checkbox) are kept out of the driver and are driven by the presenter through MyView and
 * EpgSourceUiHandlers. renderImportStatus runs on each status poll and uses the wasCompleted flag
 * to choose between showing progress, a completed message or an empty bar. That flag is set by a
 * finished run or by the stop button, and cleared by the start button.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.epg_source;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.i18n.shared.DateTimeFormat;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.ProgressBar;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.event.SelectEvent;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.DateField;
import com.sencha.gxt.widget.core.client.form.DateTimePropertyEditor;
import com.sencha.gxt.widget.core.client.form.IntegerSpinnerField;
import com.sencha.gxt.widget.core.client.form.TextArea;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.EpgMergeDepthModeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.EpgSourceTypeComboBox;
import ru.elrinex.middleware.api.admin.dto.EpgSourceImportStatus;
import ru.elrinex.middleware.model.EpgSource;

public class EpgSourceEditorView extends AbstractEditorView<EpgSource, Integer> implements EpgSourceEditorPresenter.MyView {

    interface Binder extends UiBinder<Widget, EpgSourceEditorView> {
    }

    interface Driver extends SimpleBeanEditorDriver<EpgSource, EpgSourceEditorView> {
    }

    // Dot counter for the progress text
    private Integer loadedDots = 3;

    @UiField(provided = true)
    EpgSourceTypeComboBox epgSourceType;
    @UiField
    TextField epgSourceName;
    @UiField
    TextField epgSourceUrl;
    @UiField
    CheckBox active;
    @UiField
    TextArea epgSourceComment;
    @UiField
    IntegerSpinnerField cacheSecs;
    @UiField
    DateField lastOk;
    @UiField
    IntegerSpinnerField offsetMins;
    /**
     * Editor.Ignore keeps these import controls out of the editor driver, so they are never read
     * from or written to the EpgSource.
     */
    @UiField
    @Editor.Ignore
    ProgressBar importProgressBar;
    @UiField
    @Editor.Ignore
    TextButton startImportButton;
    @UiField
    @Editor.Ignore
    TextButton stopImportButton;
    @UiField
    @Editor.Ignore
    CheckBox forceImport;
    @UiField(provided = true)
    EpgMergeDepthModeComboBox epgMergeDepthMode;

    protected AdmMessages messages;
    private EpgSourceUiHandlers uiHandlers;
    /**
     * True once an import has reached 100% or the user has pressed stop; it selects the completed
     * branch in renderImportStatus until start is pressed again.
     */
    private boolean wasCompleted = false;

    @Inject
    EpgSourceEditorView(Binder binder, final EventBus eventBus, final Driver driver, EpgSourceTypeComboBox epgSourceTypeComboBoxComboBox, EpgMergeDepthModeComboBox epgMergeDepthModeComboBox, AdmMessages messages) {
        super(eventBus, driver);
        this.messages = messages;
        this.epgSourceType = epgSourceTypeComboBoxComboBox;
        this.epgMergeDepthMode = epgMergeDepthModeComboBox;
        initWidget(binder.createAndBindUi(this));
        driver.initialize(this);
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        lastOk.setPropertyEditor(new DateTimePropertyEditor(DateTimeFormat.getFormat(messages.dateTime_dateTimeFormat())));
        // The last successful import time is shown with the localized pattern but disabled, so it
        // is display-only in this form.
        lastOk.disable();
    }

    @Override
    public String getWindowHeading(EpgSource entity) {
        if (entity.getId() == null) {
            return messages.newEpgSource();
        } else {
            return messages.epgSource() + ": " + entity.getEpgSourceName();
        }
    }

    @Override
    public void setUiHandlers(EpgSourceUiHandlers uiHandlers) {
        this.uiHandlers = uiHandlers;
    }

    private EpgSourceUiHandlers getUiHandlers() {
        return uiHandlers;
    }

    @Override
    public void decorateAddEntryView() {
        super.decorateAddEntryView();
        // A new, unsaved source gets a disabled start button, so no import can be launched from
        // the add-entry form.
        startImportButton.disable();
    }

    @Override
    public Boolean isForceImport() {
        // Returns the checkbox value, which the presenter passes unchanged to the start request.
        return forceImport.getValue();
    }

    @UiHandler("startImportButton")
    void onStartImport(SelectEvent event) {
        getUiHandlers().startImport();
        wasCompleted = false;
        // Disabled at once so that a second click cannot send another start before the next status
        // render re-enables or keeps it disabled.
        startImportButton.disable();
    }

    @UiHandler("stopImportButton")
    void onStopImport(SelectEvent event) {
        // Set before the stop call so that the status render which follows shows the completed
        // state rather than progress.
        wasCompleted = true;
        getUiHandlers().stopImport();
    }

    private void updateImportProgressBar(Integer percentCompleted, String text) {
        // percentCompleted must be non-null and is scaled to a fraction, e.g. 40 becomes
        // updateProgress(0.4, text).
        importProgressBar.updateProgress(percentCompleted / 100.0, generateProgressText(text, percentCompleted));
        // At 100 the bar keeps only the text passed to updateProgress.
        if (!(percentCompleted == 100)) {
            importProgressBar.updateText(generateProgressText(text, percentCompleted));
        }
    }

    private String generateProgressText(String text, Integer percentCompleted){
        String dots = "";
        // Если процесс еще не завершился
        if (!(percentCompleted == 100)) {
            loadedDots += 1;
            if (loadedDots > 3) {
                loadedDots = 1;
            }
            switch (loadedDots) {
                case 1:
                    dots = ".";
                case 2:
                    dots = "..";
                case 3:
                    dots = "...";
            }
            dots = "...";
        }
        // Produces e.g. "label: 40%" followed by the dot suffix below 100, or "label: 100%" with
        // no suffix.
        text += ": " + percentCompleted + "%" + dots;
        return text;
    }

    private void updateImportProgressBar(String text) {
        // Fills the bar completely for a plain message that carries no percentage.
        importProgressBar.updateProgress(1.0, text);
        importProgressBar.updateText(text);
    }

    @Override
    public void renderImportStatus(EpgSourceImportStatus importStatus) {
        // Если процесс обновления был запущен и он еще не завершен
        if (importStatus.running && !wasCompleted) {
            startImportButton.disable(); // Дезактивируем кнопку запуска импорта данных

            Integer percentCompleted = importStatus.percentCompleted;

            // Reaching 100% flags completion, so the next render switches to the completed branch
            // even if the server still reports running.
            if (percentCompleted == 100) {
                wasCompleted = true;
            }

            // The label is the localized progress message built from the server's status value.
            updateImportProgressBar(percentCompleted, messages.epgSourceEditor_importProgressBar(String.valueOf(importStatus.status)));

            stopImportButton.enable();
        }
        else if (wasCompleted) {
            startImportButton.enable(); // Активируем кнопку запуска импорта данных

            updateImportProgressBar(messages.epgSourceEditor_importCompletedProgressBar());

            stopImportButton.disable();
        }
        else {
            // No import is running and none has finished: start is enabled, the bar is cleared and
            // stop is disabled.
            startImportButton.enable();
            importProgressBar.reset();

            stopImportButton.disable();
        }
    }

}
