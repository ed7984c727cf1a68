/*
 * Shows the channels of a tariff as a read-only list. The view drops the add and delete buttons,
 * the context menu is left empty, and several columns are locked hidden or unsortable at bind
 * time. A caller picks the tariff through filterGridByParentEntity, which installs a before-load
 * hook that turns the tariff's channel tags into tag-id filters and then reloads. Reloads also
 * follow ShowMainViewportEvent, and the presenter itself handles EntityModifiedEvent.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.UiHandlers;

import java.util.List;

import ru.elrinex.gxt.client.data.loader.LoadConfig;
import ru.elrinex.gxt.client.event.EntityModifiedEvent;
import ru.elrinex.gxt.client.event.ShowMainViewportEvent;
import ru.elrinex.gxt.client.resources.icon.IconResources;
import ru.elrinex.gxt.client.util.FilterConfigFactory;
import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridViewWithUiHandlers;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.messages.ChannelGridMessages;
import ru.elrinex.middleware.adm.client.application.ui.grid.ChannelGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.channel.ChannelEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.ChannelProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.ChannelTag;
import ru.elrinex.middleware.model.Tarif;

public class TarifChannelGridPresenter extends AbstractGridPresenter<Channel, Integer, ChannelResource, ChannelEditorPresenter>
        implements UiHandlers {

    /**
     * The one active tag-filter hook; it is replaced, not added to, each time a new tariff is
     * chosen.
     */
    private HandlerRegistration filteredBeforeLoadHandler;
    private TarifChannelGridPresenter.View view;
    private ChannelProperties properties;

    public static class View extends AbstractGridViewWithUiHandlers<Channel, Integer, ChannelGrid, UiHandlers> {

        protected AdmMessages messages
                = (AdmMessages) GWT.create(ChannelGridMessages.class);
        ChannelGrid grid;

        @Inject
        public View(ChannelGrid grid, ChannelProperties channelProperties, AdmMessages messages,
                IconResources iconResources) {
            // Gives the base view the display-number property alongside the grid.
            super(grid, channelProperties.displayNumber());
            super.setMessages(messages);
            this.grid = grid;
            // Removing both buttons leaves no way to create or delete channels from this grid.
            topToolBar.remove(deleteButton);
            topToolBar.remove(addButton);
        }

        public ChannelGrid getGrid() {
            return grid;
        }
    }

    @Inject
    public TarifChannelGridPresenter(EventBus eventBus, View view, ResourceDelegate<ChannelResource> resourceDelegate,
            ChannelProperties properties, ChannelGridMessages messages) {
        super(eventBus, view, Channel.class, resourceDelegate, properties);
        this.view = view;
        this.properties = properties;
        super.setMessages(messages);
        view.setUiHandlers(this);
        view.setDefaultOrderEnabled(false);
    }

    @Override
    protected void onBind() {
        // Registers the handlers gathered in handlerRegistrations with the presenter, then
        // subscribes to the two bus events; columns are configured last.
        handlerRegistrations.forEach(handlerRegistration -> registerHandler(handlerRegistration));
        addRegisteredHandler(ShowMainViewportEvent.getType(),
                (ShowMainViewportEvent.ShowMainViewportHandler) (ShowMainViewportEvent event) -> reloadData());
        addRegisteredHandler(EntityModifiedEvent.getType(), this);

        configureGridColumns();
    }

    private void configureGridColumns() {
        ChannelGrid grid = view.getGrid();

        // The user cannot sort by these three columns.
        grid.getEpgSourceColumnConfig().setSortable(false);
        grid.getLogoColumnConfig().setSortable(false);
        grid.getTypeNameColumnConfig().setSortable(false);

        // Each of these six columns starts hidden, and with hideable turned off the user cannot
        // bring it back from the column menu.
        grid.getTextNameColumnConfig().setHidden(true);
        grid.getTextNameColumnConfig().setHideable(false);
        grid.getAgeGroupColumnConfig().setHidden(true);
        grid.getAgeGroupColumnConfig().setHideable(false);
        grid.getUrlColumnConfig().setHidden(true);
        grid.getUrlColumnConfig().setHideable(false);
        grid.getDvrServerColumnConfig().setHidden(true);
        grid.getDvrServerColumnConfig().setHideable(false);
        grid.getTimeShiftDepthColumnConfig().setHidden(true);
        grid.getTimeShiftDepthColumnConfig().setHideable(false);
        grid.getNeedScrambleColumnConfig().setHidden(true);
        grid.getNeedScrambleColumnConfig().setHideable(false);

        // The contract number column keeps its visibility and the user cannot hide it.
        grid.getRightHolderContractNumberColumnConfig().setHideable(false);
    }

    /**
     * Left empty so this grid gets no context menu entries.
     */
    @Override
    protected void makeContextMenu() {
    }

    /**
     * Empty, so nothing runs before a load from this presenter.
     */
    protected void preLoad() {
    }

    public void filterGridByParentEntity(Tarif entity) {
        // Removing the previous hook stops filters for an earlier tariff from piling onto the new
        // one.
        if (filteredBeforeLoadHandler != null) {
            filteredBeforeLoadHandler.removeHandler();
        }
        filteredBeforeLoadHandler = view.getGrid().getLoader().addBeforeLoadHandler(event -> {
            // Tags are read on every load rather than once, so changes to the same Tarif object
            // apply on the next reload.
            List<ChannelTag> channelTags = entity.getChannelTags();
            String path = properties.tagIds().getPath();
            if (channelTags == null || channelTags.isEmpty()) {
                // a tariff without tags filters by tag id 0
                ((LoadConfig) event.getLoadConfig()).getFilters().add(FilterConfigFactory.createFilterConfig(path, "in", "0"));
            } else {
                // One in-filter per tag on the tagIds path: tags with ids 3 and 7 add two filters
                // whose values are 3 and 7.
                channelTags.forEach(channelTag -> ((LoadConfig) event.getLoadConfig()).getFilters().add(FilterConfigFactory.createFilterConfig(path, "in", String.valueOf(channelTag.getId()))));
            }
        });
        // Registered with the presenter so the hook is released together with its other handlers;
        // the grid then reloads at once under the new filter.
        registerHandler(filteredBeforeLoadHandler);
        reloadData();
    }
}
