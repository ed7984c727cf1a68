/*
 * Shows a paged, server-loaded list of Command records, newest id first, with a toolbar that holds
 * only a send-command drop-down and a delete button. The nested View builds that toolbar and menu,
 * and the constructor registers the presenter as the view's UI handlers. onBind gives every
 * command class in the menu its own selection handler, which creates a blank entity of that class
 * and opens it through addEntity. filterGridByParentEntity restricts later loads to one Device or
 * Account and then reloads, and decorateEditorPresenter passes the presenter's parent entity to
 * each editor.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.data.shared.SortDir;
import com.sencha.gxt.data.shared.SortInfo;
import com.sencha.gxt.data.shared.SortInfoBean;
import com.sencha.gxt.data.shared.loader.FilterConfig;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.menu.Item;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.data.loader.LoadConfig;
import ru.elrinex.gxt.client.data.loader.LoadConfigBean;
import ru.elrinex.gxt.client.data.loader.RestPagingLoader;
import ru.elrinex.gxt.client.dispatch.rest.RestProxy;
import ru.elrinex.gxt.client.util.FilterConfigFactory;
import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridViewWithUiHandlers;
import ru.elrinex.middleware.adm.client.application.ui.form.SendCommandMenu;
import ru.elrinex.middleware.adm.client.application.ui.grid.CommandGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.command.CommandEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.gridhandlers.CommandGridUiHandlers;
import ru.elrinex.middleware.adm.client.data.properties.CommandProperties;
import ru.elrinex.middleware.adm.client.resources.icon.AdmIconResources;
import ru.elrinex.middleware.api.admin.resource.CommandResource;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.command.Command;

/**
 * Точка входа для раздела Список команд
 *
 */
public class CommandGridPresenter extends AbstractGridPresenter<Command, Integer, CommandResource, CommandEditorPresenter> implements CommandGridUiHandlers {

    private View view;

    /**
     * Toolbar view around CommandGrid: the send-command button carries the drop-down menu, and the
     * presenter reaches that menu through the getters below.
     */
    static class View extends AbstractGridViewWithUiHandlers<Command, Integer, CommandGrid, CommandGridUiHandlers> {

        TextButton openSendCommandMenuButton;
        CommandGrid commandGrid;
        SendCommandMenu sendCommandMenu;

        @Inject
        public View(CommandGrid grid,
                    TextButton openSendCommandMenuButton,
                    SendCommandMenu sendCommandMenu) {
            super(grid);
            this.openSendCommandMenuButton = openSendCommandMenuButton;
            this.sendCommandMenu = sendCommandMenu;
            // The menu is filled here, before any binding, because onBind walks the menu's current
            // keys once, so an entry added after bind would get no handler.
            sendCommandMenu.addCommandPresentMenuItems();
            this.commandGrid = grid;

            // Removes whatever the base view put on the top toolbar, so only the two buttons added
            // next remain, in this order.
            topToolBar.clear();

            topToolBar.add(openSendCommandMenuButton);
            topToolBar.add(deleteButton);

            // Attaching the menu makes this button open the command list when clicked.
            openSendCommandMenuButton.setMenu(sendCommandMenu);
        }

        /**
         * Method injection runs after the constructor, so openSendCommandMenuButton is already
         * assigned when the icon is set.
         */
        @Inject
        public void setAdmIconResources(AdmIconResources iconResources) {
            openSendCommandMenuButton.setIcon(iconResources.command());
        }

        public CommandGrid getCommandGrid() {
            return commandGrid;
        }

        public SendCommandMenu getSendCommandMenu() {
            return sendCommandMenu;
        }

        /**
         * Forwards to the menu, which binds the handler to the entry keyed by the given command
         * class; the returned registration lets the caller remove it again.
         */
        public HandlerRegistration addSelectionHandler(SelectionHandler<Item> handler, Class<? extends Command> commandType) {
            return sendCommandMenu.addSelectionHandler(handler, commandType);
        }


    }

    /**
     * The base constructor must run first so that getView() returns the injected view before this
     * presenter registers itself as its UI handlers.
     */
    @Inject
    public CommandGridPresenter(final EventBus eventBus,
                                final View view,
                                final ResourceDelegate<CommandResource> resourceDelegate,
                                final CommandProperties propertyAccess) {
        super(eventBus, view, Command.class, resourceDelegate, propertyAccess);

        ((View) getView()).setUiHandlers(this);
    }

    /**
     * Builds the loader with one default sort on the id property path, descending, so ids 7, 12
     * and 3 are listed as 12, 7, 3. The config travels with the loader into every request made
     * through the REST proxy.
     */
    @Override
    protected RestPagingLoader<Command, Integer, CommandResource> createRestPagingLoader() {
        LoadConfig config = new LoadConfigBean();
        SortInfoBean si = new SortInfoBean(propertyAccess.id().getPath(), SortDir.DESC);
        List<SortInfo> sorters = new ArrayList<>();
        sorters.add(si);
        config.setSortInfo(sorters);
        return new RestPagingLoader<>(new RestProxy<>(resourceDelegate), config);
    }

    /**
     * Runs after the base binding and adds one handler per command class key; registerHandler ties
     * each registration to the presenter's handler lifetime instead of leaving it loose.
     */
    @Override
    protected void onBind() {
        super.onBind();

        // The loop variable is captured fresh for each pass, so every handler creates its own
        // command class and not the class from the last pass.
        for (Class<? extends Command> menuItem : ((View) getView()).getSendCommandMenu().getMenuItems().keySet()) {
            registerHandler(
                    ((View) getView()).
                        addSelectionHandler(selectionEvent -> {
                            CommandEditorPresenter editorPresenter =
                                    addEntity(entityClassFactory.create(menuItem));
                        }, menuItem));
        }
    }

    /**
     * Overrides the base preLoad with an empty body, so none of the base preLoad steps run for
     * this grid.
     */
    @Override
    protected void preLoad() {
    }

    /**
     * Exposes the grid so filterGridByParentEntity can attach its handler to the grid's loader.
     */
    public CommandGrid getCommandGrid() {
        return ((View) getView()).getCommandGrid();
    }

    /**
     * Every editor opened from this grid receives the parent entity that the presenter currently
     * holds.
     */
    @Override
    public void decorateEditorPresenter(CommandEditorPresenter editorPresenter) {
        editorPresenter.setParentEntity(getParentEntity());
    }

    /**
     * Adds a before-load handler that appends an equality filter on deviceId or accountId with the
     * parent's id as text, so a Device with id 42 adds deviceId = "42". The argument is cast to
     * the class that getParentEntityClass() reports, so the two must agree. The handler is
     * registered before reloadData, so that reload already carries the filter.
     */
    @SuppressWarnings({"OverlyLongLambda", "OverlyComplexAnonymousInnerClass"})
    public void filterGridByParentEntity(Object parentEntity) {
        registerHandler(getCommandGrid().getLoader().addBeforeLoadHandler(loadEvent -> {
            FilterConfig filter = null;
            // The comparison is exact class equality, so a subclass of Device or Account falls
            // through to the warning branch.
            if (getParentEntityClass() == Device.class) {
                filter = FilterConfigFactory.createFilterConfig("deviceId", "=", String.valueOf(((Device) parentEntity).getId()), "");
            } else if (getParentEntityClass() == Account.class) {
                filter = FilterConfigFactory.createFilterConfig("accountId", "=", String.valueOf(((Account) parentEntity).getId()), "");
            }
            // For any other parent class no filter is added, a warning is logged and the load runs
            // unfiltered.
            if (filter != null) {
                loadEvent.getLoadConfig().getFilters().add(filter);
            } else {
                GWT.log("WARNING: type of parentEntity not supported");
            }

        }));
        reloadData();
    }
}
