/*
 * Empty handler interface that the category presenter implements and its view holds.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content_category;

import com.gwtplatform.mvp.client.UiHandlers;

interface VodContentCategoryEditorUiHandlers extends UiHandlers {
}
