/*
 * Shows the menu as a GXT tree backed by the shared MainMenuStore, labelled by the text property
 * and given icons by each item's getIcon. Tree selections are forwarded to the UI handlers, and
 * the presenter drives the selection back through selectItem.
 */
package ru.elrinex.middleware.adm.client.application.widget.mainmenu;

import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.data.shared.IconProvider;
import com.sencha.gxt.data.shared.TreeStore;
import com.sencha.gxt.widget.core.client.tree.Tree;

import ru.elrinex.middleware.adm.client.data.model.menu.BaseMenuItem;
import ru.elrinex.middleware.adm.client.data.model.menu.BaseMenuItemProperties;
import ru.elrinex.middleware.adm.client.data.store.MainMenuStore;

public class MainMenuView extends ViewWithUiHandlers<MainMenuUiHandlers> implements MainMenuPresenter.MyView, SelectionHandler<BaseMenuItem>
{
	interface Binder extends UiBinder<Widget, MainMenuView> { }

	/**
	 * With provided = true, the tree is built in the constructor before binding, because it needs
	 * the store and label provider.
	 */
	@UiField(provided = true)
	Tree<BaseMenuItem, String> tree;

	TreeStore<BaseMenuItem> store;

	@Inject
	MainMenuView(Binder uiBinder, BaseMenuItemProperties baseMenuItemProperties, MainMenuStore mainMenuStore)
	{
		tree = new Tree<>(mainMenuStore, baseMenuItemProperties.text());
		tree.setIconProvider(new IconProvider<BaseMenuItem>()
		{
			@Override
			public ImageResource getIcon(BaseMenuItem model)
			{
				return model.getIcon();
			}
		});
		tree.getSelectionModel().addSelectionHandler(this);

		initWidget(uiBinder.createAndBindUi(this));
	}

	@Override
	public void onSelection(SelectionEvent<BaseMenuItem> event)
	{
		getUiHandlers().onMenuItemSelected(event.getSelectedItem());
	}

	@Override
	public void selectItem(BaseMenuItem baseMenuItem)
	{
		// A null item means no menu item matched; the current selection is left as it is.
		if (baseMenuItem == null)
			return;

		BaseMenuItem selected = tree.getSelectionModel().getSelectedItem();
		// select(false, ...) replaces any existing selection; skipping an item that is already
		// selected avoids sending another selection event back to the presenter.
		if (selected != baseMenuItem)
			tree.getSelectionModel().select(false, baseMenuItem);
	}
}
