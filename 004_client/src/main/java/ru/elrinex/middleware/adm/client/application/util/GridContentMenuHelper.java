/*
 * Adds a fixed set of device command items to a grid's context menu. The injected messages go only
 * to the superclass. The actions come from the AdmEntityActionFactory argument, and each one is
 * built for the given grid presenter. The handler registrations that the menu returns are passed
 * back, so the caller can remove them later.
 */
package ru.elrinex.middleware.adm.client.application.util;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.inject.Inject;

import java.util.List;

import ru.elrinex.gxt.client.action.EntityAction;
import ru.elrinex.gxt.client.action.EntityActionFactory;
import ru.elrinex.gxt.client.messages.GMessages;
import ru.elrinex.gxt.client.ui.grid.menu.GridContextMenu;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.adm.client.action.AdmEntityActionFactory;

/**
 * Хелпер для задания контекстного меню для таблицы
 */
public class GridContentMenuHelper<T, ID, R extends AbstractCrudResource<T, ID>, E extends AbstractEditorPresenter<T, ID, R>> extends EntityActionFactory<T, ID, R, E> {

    @Inject
    public GridContentMenuHelper(GMessages messages) {
        super(messages);
    }

    /**
     * Реализация подменю для запуска команд на устройствах
     *
     * @param gridContextMenu Меню, к которому привязывается подменю
     * @param presenter Презентер таблицы
     * @return Хендлеры подменю
     */
    public List<HandlerRegistration> createCommandsSubMenu(GridContextMenu gridContextMenu, AbstractGridPresenter<T, ID, R, E> presenter, AdmEntityActionFactory<T, ID, R, E> admEntityActionFactory) {
        // Five actions are added in this order: refresh, reload, restart, message, switch to
        // channel. New action objects are created on every call.
        return gridContextMenu.addMenuItems(new EntityAction[]{admEntityActionFactory.createRefreshSendCommandGridAction(presenter),
                admEntityActionFactory.createReloadSendCommandGridAction(presenter),
                admEntityActionFactory.createRestartSendCommandGridAction(presenter),
                admEntityActionFactory.createMessageSendCommandGridAction(presenter),
                admEntityActionFactory.createSwitchToChannelCommandGridAction(presenter)});
    }
}
