/*
 * Empty handler interface linking the view back to its presenter.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media_type_selection_rules;

import com.gwtplatform.mvp.client.UiHandlers;

interface MediaTypeSelectionRulesUiHandlers extends UiHandlers
{
}
