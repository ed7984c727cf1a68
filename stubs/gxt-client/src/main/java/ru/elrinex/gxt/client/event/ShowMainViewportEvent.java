package ru.elrinex.gxt.client.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

/**
 * Stand-in for the maker's GXT helper library: the main viewport is shown (after login); grids
 * reload their data on it.
 */
public class ShowMainViewportEvent extends GwtEvent<ShowMainViewportEvent.ShowMainViewportHandler> {

    public interface ShowMainViewportHandler extends EventHandler {
        void onShowMainViewport(ShowMainViewportEvent event);
    }

    private static final Type<ShowMainViewportHandler> TYPE = new Type<>();

    public static Type<ShowMainViewportHandler> getType() {
        return TYPE;
    }

    @Override
    public Type<ShowMainViewportHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(ShowMainViewportHandler handler) {
        handler.onShowMainViewport(this);
    }
}
