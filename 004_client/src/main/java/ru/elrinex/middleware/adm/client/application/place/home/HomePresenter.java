package ru.elrinex.middleware.adm.client.application.place.home;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.Presenter;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.annotations.NameToken;
import com.gwtplatform.mvp.client.annotations.ProxyStandard;
import com.gwtplatform.mvp.client.proxy.ProxyPlace;

import java.util.List;

import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.middleware.adm.client.application.ApplicationPresenter;
import ru.elrinex.middleware.api.admin.dto.ChannelsViewStat;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;

/**
 * The home place: a chart of the channels with the most viewers, read again each time it is shown.
 */
public class HomePresenter extends Presenter<HomePresenter.MyView, HomePresenter.MyProxy> {

    /**
     * How many channels the chart shows.
     */
    static final int TOP_CHANNELS = 10;

    private final ResourceDelegate<ChannelResource> channelResourceDelegate;

    @Inject
    HomePresenter(EventBus eventBus, MyView view, MyProxy proxy,
            ResourceDelegate<ChannelResource> channelResourceDelegate) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.channelResourceDelegate = channelResourceDelegate;
    }

    @Override
    protected void onReveal() {
        super.onReveal();
        channelResourceDelegate.withCallback(new RestCallback<List<ChannelsViewStat>>() {
            @Override
            public void onSuccess(List<ChannelsViewStat> result) {
                // redrawChart is package-private in the view, so the view is reached through its
                // class.
                ((HomeView) getView()).redrawChart(result);
            }
        }).getTopPopularChannels(TOP_CHANNELS);
    }

    @ProxyStandard
    @NameToken("home")
    interface MyProxy extends ProxyPlace<HomePresenter> {
    }

    interface MyView extends View {
    }
}
