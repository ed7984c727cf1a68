/*
 * Public callback contract from the favorite groups view to its presenter; it declares no methods.
 */
package ru.elrinex.middleware.adm.client.application.place.favorite_groups;

import com.gwtplatform.mvp.client.UiHandlers;

public interface FavoriteGroupsUiHandlers extends UiHandlers {
}
