/*
 * Shows the paged EpgAutoReplaceGroup grid. Loading, editing and menus all come from
 * AbstractGridPresenter, which this class parameterises with the group rule entity, its Integer
 * id, its REST resource and its editor presenter types.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.EpgAutoReplaceGroupGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.epg_auto_replace_group.EpgAutoReplaceGroupEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.EpgAutoReplaceGroupProperties;
import ru.elrinex.middleware.api.admin.resource.EpgAutoReplaceGroupResource;
import ru.elrinex.middleware.model.EpgAutoReplaceGroup;

/**
 * Точка входа для раздела Правила авто замены для группы жанров
 *
 */
public class EpgAutoReplaceGroupGridPresenter extends AbstractGridPresenter<EpgAutoReplaceGroup, Integer, EpgAutoReplaceGroupResource, EpgAutoReplaceGroupEditorPresenter> {

    /**
     * The view only passes the injected EpgAutoReplaceGroupGrid to the base grid view.
     */
    static class View extends AbstractGridView<EpgAutoReplaceGroup, Integer, EpgAutoReplaceGroupGrid> {

        @Inject
        public View(final EpgAutoReplaceGroupGrid grid) {
            super(grid);
        }
    }

    /**
     * Supplies EpgAutoReplaceGroup.class as the entity type, together with the REST delegate and
     * property accessors injected for the group resource.
     */
    @Inject
    public EpgAutoReplaceGroupGridPresenter(final EventBus eventBus,
                                            final View view,
                                            final ResourceDelegate<EpgAutoReplaceGroupResource> resourceDelegate,
                                            final EpgAutoReplaceGroupProperties propertyAccess) {
        super(eventBus, view, EpgAutoReplaceGroup.class, resourceDelegate, propertyAccess);
    }
}
