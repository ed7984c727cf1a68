/*
 * Marker UI handler type for a command grid; it declares no calls.
 */
package ru.elrinex.middleware.adm.client.application.widget.gridhandlers;

import com.gwtplatform.mvp.client.UiHandlers;

public interface CommandGridUiHandlers extends UiHandlers {
}
