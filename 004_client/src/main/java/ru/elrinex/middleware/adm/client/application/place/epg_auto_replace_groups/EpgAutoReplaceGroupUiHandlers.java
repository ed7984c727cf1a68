/*
 * Empty callback contract from the groups view to its presenter, which implements it.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_auto_replace_groups;

import com.gwtplatform.mvp.client.UiHandlers;

interface EpgAutoReplaceGroupUiHandlers extends UiHandlers {
}
