/*
 * Presenter for the color-scheme editor. It hands the view, the ColorScheme REST delegate and the
 * property access to the generic editor presenter, which handles load and save. It also registers
 * itself as the view's UI handler, so the view's calls go back to this presenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.provisioning.color_scheme;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.View;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.provisioning.ColorSchemeProperties;
import ru.elrinex.middleware.adm.client.rest.RestParams;
import ru.elrinex.middleware.api.admin.resource.provisioning.ColorSchemeResource;
import ru.elrinex.middleware.model.provisioning.ColorScheme;

public class ColorSchemeEditorPresenter
        extends AbstractEditorPresenter<ColorScheme, Integer, ColorSchemeResource>
        implements ColorSchemeEditorUiHandlers {

    /**
     * The view contract: a GWTP View that accepts this presenter's handler interface.
     */
    public interface MyView extends View, HasUiHandlers<ColorSchemeEditorUiHandlers> {
    }

    /**
     * Kept as the concrete view type so the handler can be registered on it; the base class holds
     * its own reference.
     */
    private ColorSchemeEditorView view;

    @Inject
    public ColorSchemeEditorPresenter(EventBus eventBus,
                                      ColorSchemeEditorView view,
                                      ResourceDelegate<ColorSchemeResource> delegate,
                                      ColorSchemeProperties properties,
                                      RestParams restParams) {
        super(eventBus, view, ColorScheme.class, delegate, properties);
        this.view = view;
        // Registering in the constructor means the handler is in place before the presenter first
        // shows the view.
        this.view.setUiHandlers(this);
    }
}
