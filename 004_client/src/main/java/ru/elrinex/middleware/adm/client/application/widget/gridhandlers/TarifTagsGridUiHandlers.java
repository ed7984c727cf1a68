/*
 * Lets a TarifTag grid view hand its presenter a reordered list and a callback for saving it.
 */
package ru.elrinex.middleware.adm.client.application.widget.gridhandlers;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.gwtplatform.mvp.client.UiHandlers;

import java.util.List;

import ru.elrinex.middleware.model.TarifTag;

public interface TarifTagsGridUiHandlers extends UiHandlers {
    void onSaveOrderedList(AsyncCallback callback, List<TarifTag> entityList);
}
