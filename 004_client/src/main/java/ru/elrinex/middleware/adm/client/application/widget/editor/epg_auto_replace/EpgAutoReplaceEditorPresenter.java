/*
 * Sets up the EPG auto-replace editor through dependency injection. Its view, REST resource
 * delegate and property accessors are passed to the generic editor presenter with the
 * EpgAutoReplace class literal. Integer is the entity's id type.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.epg_auto_replace;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.EpgAutoReplaceProperties;
import ru.elrinex.middleware.api.admin.resource.EpgAutoReplaceResource;
import ru.elrinex.middleware.model.EpgAutoReplace;

public class EpgAutoReplaceEditorPresenter extends AbstractEditorPresenter<EpgAutoReplace, Integer, EpgAutoReplaceResource> {
	@Inject
	public EpgAutoReplaceEditorPresenter(EventBus eventBus, EpgAutoReplaceEditorView view, ResourceDelegate<EpgAutoReplaceResource> resourceDelegate, EpgAutoReplaceProperties properties) {
		super(eventBus, view, EpgAutoReplace.class, resourceDelegate, properties);
	}
}
