/*
 * Shows the video server grid as a page: the proxy reveals this presenter in the application's
 * main slot when the "dvr_servers" token is visited, and on bind the injected grid presenter is
 * placed into the view's single slot. The view is also wired back to this presenter as its
 * handler, although the handler interface declares no methods yet.
 */
package ru.elrinex.middleware.adm.client.application.place.dvr_servers;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.DvrServerGridPresenter;

/*
 *
 * отрисовка видеосерверов
 *
 */
public class DvrServersPresenter extends Presenter<DvrServersPresenter.MyView, DvrServersPresenter.MyProxy>
        implements DvrServersUiHandlers {

    // слот
    public final static SingleSlot<DvrServerGridPresenter> SLOT_DVR_SERVER = new SingleSlot<>();

    /**
     * Grid presenter received in the constructor; onBind puts this same instance into
     * SLOT_DVR_SERVER, so the grid lives as long as this page presenter.
     */
    DvrServerGridPresenter presenter;

    @Inject
    DvrServersPresenter(EventBus eventBus, MyView view, MyProxy proxy,
            final DvrServerGridPresenter dvrServerGridPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = dvrServerGridPresenter;

        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        setInSlot(SLOT_DVR_SERVER, presenter);
    }

    @ProxyStandard
    @NameToken("dvr_servers")
    interface MyProxy extends ProxyPlace<DvrServersPresenter> {
    }

    interface MyView extends View, HasUiHandlers<DvrServersUiHandlers> {
    }
}
