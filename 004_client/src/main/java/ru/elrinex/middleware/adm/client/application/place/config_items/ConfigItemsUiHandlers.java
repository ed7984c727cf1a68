/*
 * Lets the configuration items view ask its presenter to save.
 */
package ru.elrinex.middleware.adm.client.application.place.config_items;

import com.gwtplatform.mvp.client.UiHandlers;

interface ConfigItemsUiHandlers extends UiHandlers {
    void save();
}
