/*
 * Drives the channel grid. Channels load sorted by display number ascending, and a reordered list
 * is saved in one request. A toolbar button asks the server to apply the channel configuration.
 * While the grid is shown, a 3-second view timer asks the presenter whether the configuration has
 * changed, and the answer enables or disables that button. A display-number change event reloads
 * the grid.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.data.shared.SortDir;
import com.sencha.gxt.data.shared.SortInfo;
import com.sencha.gxt.data.shared.SortInfoBean;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.event.SelectEvent;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.data.loader.LoadConfig;
import ru.elrinex.gxt.client.data.loader.LoadConfigBean;
import ru.elrinex.gxt.client.data.loader.RestPagingLoader;
import ru.elrinex.gxt.client.dispatch.rest.RestProxy;
import ru.elrinex.gxt.client.resources.icon.IconResources;
import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridViewWithUiHandlers;
import ru.elrinex.gxt.client.widget.grid.HasDragAndDropUIHandlers;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.event.ChannelDisplayNumberChangeEvent;
import ru.elrinex.middleware.adm.client.application.messages.ChannelGridMessages;
import ru.elrinex.middleware.adm.client.application.ui.grid.ChannelGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.channel.ChannelEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.gridhandlers.ChannelsGridUiHandlers;
import ru.elrinex.middleware.adm.client.data.properties.ChannelProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;
import ru.elrinex.middleware.model.Channel;

public class ChannelGridPresenter
		extends AbstractGridPresenter<Channel, Integer, ChannelResource, ChannelEditorPresenter>
		implements ChannelsGridUiHandlers, ChannelDisplayNumberChangeEvent.ChannelDisplayNumberChangeHandler {

	/**
	 * User actions reach the presenter through ChannelsGridUiHandlers, which the presenter
	 * installs in its constructor; the timer and list saving both go through getUiHandlers().
	 */
	static class View
			extends AbstractGridViewWithUiHandlers<Channel, Integer, ChannelGrid, ChannelsGridUiHandlers>
			implements HasDragAndDropUIHandlers<Channel> {

		private TextButton applyConfigButton = new TextButton();
		private Timer checkConfigDirtyTimer;
		/**
		 * The tooltip in onAttach reads from this GWT.create instance, while the AdmMessages
		 * constructor argument goes only to the base view through setMessages.
		 */
		protected AdmMessages messages = GWT.create(ChannelGridMessages.class);

		@Inject
		public View(ChannelGrid grid, ChannelProperties properties, AdmMessages messages, IconResources iconResources) {
			// Gives the drag-and-drop base view the displayNumber property along with the grid.
			super(grid, properties.displayNumber());
			super.setMessages(messages);
		}

		/**
		 * Добавляет кнопку применения конфигурации на верхнюю панель инструментов.
		 */
		@Override
		protected void onAttach() {
			super.onAttach();
			applyConfigButton.setIcon(iconResources.refresh());
			applyConfigButton.setToolTip(messages.channelEditor_applyConfiguration());
			topToolBar.add(applyConfigButton);
		}

		/**
		 * Forwards the reordered list to the presenter, passing the caller's callback through so
		 * the caller learns how the save ended.
		 */
		protected void saveOrderedList(AsyncCallback callback, List<Channel> entityList) {
			getUiHandlers().onSaveOrderedList(callback, entityList);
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
		 * Every 3,000 ms a tick goes through the UI handlers to onConfigStateRefresh, which
		 * queries the server and updates the button.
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
		 * Returns early when no timer runs, so a second call or a call before any reveal does
		 * nothing; clearing the field lets the next reveal start a new timer.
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
	private ChannelGridMessages messages;

	@Inject
	public ChannelGridPresenter(
			EventBus eventBus, View view, ResourceDelegate<ChannelResource> resourceDelegate,
			ChannelProperties properties, ChannelGridMessages channelGridMessages
	) {
		super(eventBus, view, Channel.class, resourceDelegate, properties);
		this.view = view;
		this.messages = channelGridMessages;
		// Registers the channel messages with the base presenter and makes this presenter the
		// view's UI handler.
		super.setMessages(messages);
		view.setUiHandlers(this);
		view.setDefaultOrderEnabled(false);
	}

	/**
	 * Both registrations use the presenter's own helpers, so they are tied to its binding; the
	 * button sends the same apply request as onReveal.
	 */
	@Override
	protected void onBind() {
		super.onBind();

		registerHandler(
				view.addApplyConfigButtonSelectHandler(event -> applyConfig())
		);

		addRegisteredHandler(ChannelDisplayNumberChangeEvent.getType(), this);
	}

	/**
	 * The initial sort is displayNumber ascending; the cast holds because the constructor passed
	 * ChannelProperties to the base class.
	 */
	protected RestPagingLoader<Channel, Integer, ChannelResource> createRestPagingLoader() {
		LoadConfig loadConfig = new LoadConfigBean();
		ArrayList<SortInfo> sortInfoList = new ArrayList<>();
		sortInfoList.add(new SortInfoBean(((ChannelProperties) propertyAccess).displayNumber().getPath(), SortDir.ASC));
		loadConfig.setSortInfo(sortInfoList);

		return new RestPagingLoader<>(new RestProxy<>(resourceDelegate), loadConfig);
	}

	/**
	 * Each reveal first sends an apply request, then starts polling so the button follows server
	 * state while the grid is visible.
	 */
	@Override
	protected void onReveal() {
		super.onReveal();
		applyConfig();
		view.startCheckConfigDirtyTimer();
	}

	@Override
	protected void onHide() {
		super.onHide();
		view.stopCheckConfigDirtyTimer();
	}

	@Override
	public void onSaveOrderedList(AsyncCallback callback, List<Channel> entityList) {
		resourceDelegate
				.withCallback(callback)
				.saveOrderedList(entityList);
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

	/**
	 * Reloads with the loader's existing config, so the grid is re-sorted by the new display
	 * numbers.
	 */
	@Override
	public void onChannelDisplayNumberChange(ChannelDisplayNumberChangeEvent event) {
		this.loader.load();
	}
}
