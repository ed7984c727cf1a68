/*
 * Lets a channel tag grid view ask its presenter to refresh config state.
 */
package ru.elrinex.middleware.adm.client.application.widget.gridhandlers;

import com.gwtplatform.mvp.client.UiHandlers;

public interface ChannelsTagGridUiHandlers extends UiHandlers {
    public void onConfigStateRefresh();
}
