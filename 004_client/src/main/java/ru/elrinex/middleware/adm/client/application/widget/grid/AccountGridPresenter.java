/*
 * Shows Account entities in an admin grid backed by the AccountResource delegate, with loading and
 * editing through AccountEditorPresenter left to the generic grid presenter. On top of the
 * inherited context menu it adds a separator and a commands submenu, whose items are built by
 * GridContentMenuHelper from the entity action factory and this presenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.grid.menu.GridContextMenu;
import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.action.AdmEntityActionFactory;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.grid.AccountGrid;
import ru.elrinex.middleware.adm.client.application.util.GridContentMenuHelper;
import ru.elrinex.middleware.adm.client.application.widget.editor.account.AccountEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.AccountProperties;
import ru.elrinex.middleware.api.admin.resource.AccountResource;
import ru.elrinex.middleware.model.Account;

public class AccountGridPresenter
		extends AbstractGridPresenter<Account, Integer, AccountResource, AccountEditorPresenter> {

	/**
	 * The view is the generic grid view around the injected AccountGrid; the presenter keeps its
	 * own typed reference to reach the grid's context menu.
	 */
	static class View extends AbstractGridView<Account, Integer, AccountGrid> {

		@Inject
		public View(AccountGrid grid) {
			super(grid);
		}
	}

	private View view;
	private AdmEntityActionFactory<Account, Integer, AccountResource, AccountEditorPresenter> admEntityActionFactory;
	private GridContentMenuHelper<Account, Integer, AccountResource, AccountEditorPresenter> gridContentMenuHelper;
	private AdmMessages admMessages;

	@Inject
	public AccountGridPresenter(
			EventBus eventBus, View view, ResourceDelegate<AccountResource> resourceDelegate,
			AdmEntityActionFactory<Account, Integer, AccountResource, AccountEditorPresenter> admEntityActionFactory,
			GridContentMenuHelper<Account, Integer, AccountResource, AccountEditorPresenter> gridContentMenuHelper,
			AccountProperties properties, AdmMessages admMessages) {
		super(eventBus, view, Account.class, resourceDelegate, properties);
		this.view = view;
		this.admMessages = admMessages;
		this.admEntityActionFactory = admEntityActionFactory;
		this.gridContentMenuHelper = gridContentMenuHelper;
	}

	/**
	 * Runs the inherited menu setup first, so the base items sit above the separator. The submenu
	 * is filled by the helper before it is attached under the localized label. Every registration
	 * the helper returns goes into handlerRegistrations, so the new item handlers are held with
	 * the presenter's other registrations.
	 */
	@Override
	protected void makeContextMenu() {
		super.makeContextMenu();

		GridContextMenu gridContextMenu = view.getGridContextMenu();
		gridContextMenu.addSeparator();
		GridContextMenu commandSubmenu = new GridContextMenu();
		handlerRegistrations.addAll(
			gridContentMenuHelper.createCommandsSubMenu(commandSubmenu, this, admEntityActionFactory)
		);

		gridContextMenu.addMenuItem(admMessages.contextMenu_commandsSubmenu(), commandSubmenu);
	}

}
