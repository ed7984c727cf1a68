/*
 * Bundles the main menu stylesheet; menuText returns the generated class name for that selector in
 * MainMenu.css.
 */
package ru.elrinex.middleware.adm.client.resources;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.CssResource;

public interface MainMenuResources extends ClientBundle {
	@Source("MainMenu.css")
	MainMenuStyle style();

	public interface MainMenuStyle extends CssResource {
		// main menu
		String menuText();
	}
}
