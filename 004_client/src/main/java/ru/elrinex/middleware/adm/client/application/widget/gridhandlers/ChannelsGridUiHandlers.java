/*
 * Calls a channel grid view makes on its presenter: save a reordered channel list with a callback,
 * or refresh config state.
 */
package ru.elrinex.middleware.adm.client.application.widget.gridhandlers;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.gwtplatform.mvp.client.UiHandlers;

import java.util.List;

import ru.elrinex.middleware.model.Channel;

public interface ChannelsGridUiHandlers extends UiHandlers {
    public void onSaveOrderedList(AsyncCallback callback, List<Channel> entityList);
    public void onConfigStateRefresh();
}
