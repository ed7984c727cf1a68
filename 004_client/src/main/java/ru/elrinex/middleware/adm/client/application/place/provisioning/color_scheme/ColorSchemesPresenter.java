/*
 * Presents the color scheme grid as a page reached through the provisioning_color_schemes history
 * token. The injected grid presenter is kept in a field and set into this page's own slot during
 * binding. The page is revealed in the application's main slot, nesting the grid inside the main
 * layout.
 */
package ru.elrinex.middleware.adm.client.application.place.provisioning.color_scheme;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.Presenter;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.annotations.NameToken;
import com.gwtplatform.mvp.client.annotations.ProxyStandard;
import com.gwtplatform.mvp.client.presenter.slots.SingleSlot;
import com.gwtplatform.mvp.client.proxy.ProxyPlace;

import ru.elrinex.middleware.adm.client.application.ApplicationPresenter;
import ru.elrinex.middleware.adm.client.application.widget.grid.provisioning.ColorSchemeGridPresenter;

/**
 * Presenter for color schemes.
 */
public class ColorSchemesPresenter
    extends Presenter<ColorSchemesPresenter.MyView, ColorSchemesPresenter.MyProxy>
            implements ColorSchemesUiHandlers {

    interface MyView extends View, HasUiHandlers<ColorSchemesUiHandlers> {

    }

    @ProxyStandard
    @NameToken("provisioning_color_schemes")
    interface MyProxy extends ProxyPlace<ColorSchemesPresenter> {

    }

    /**
     * Slot key the view maps to its container; a single slot keeps at most one child presenter.
     */
    public static final SingleSlot<ColorSchemeGridPresenter> SLOT_COLOR_SCHEMES = new SingleSlot<>();

    ColorSchemeGridPresenter presenter;

    @Inject
    ColorSchemesPresenter(final EventBus eventBus, final MyView view, final MyProxy proxy,
                          final ColorSchemeGridPresenter colorSchemeGridPresenter) {
        // SLOT_MAIN makes a reveal place this page in the application's main area.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);

        this.presenter = colorSchemeGridPresenter;

        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Runs once after construction, when the view has already bound this slot, so the grid is
        // attached to the container here.
        setInSlot(SLOT_COLOR_SCHEMES, presenter);
    }
}
