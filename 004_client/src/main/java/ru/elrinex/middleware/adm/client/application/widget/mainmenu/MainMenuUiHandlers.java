/*
 * Callback the menu view invokes with the tree item the user just selected.
 */
package ru.elrinex.middleware.adm.client.application.widget.mainmenu;

import com.gwtplatform.mvp.client.UiHandlers;

import ru.elrinex.middleware.adm.client.data.model.menu.BaseMenuItem;

public interface MainMenuUiHandlers extends UiHandlers
{
	void onMenuItemSelected(BaseMenuItem item);
}
