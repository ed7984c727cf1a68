/*
 * Lists colour schemes in a grid. The ColorScheme entity class, its REST resource delegate, its
 * editor presenter type and its property accessors are plugged into the generic grid presenter
 * base. No behaviour is added here.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.provisioning;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.provisioning.ColorSchemeGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.provisioning.color_scheme.ColorSchemeEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.provisioning.ColorSchemeProperties;
import ru.elrinex.middleware.api.admin.resource.provisioning.ColorSchemeResource;
import ru.elrinex.middleware.model.provisioning.ColorScheme;

public class ColorSchemeGridPresenter extends AbstractGridPresenter<ColorScheme, Integer, ColorSchemeResource, ColorSchemeEditorPresenter> {

    /**
     * The view passes only the injected ColorSchemeGrid to the base view and leaves the base
     * toolbar as it is.
     */
    static class View extends AbstractGridView<ColorScheme, Integer, ColorSchemeGrid> {

        @Inject
        public View(ColorSchemeGrid grid) {
            super(grid);
        }

    }

    @Inject
    public ColorSchemeGridPresenter(EventBus eventBus, View view, ResourceDelegate<ColorSchemeResource> resourceDelegate, ColorSchemeProperties properties) {
        super(eventBus, view, ColorScheme.class, resourceDelegate, properties);
    }

}
