/*
 * Empty handler interface that types the view-to-presenter link for the contracts page.
 */
package ru.elrinex.middleware.adm.client.application.place.right_holder_contracts;

import com.gwtplatform.mvp.client.UiHandlers;

interface RightHolderContractUiHandlers extends UiHandlers {
}
