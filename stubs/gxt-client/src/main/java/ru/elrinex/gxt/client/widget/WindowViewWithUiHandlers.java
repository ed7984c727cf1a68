package ru.elrinex.gxt.client.widget;

import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.UiHandlers;

/**
 * Stand-in for the maker's GXT helper library: a popup view whose root widget is a GXT window and
 * which calls back to its presenter through UiHandlers.
 */
public abstract class WindowViewWithUiHandlers<H extends UiHandlers> extends WindowPopupView implements HasUiHandlers<H> {

    private H uiHandlers;

    protected WindowViewWithUiHandlers(EventBus eventBus) {
        super(eventBus);
    }

    protected H getUiHandlers() {
        return uiHandlers;
    }

    @Override
    public void setUiHandlers(H uiHandlers) {
        this.uiHandlers = uiHandlers;
    }
}
