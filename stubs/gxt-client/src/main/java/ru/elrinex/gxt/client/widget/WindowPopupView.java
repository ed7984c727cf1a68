package ru.elrinex.gxt.client.widget;

import com.google.gwt.user.client.ui.IsWidget;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.PopupView;
import com.gwtplatform.mvp.client.PopupViewCloseHandler;
import com.gwtplatform.mvp.client.ViewImpl;
import com.gwtplatform.mvp.client.proxy.NavigationEvent;
import com.gwtplatform.mvp.client.view.PopupPositioner;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.sencha.gxt.widget.core.client.Window;

/**
 * Stand-in for the maker's GXT helper library: a GWTP popup view shown in a GXT window. Closing
 * or hiding the window removes its presenter from the popup slot (GWTP clears the close handler
 * before it hides a popup itself), so a hidden editor is not shown again when the presenters reset.
 */
public abstract class WindowPopupView extends ViewImpl implements PopupView {

    protected final EventBus eventBus;
    private Window popupWindow;
    private PopupViewCloseHandler closeHandler;
    private HandlerRegistration navigationRegistration;
    private boolean autoHideOnNavigation;

    protected WindowPopupView(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * The window this view shows.
     */
    protected void initWindow(Window window) {
        this.popupWindow = window;
        window.addHideHandler(event -> {
            if (closeHandler != null) {
                closeHandler.onClose();
            }
        });
        super.initWidget(window);
    }

    protected Window getPopupWindow() {
        return popupWindow;
    }

    @Override
    protected void initWidget(IsWidget widget) {
        initWindow((Window) widget.asWidget());
    }

    @Override
    public void show() {
        popupWindow.show();
        popupWindow.center();
    }

    @Override
    public void showAndReposition() {
        popupWindow.show();
        popupWindow.center();
    }

    @Override
    public void center() {
        popupWindow.center();
    }

    @Override
    public void setPosition(int left, int top) {
        popupWindow.setPosition(left, top);
    }

    @Override
    public void hide() {
        popupWindow.hide();
    }

    @Override
    public void setCloseHandler(PopupViewCloseHandler popupViewCloseHandler) {
        this.closeHandler = popupViewCloseHandler;
    }

    @Override
    public void setPopupPositioner(PopupPositioner popupPositioner) {
        // the window centres itself
    }

    @Override
    public void setAutoHideOnNavigationEventEnabled(boolean autoHide) {
        this.autoHideOnNavigation = autoHide;
        if (autoHide && navigationRegistration == null) {
            navigationRegistration = eventBus.addHandler(NavigationEvent.getType(), event -> {
                if (autoHideOnNavigation) {
                    hide();
                    if (closeHandler != null) {
                        closeHandler.onClose();
                    }
                }
            });
        }
    }
}
