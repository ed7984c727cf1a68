/*
 * Builds and runs the channel editing form. The constructor stores the injected widgets in the
 * provided UiBinder fields, sets up row editing for the input URL grid, builds the widget from the
 * template and then initializes the bean editor driver on this view. When a channel is opened,
 * edit fills the active input URL choices and the EPG source label around the driver's own edit.
 * If the channel has no display number, edit disables that field and asks the UI handlers for the
 * next free number, which comes back through setChannelNumber and enables the field again.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.channel;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.event.SelectEvent;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.IntegerSpinnerField;
import com.sencha.gxt.widget.core.client.form.TextArea;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.validator.RegExValidator;

import java.util.Arrays;

import ru.elrinex.gxt.client.ui.form.image.ImageField;
import ru.elrinex.gxt.client.ui.grid.RowEditingImprovedGrid;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractImageResource;
import ru.elrinex.gxt.shared.dispatch.rest.response.ImageEntity;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.AgeGroupComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.AspectRatioComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.CasConfigComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.ChannelDisplayNumberCell;
import ru.elrinex.middleware.adm.client.application.ui.form.ChannelTagDualListField;
import ru.elrinex.middleware.adm.client.application.ui.form.ChannelTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.DvrServerComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.EpgSourceChannelComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.FavoriteDualListField;
import ru.elrinex.middleware.adm.client.application.ui.form.InputUrlComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.RightHolderContractComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.media.MediaDualListField;
import ru.elrinex.middleware.adm.client.application.ui.grid.InputUrlGrid;
import ru.elrinex.middleware.adm.client.application.ui.validator.StartsWithValidator;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.EpgSourceChannel;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.InputUrl;

public class ChannelEditorView extends AbstractEditorView<Channel, Integer> implements ChannelEditorPresenter.MyView {

	interface Binder extends UiBinder<Widget, ChannelEditorView> {}

	/**
	 * The driver copies Channel properties to and from the editor fields whose names match those
	 * properties.
	 */
	interface Driver extends SimpleBeanEditorDriver<Channel, ChannelEditorView> {}

	@UiField
	TextField displayName;

	@UiField
	TextField textName;

	@UiField(provided = true)
	ChannelDisplayNumberCell displayNumber;

	@UiField(provided = true)
	AspectRatioComboBox aspectRatio;

	@UiField(provided = true)
	ChannelTypeComboBox type;

	@UiField(provided = true)
	EpgSourceChannelComboBox epgSourceChannel;

	@UiField(provided = true)
	AgeGroupComboBox ageGroup;

	@UiField
	TextField url;

	@UiField(provided = true)
	RightHolderContractComboBox rightholderContract;

	@UiField
	TextArea channelDescription;

	@UiField
	TextField channelWebsite;

	@UiField
	TextArea channelComment;

	@UiField
	CheckBox enabled;

	@UiField(provided = true)
	InputUrlComboBox activeInputUrl;

	@UiField(provided = true)
	InputUrlGrid inputUrls;

	@UiField
	CheckBox needScramble;

	@UiField(provided = true)
	CasConfigComboBox casConfig;

	@UiField(provided = true)
	DvrServerComboBox dvrServer;

	@UiField
	IntegerSpinnerField timeShiftDepth;

	@UiField(provided = true)
	CasConfigComboBox timeShiftCasConfig;

	@UiField(provided = true)
	ChannelTagDualListField tags;

	@UiField(provided = true)
	FavoriteDualListField favorites;

	@UiField(provided = true)
	ImageField logo;

	@UiField(provided = true)
	MediaDualListField mediaList;

	/**
	 * Display-only label, left out of the driver so it is not bound to a Channel property; edit
	 * and onSelectionEpgSource set its text.
	 */
	@Editor.Ignore
	@UiField
	TextField epgSourceTypeName;

	/**
	 * Supplies the TextField used as the name editor in the input URL grid.
	 */
	protected Provider<TextField> textFieldProvider;

	private ChannelEditorUiHandlers uiHandlers;

	protected AdmMessages messages;

	@Inject
	ChannelEditorView(
			final Binder binder,
			final Driver driver,
			final ChannelTypeComboBox channelTypeComboBox,
			final EpgSourceChannelComboBox epgSourceChannelComboBox,
			final AspectRatioComboBox aspectRatioComboBox,
			final AgeGroupComboBox ageGroupComboBox,
			final RightHolderContractComboBox rightHolderContractComboBox,
			final Provider<CasConfigComboBox> casConfigComboBoxProvider,
			final Provider<InputUrlComboBox> inputUrlComboBoxProvider,
			final Provider<TextField> textFieldProvider,
			final ChannelTagDualListField channelTagDualListField,
			final DvrServerComboBox dvrServerComboBox,
			final FavoriteDualListField favoriteDualListField,
			final MediaDualListField mediaDualListField,
			final InputUrlGrid inputUrls,
			final ImageField imageField,
			final EventBus eventBus,
			final AdmMessages messages,
			final ChannelDisplayNumberCell channelDisplayNumberCellsComboBox)
			{
		// Every provided field, plus messages and textFieldProvider, is assigned before
		// initInputUrlGridEditing and createAndBindUi, because both read them.
		super(eventBus, driver);

		// init comboboxes
		this.type = channelTypeComboBox;
		this.epgSourceChannel = epgSourceChannelComboBox;
		this.aspectRatio = aspectRatioComboBox;
		this.ageGroup = ageGroupComboBox;
		this.rightholderContract = rightHolderContractComboBox;
		// The provider is called once for each CAS combo, so each template slot can get its own
		// widget.
		this.casConfig = casConfigComboBoxProvider.get();
		this.timeShiftCasConfig = casConfigComboBoxProvider.get();
		this.activeInputUrl = inputUrlComboBoxProvider.get();
		this.mediaList = mediaDualListField;
		this.tags = channelTagDualListField;
		this.dvrServer = dvrServerComboBox;
		this.favorites = favoriteDualListField;
		this.messages = messages;
		this.logo = imageField;
		this.displayNumber = channelDisplayNumberCellsComboBox;
		this.inputUrls = inputUrls;
		this.textFieldProvider = textFieldProvider;

		initInputUrlGridEditing();

		// ui binder
		final Widget widget = binder.createAndBindUi(this);
		initWidget(widget);

		// Runs after binding, so the driver sees the fields that UiBinder has filled.
		driver.initialize(this);
	}

	@Override
	public void setUiHandlers(final ChannelEditorUiHandlers uiHandlers) {
		this.uiHandlers = uiHandlers;
	}

	public ChannelEditorUiHandlers getUiHandlers() {
		return uiHandlers;
	}

	@Override
	public String getWindowHeading(final Channel entity) {
		// A null id marks a channel that has not been saved; for example, a saved channel named
		// News gets messages.channel() + ": News".
		if ( entity.getId() == null ) {
			return messages.newChannel();
		} else {
			return messages.channel() + ": " + entity.getDisplayName();
		}
	}

	@Override
	public void edit(final Channel entity) {
		// A new channel has no saved input URLs, so there is nothing to choose as active. An
		// existing channel reloads the store with its own URLs before super.edit sets the value,
		// so the choices never come from the channel edited before.
		if ( entity.getId() == null ) {
			// disable active input url field
			activeInputUrl.disable();
		} else {
			activeInputUrl.enable();
			activeInputUrl.getStore().clear();
			activeInputUrl.getStore().addAll(entity.getInputUrls());
		}

		super.edit(entity);

		// Runs after super.edit, and only when both the EPG channel and its source are present.
		final EpgSourceChannel epgSourceChannel = entity.getEpgSourceChannel();
		if ( epgSourceChannel != null ) {
			if ( epgSourceChannel.getSource() != null ) {
				// show epg source name
				epgSourceTypeName.setText(epgSourceChannel.getSource().getEpgSourceName());
			}
		}

		// The field stays disabled until setChannelNumber delivers the next free number, so a user
		// cannot type one while the request is pending.
		if ( entity.getDisplayNumber() == null ) {
			// disable display number until the next free number arrives
			displayNumber.disable();

			getUiHandlers().getNextChannelNumber();
		}

	}

	@Override
	protected void onAttach() {
		super.onAttach();
		// Adds the text-name validator each time the view is attached.
		addValidators();
	}

	private void addValidators() {
		// The value may hold only ASCII letters, digits and underscores: "news_1" passes, "news-1"
		// fails.
		textName.addValidator(new RegExValidator("^[a-zA-Z0-9_]+$", messages.channel_text_name_validate_failed()));
	}

	@UiHandler("importEpgSourceButton")
	void onImportEpgSourceButton(final SelectEvent event) {
		// The import starts only when the selected EPG channel has a source, and it passes that
		// source's id.
		final EpgSourceChannel value = epgSourceChannel.getValue();
		if ( value != null ) {
			if ( value.getSource() != null ) {
				getUiHandlers().startEpgSourceImport(epgSourceChannel.getValue().getSource().getId());
			}
		}
	}

	@UiHandler("epgSourceChannel")
	void onSelectionEpgSource(final SelectionEvent<EpgSourceChannel> event) {
		// Shows the source name of the picked item, then makes that item the combo's value.
		final EpgSourceChannel item = event.getSelectedItem();

		// set epg source name
		epgSourceTypeName.setText(item.getSource().getEpgSourceName());

		epgSourceChannel.setValue(item);
	}

	@Override
	public void setDefaultTimeShiftDepth(final String defaultTimeShiftDepth) {
		// Shown as placeholder text only, so an empty field displays the default without storing
		// it in the channel.
		timeShiftDepth.setEmptyText(defaultTimeShiftDepth);
	}

	@Override
	public void setChannelNumber(final Integer channelNumber) {
		// Answers the getNextChannelNumber request made in edit and re-enables the field it
		// disabled.
		displayNumber.setValue(channelNumber);
		displayNumber.enable();
	}

	/**
	 * Passed through to the logo field, which uses it for its image requests.
	 */
	public void setImageResourceDelegate(ResourceDelegate<? extends AbstractImageResource> imageResourceDelegate) {
		logo.setImageResourceDelegate(imageResourceDelegate);
	}

	public void setServerHost(String serverHost) {
		logo.setServerHost(serverHost);
	}

	public Image getLogo() {
		// Wraps the logo field's ImageEntity in a model Image; if no image is set, it returns
		// null.
		final ImageEntity imageEntity = logo.getValue();
		if ( imageEntity != null ) {
			return new Image(imageEntity);
		} else {
			return null;
		}
	}

	private void initInputUrlGridEditing() {
		// name editor
		final TextField nameField = textFieldProvider.get();
		nameField.addValidator(new StartsWithValidator(messages, Arrays.asList("udp://")));
		nameField.setValidateOnBlur(true);
		nameField.setAllowBlank(false);

		// new rows get the edited channel
		final RowEditingImprovedGrid<InputUrl> accountSubscriptionGridEditing = new RowEditingImprovedGrid<InputUrl>(inputUrls) {
			@Override
			public InputUrl createEntity() {
				// Flushes the form into the channel first, so each new row points to the channel
				// with its current edits.
				final Channel channel = ChannelEditorView.this.driverFlushEntity();
				final InputUrl inputUrl = new InputUrl();
				inputUrl.setChannel(channel);
				return inputUrl;
			}
		};
		// Only the name column gets an editor, so that is the only column editable in a row.
		accountSubscriptionGridEditing.addEditor(inputUrls.getNameColumnConfig(), nameField);
	}

}
