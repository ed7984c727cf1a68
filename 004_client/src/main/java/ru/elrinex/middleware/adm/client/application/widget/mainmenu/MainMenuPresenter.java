/*
 * Keeps the main menu tree in step with navigation. Selecting a link item in the view reveals a
 * place built from its name token. In the other direction, each navigation event and each reveal
 * of the widget looks up the menu item matching the current place request and asks the view to
 * select it.
 */
package ru.elrinex.middleware.adm.client.application.widget.mainmenu;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.PresenterWidget;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.proxy.NavigationEvent;
import com.gwtplatform.mvp.client.proxy.NavigationHandler;
import com.gwtplatform.mvp.client.proxy.PlaceManager;
import com.gwtplatform.mvp.shared.proxy.ParameterTokenFormatter;
import com.gwtplatform.mvp.shared.proxy.PlaceRequest;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.elrinex.middleware.adm.client.data.model.menu.BaseMenuItem;
import ru.elrinex.middleware.adm.client.data.model.menu.LinkMenuItem;
import ru.elrinex.middleware.adm.client.data.store.MainMenuStore;
import ru.elrinex.middleware.adm.client.security.SecurityManager;

/**
 * Main menu
 */
public class MainMenuPresenter extends PresenterWidget<MainMenuPresenter.MyView> implements MainMenuUiHandlers, NavigationHandler
{
	private static final Logger logger = Logger.getLogger(MainMenuPresenter.class.getName());

	SecurityManager securityManager;
	PlaceManager placeManager;
	MainMenuStore mainMenuStore;
	ParameterTokenFormatter parameterTokenFormatter;

	@Inject
	MainMenuPresenter(EventBus eventBus, MyView view, SecurityManager securityManager, PlaceManager placeManager, MainMenuStore mainMenuStore, ParameterTokenFormatter parameterTokenFormatter)
    {
        super(eventBus, view);

        this.securityManager = securityManager;
        this.placeManager = placeManager;
        this.mainMenuStore = mainMenuStore;
        this.parameterTokenFormatter = parameterTokenFormatter;

        getView().setUiHandlers(this);
    }

	@Override
	protected void onBind()
	{
		// Registered in onBind so the handler is tied to the presenter's bound lifetime; every
		// NavigationEvent on the bus then reaches onNavigation.
		addRegisteredHandler(NavigationEvent.getType(), this);
	}

	@Override
	protected void onReveal()
	{
		// Re-syncs the selection whenever the widget is shown, using the place manager's current
		// request.
		setMenuItemActive(placeManager.getCurrentPlaceRequest());
	}

	@Override
	public void onNavigation(NavigationEvent navigationEvent)
	{
		setMenuItemActive(navigationEvent.getRequest());
	}

	@Override
	public void onMenuItemSelected(BaseMenuItem item)
	{
		// Items that are not LinkMenuItem trigger no navigation.
		if (item instanceof LinkMenuItem)
		{
			LinkMenuItem link = (LinkMenuItem) item;
			logger.log(Level.INFO, "Navigating to " + link.getNameToken());

			// Only the name token is set, so the place is revealed without parameters.
			PlaceRequest.Builder builder = new PlaceRequest.Builder();
			builder.nameToken(((LinkMenuItem) item).getNameToken());

			placeManager.revealPlace(builder.build());
		}
	}

	public interface MyView extends View, HasUiHandlers<MainMenuUiHandlers>
	{
		void selectItem(BaseMenuItem baseMenuItem);
	}

	/**
	 * Makes two passes over all store items, so an exact match wins over a looser name-token
	 * match. For example, with items "a" and "a;id=1" and request "a;id=1", the first pass picks
	 * the second item even though "a" also shares the name token. If neither pass matches, null is
	 * passed.
	 */
	private void setMenuItemActive(PlaceRequest placeRequest)
	{
		// Check if place requests are equal
		for (BaseMenuItem item : mainMenuStore.getAll())
		{
			if (item instanceof LinkMenuItem)
			{
				PlaceRequest pr = parameterTokenFormatter.toPlaceRequest(((LinkMenuItem) item).getNameToken());
				if (pr.equals(placeRequest))
				{
					getView().selectItem(item);
					return;
				}
			}
		}

		// Check if name tokens are equal
		for (BaseMenuItem item : mainMenuStore.getAll())
		{
			if (item instanceof LinkMenuItem)
			{
				PlaceRequest pr = parameterTokenFormatter.toPlaceRequest(((LinkMenuItem) item).getNameToken());
				if (pr.hasSameNameToken(placeRequest))
				{
					getView().selectItem(item);
					return;
				}
			}
		}

		// No matching menu item
		getView().selectItem(null);
	}
}
