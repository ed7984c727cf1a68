/*
 * Shows the paged EpgAutoReplace grid. All of its behaviour comes from AbstractGridPresenter,
 * which this class parameterises with the rule entity, id, REST resource and editor types.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.EpgAutoReplaceGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.epg_auto_replace.EpgAutoReplaceEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.EpgAutoReplaceProperties;
import ru.elrinex.middleware.api.admin.resource.EpgAutoReplaceResource;
import ru.elrinex.middleware.model.EpgAutoReplace;

/**
 * Точка входа для раздела Правила авто замены
 *
 */
public class EpgAutoReplaceGridPresenter extends AbstractGridPresenter<EpgAutoReplace, Integer, EpgAutoReplaceResource, EpgAutoReplaceEditorPresenter> {

    /**
     * The view only passes the injected EpgAutoReplaceGrid to the base grid view.
     */
    static class View extends AbstractGridView<EpgAutoReplace, Integer, EpgAutoReplaceGrid> {
        @Inject
        public View(final EpgAutoReplaceGrid grid) {
            super(grid);
        }
    }

    /**
     * Supplies EpgAutoReplace.class as the entity type, along with the REST delegate and property
     * accessors injected for this resource.
     */
    @Inject
    public EpgAutoReplaceGridPresenter(final EventBus eventBus,
                                       final View view,
                                       final ResourceDelegate<EpgAutoReplaceResource> resourceDelegate,
                                       final EpgAutoReplaceProperties propertyAccess) {
        super(eventBus, view, EpgAutoReplace.class, resourceDelegate, propertyAccess);
    }
}
