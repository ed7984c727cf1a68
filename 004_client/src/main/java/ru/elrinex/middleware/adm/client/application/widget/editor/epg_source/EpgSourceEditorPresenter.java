/*
 * Editor presenter for EPG sources that adds import control to the inherited editing, driven by
 * the view's start and stop buttons. It registers itself as the view's UiHandlers, sends start and
 * stop requests through the REST delegate without waiting for a reply, and polls the source status
 * once a second to feed the view's progress display. The entity stored by edit is used by every
 * import call, so edit must run before startImport or stopImport.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.epg_source;

import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.View;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.EpgSourceProperties;
import ru.elrinex.middleware.api.admin.dto.EpgSourceImportStatus;
import ru.elrinex.middleware.api.admin.resource.EpgSourceResource;
import ru.elrinex.middleware.model.EpgSource;

public class EpgSourceEditorPresenter extends AbstractEditorPresenter<EpgSource, Integer, EpgSourceResource>
        implements EpgSourceUiHandlers {
    private EpgSource entity;
    private EpgSourceEditorView view;
    private Timer importTimer = null;
    /**
     * Set by startImport and cleared only by stopImport; while it is true, polling continues even
     * if the server reports no running import.
     */
    private boolean startButtonPressed;

    interface MyView extends View, HasUiHandlers<EpgSourceUiHandlers> {
        void renderImportStatus(EpgSourceImportStatus importStatus);

        Boolean isForceImport();
    }

    @Inject
    public EpgSourceEditorPresenter(EventBus eventBus, EpgSourceEditorView view, ResourceDelegate<EpgSourceResource> resourceDelegate, EpgSourceProperties properties) {
        super(eventBus, view, EpgSource.class, resourceDelegate, properties);
        this.view = view;
        // Routes the view's start and stop button clicks to this presenter.
        this.view.setUiHandlers(this);
    }

    @Override
    public void edit(EpgSource entity) {
        super.edit(entity);
        this.entity = entity;
        refreshImportStatus();
    }

    @Override
    public void startImport() {
        startButtonPressed = true;
        // Fire-and-forget request; the status refresh right after it starts the polling loop
        // because startButtonPressed is now true.
        resourceDelegate.withoutCallback().startImport(entity.getId(), view.isForceImport());
        refreshImportStatus();
    }

    @Override
    public void stopImport() {
        startButtonPressed = false;
        resourceDelegate.withoutCallback().stopImport(entity.getId());
        refreshImportStatus();
    }

    private void refreshImportStatus() {
        resourceDelegate.withCallback(new AsyncCallback<EpgSourceImportStatus>() {
            @Override
            public void onSuccess(EpgSourceImportStatus importStatus) {
                view.renderImportStatus(importStatus);
                // Keep polling while an import is requested or still running
                if (startButtonPressed || importStatus.running) {
                    importTimer = new Timer() {
                        @Override
                        public void run() {
                            refreshImportStatus();
                        }
                    };
                    // Each successful poll schedules one new one-shot timer 1000 ms later, so the
                    // loop ends on the first response that is neither requested nor running.
                    importTimer.schedule(1000);
                } else if (importTimer != null) {
                    importTimer.cancel();
                }
            }

            @Override
            public void onFailure(Throwable caught) {
            }
        }).getSourceStatus(entity.getId());
    }
}
