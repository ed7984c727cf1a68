/*
 * Sets up the EPG auto-replace group editor through dependency injection. The injected view, REST
 * resource delegate and property accessors go to the generic editor presenter along with the
 * EpgAutoReplaceGroup class literal. Integer is the entity's id type.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.epg_auto_replace_group;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.EpgAutoReplaceGroupProperties;
import ru.elrinex.middleware.api.admin.resource.EpgAutoReplaceGroupResource;
import ru.elrinex.middleware.model.EpgAutoReplaceGroup;

public class EpgAutoReplaceGroupEditorPresenter extends AbstractEditorPresenter<EpgAutoReplaceGroup, Integer, EpgAutoReplaceGroupResource> {
	@Inject
	public EpgAutoReplaceGroupEditorPresenter(EventBus eventBus, EpgAutoReplaceGroupEditorView view, ResourceDelegate<EpgAutoReplaceGroupResource> resourceDelegate, EpgAutoReplaceGroupProperties properties) {
		super(eventBus, view, EpgAutoReplaceGroup.class, resourceDelegate, properties);
	}
}
