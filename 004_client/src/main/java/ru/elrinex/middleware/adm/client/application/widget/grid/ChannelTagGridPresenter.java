/*
 * Drives the channel tag grid. Besides the inherited loading and editing, it adds a toolbar button
 * that asks the server to apply the channel configuration. While the grid is shown, a view timer
 * polls the server every 3 seconds through this presenter, and the answer enables or disables the
 * button. Revealing the grid sends an apply request and starts the timer; hiding it stops the
 * timer. The presenter must be set as the view's UI handler before the timer first fires, which
 * the constructor does.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.event.SelectEvent;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridViewWithUiHandlers;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.grid.ChannelTagGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.channel_tag.ChannelTagEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.gridhandlers.ChannelsTagGridUiHandlers;
import ru.elrinex.middleware.adm.client.data.properties.ChannelTagProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelTagResource;
import ru.elrinex.middleware.model.ChannelTag;

public class ChannelTagGridPresenter
        extends AbstractGridPresenter<ChannelTag, Integer, ChannelTagResource, ChannelTagEditorPresenter>
        implements ChannelsTagGridUiHandlers {

    /**
     * The view gets the presenter through ChannelsTagGridUiHandlers; its timer calls back into it
     * with getUiHandlers().
     */
    static class View
            extends AbstractGridViewWithUiHandlers<ChannelTag, Integer, ChannelTagGrid, ChannelsTagGridUiHandlers> {

        private TextButton applyConfigButton = new TextButton();
        private Timer checkConfigDirtyTimer;
        /**
         * Injected texts, used for the apply button tooltip.
         */
        private AdmMessages messages;

        @Inject
        public View(ChannelTagGrid grid, AdmMessages messages) {
            super(grid);
            this.messages = messages;
        }

        /**
         * Once the base view has attached, it sets the button's icon and tooltip and adds the
         * button to the inherited top toolbar.
         */
        @Override
        protected void onAttach() {
            super.onAttach();
            applyConfigButton.setIcon(iconResources.refresh());
            applyConfigButton.setToolTip(messages.channelEditor_applyConfiguration());
            topToolBar.add(applyConfigButton);
        }

        HandlerRegistration addApplyConfigButtonSelectHandler(SelectEvent.SelectHandler handler) {
            return applyConfigButton.addSelectHandler(handler);
        }

        /**
         * Включает или выключает кнопку применения конфигурации.
         *
         * @param enabled Включить или выключить кнопку.
         */
        void toggleApplyConfigButton(Boolean enabled) {
            applyConfigButton.setEnabled(enabled);
        }

        /**
         * Each 3,000 ms tick calls onConfigStateRefresh on the presenter, which asks the server
         * whether the configuration changed.
         */
        private void startCheckConfigDirtyTimer() {
            checkConfigDirtyTimer = new Timer() {
                @Override
                public void run() {
                    getUiHandlers().onConfigStateRefresh();
                }
            };

            checkConfigDirtyTimer.scheduleRepeating(3_000);
        }

        /**
         * The null check makes a call with no running timer do nothing; clearing the field lets
         * the next reveal start a new one.
         */
        private void stopCheckConfigDirtyTimer() {
            if (checkConfigDirtyTimer == null) {
                return;
            }

            checkConfigDirtyTimer.cancel();
            checkConfigDirtyTimer = null;
        }
    }

    private View view;

    @Inject
    public ChannelTagGridPresenter(
            EventBus eventBus, View view, ResourceDelegate<ChannelTagResource> resourceDelegate,
            ChannelTagProperties properties
    ) {
        super(eventBus, view, ChannelTag.class, resourceDelegate, properties);
        this.view = view;
        // Makes this presenter the target of the view's timer callbacks.
        view.setUiHandlers(this);
    }

    /**
     * The registration is made through registerHandler, so it is tied to the presenter's binding;
     * a click sends the same apply request as onReveal.
     */
    @Override
    protected void onBind() {
        super.onBind();

        registerHandler(
                view.addApplyConfigButtonSelectHandler(event -> applyConfig())
        );
    }

    /**
     * Sends an apply request on every reveal, then starts polling so the button tracks server
     * state while the grid is visible.
     */
    @Override
    protected void onReveal() {
        super.onReveal();
        applyConfig();
        view.startCheckConfigDirtyTimer();
    }

    /**
     * Stops polling so no checks run while the grid is hidden.
     */
    @Override
    protected void onHide() {
        super.onHide();
        view.stopCheckConfigDirtyTimer();
    }

    /**
     * A failed check leaves the button unchanged; on success, true enables it and false disables
     * it.
     */
    @Override
    public void onConfigStateRefresh() {
        resourceDelegate
                .withCallback(
                        new AsyncCallback<Boolean>() {
                            @Override
                            public void onFailure(Throwable caught) {
                                // Ошибка проверки состояния конфигурации игнорируется
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                view.toggleApplyConfigButton(result);
                            }
                        }
                )
                .checkConfigChanged();
    }

    /**
     * Асинхронное применение конфигурации каналов. Результат проверяется с помощью таймера.
     */
    private void applyConfig() {
        resourceDelegate
                .withoutCallback()
                .applyConfig();
    }
}
