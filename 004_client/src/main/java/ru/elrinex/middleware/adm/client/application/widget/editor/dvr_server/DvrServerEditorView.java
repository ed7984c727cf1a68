/*
 * Builds the DVR server edit form from its UiBinder template and binds the name, base URL and
 * default time-shift depth fields to a DvrServer through the GWT editor driver. The constructor
 * binds the UI first, because UiBinder fills the @UiField references only then. It initializes the
 * driver last, after the fields exist and have error handlers. The window heading depends on
 * whether the entity already has an id.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.dvr_server;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.container.VBoxLayoutContainer;
import com.sencha.gxt.widget.core.client.form.IntegerSpinnerField;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.error.ErrorHandler;
import com.sencha.gxt.widget.core.client.form.error.TitleErrorHandler;
import com.sencha.gxt.widget.core.client.form.validator.RegExValidator;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.dvrserver.DvrServer;

public class DvrServerEditorView extends AbstractEditorView<DvrServer, Integer> {
	interface Binder extends UiBinder<Widget, DvrServerEditorView> {}
	interface Driver extends SimpleBeanEditorDriver<DvrServer, DvrServerEditorView> {}

	@UiField TextField name;
	@UiField TextField baseUrl;
	@UiField IntegerSpinnerField defaultTimeShiftDepthSeconds;

	protected AdmMessages messages;

	@Inject
	DvrServerEditorView(
			Binder binder,
			EventBus eventBus,
			Driver driver,
			AdmMessages messages) {

		super(eventBus, driver);
		this.messages = messages;

		Widget widget = binder.createAndBindUi(this);
		initWidget(widget);

		// One TitleErrorHandler built on the root widget is shared by all three fields, so all of
		// them report errors the same way.
		ErrorHandler errorHandler = new TitleErrorHandler(widget);
		name.setErrorSupport(errorHandler);
		baseUrl.setErrorSupport(errorHandler);
		defaultTimeShiftDepthSeconds.setErrorSupport(errorHandler);
		
		driver.initialize(this);
	}
	
	@UiField VBoxLayoutContainer dvrServerContainer;

	@Override
	public String getWindowHeading(DvrServer entity) {
		// A null id marks an entity that has not been saved yet, so it gets the "new" heading. A
		// saved server named "Main" gets the DVR server label followed by ": Main".
		if (entity.getId() == null) {
			return messages.newDvrServer();
		}
		return messages.dvrServer() + ": " + entity.getName();
	}

	@Override
	protected void onAttach() {
		super.onAttach();
		// валидаторы добавляем при появлении на экране
		this.addValidators();
	}

	private void addValidators() {
		// Accepts a value that begins with http, https, ftp or file, then "://", then at least one
		// allowed character. The pattern is anchored only at its start, having a leading ^ and no
		// closing $.
		this.baseUrl.addValidator(new RegExValidator("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]", messages.url_validate_failed()));
	}

}
