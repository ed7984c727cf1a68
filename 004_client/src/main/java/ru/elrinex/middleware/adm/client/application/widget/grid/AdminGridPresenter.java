/*
 * Lists Admin entities in a grid, with all loading and editing through AdminEditorPresenter done
 * by the generic grid presenter over the AdminResource delegate.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.AdminGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.admin.AdminEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.AdminProperties;
import ru.elrinex.middleware.api.admin.resource.AdminResource;
import ru.elrinex.middleware.model.Admin;

public class AdminGridPresenter extends AbstractGridPresenter<Admin, Integer, AdminResource, AdminEditorPresenter> {

	/**
	 * Plain generic view around the injected AdminGrid.
	 */
	static class View extends AbstractGridView<Admin, Integer, AdminGrid> {

		@Inject
		public View(AdminGrid grid) {
			super(grid);
		}
	}

	/**
	 * Gives the base presenter the Admin type, its REST delegate and its property access.
	 */
	@Inject
	public AdminGridPresenter(EventBus eventBus, View view, ResourceDelegate<AdminResource> resourceDelegate, AdminProperties properties) {
		super(eventBus, view, Admin.class, resourceDelegate, properties);
	}

}
