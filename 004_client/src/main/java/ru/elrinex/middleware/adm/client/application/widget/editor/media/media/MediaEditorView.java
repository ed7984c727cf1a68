/*
 * Form view for a Media entry: a resource id, a media server, purposes, and a grid of stream types
 * edited row by row. The constructor wires combo boxes into the grid as cell editors before
 * binding the UI. The stream-type tab is enabled only once a media server is known, and that
 * server's supported media types fill the media-type cell editor. Creating a new entry lets the
 * user pick a server; editing an existing one locks it.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.TabPanel;
import com.sencha.gxt.widget.core.client.container.BorderLayoutContainer;
import com.sencha.gxt.widget.core.client.form.TextField;

import java.util.ArrayList;

import ru.elrinex.gxt.client.ui.grid.RowEditingImprovedGrid;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.CasConfigComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.media.MediaPurposeMultiSelectComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.media.MediaServerComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.media.MediaTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.grid.media.MediaStreamTypeGrid;
import ru.elrinex.middleware.model.media.Media;
import ru.elrinex.middleware.model.media.MediaServer;
import ru.elrinex.middleware.model.media.MediaStreamType;

public class MediaEditorView
    extends AbstractEditorView<Media, Integer>
{
    @UiField
    TextField resourceId;

    @UiField(provided = true)
    MediaServerComboBox mediaServer;
    @UiField(provided = true)
    MediaStreamTypeGrid mediaStreamTypes;
    @UiField(provided = true)
    MediaPurposeMultiSelectComboBox purposes;

    /**
     * Excluded from the editor driver because these are cell editors inside the grid or layout
     * containers, not properties of Media.
     */
    @Editor.Ignore
    MediaTypeComboBox mediaTypeComboBox;
    @Editor.Ignore
    CasConfigComboBox casConfigComboBox;
    @Editor.Ignore
    @UiField
    TabPanel tabPanel;
    @Editor.Ignore
    @UiField
    BorderLayoutContainer mediaStreamTypeContainer;

    protected AdmMessages messages;

    public interface Binder extends UiBinder<Widget, MediaEditorView> { }

    public interface Driver
        extends SimpleBeanEditorDriver<Media, MediaEditorView> { }

    @Inject
    public MediaEditorView(final Driver driver,
                           final EventBus eventBus,
                           final Binder uiBinder,
                           final AdmMessages messages,

                           final MediaServerComboBox mediaServer,
                           final MediaStreamTypeGrid mediaStreamTypes,

                           final MediaTypeComboBox mediaTypeComboBox,
                           final CasConfigComboBox casConfigComboBox,
                           final MediaPurposeMultiSelectComboBox purposes)
    {
        super(eventBus, driver);
        this.messages = messages;

        this.mediaServer = mediaServer;
        this.mediaStreamTypes = mediaStreamTypes;

        this.mediaTypeComboBox = mediaTypeComboBox;
        this.casConfigComboBox = casConfigComboBox;
        this.purposes = purposes;

        // Must run after mediaStreamTypes and both combo boxes are assigned above, since it reads
        // them directly.
        initStreamTypeGridEditing();

        initWidget(uiBinder.<Widget> createAndBindUi(this));
        driver.initialize(this);
    }

    private void initStreamTypeGridEditing()
    {
        // Blank is disallowed so a row cannot be saved without a media type and a CAS config.
        mediaTypeComboBox.setAllowBlank(false);
        casConfigComboBox.setAllowBlank(false);

        RowEditingImprovedGrid<MediaStreamType> mediaStreamTypeRowEditingGrid =
            new RowEditingImprovedGrid<MediaStreamType>(mediaStreamTypes)
            {
                @Override
                public MediaStreamType createEntity()
                {
                    // A new row is linked to the Media returned by driverFlushEntity, so the
                    // stream type refers to the entry open in this form.
                    Media media = driverFlushEntity();
                    MediaStreamType mediaStreamType = new MediaStreamType();
                    mediaStreamType.setMedia(media);
                    return mediaStreamType;
                }
            };

        // Each column gets its own combo box as the inline editor used while a row is edited.
        mediaStreamTypeRowEditingGrid.addEditor(mediaStreamTypes.getMediaTypeColumnConfig(),
            mediaTypeComboBox);
        mediaStreamTypeRowEditingGrid.addEditor(mediaStreamTypes.getCasConfigColumnConfig(),
            casConfigComboBox);
    }

    @Override
    public void decorateAddEntryView()
    {
        super.decorateAddEntryView();

        // A new entry may choose any server, and the stream-type tab stays disabled until one is
        // selected.
        mediaServer.enable();

        setEnableMediaStreamTypesTab(null);
    }

    @Override
    public void decorateEditEntryView(final Media entity)
    {
        super.decorateEditEntryView(entity);

        // The server is locked for existing entries. The tab follows the saved server and stays
        // disabled if that server is null.
        mediaServer.disable();

        setEnableMediaStreamTypesTab(entity.getMediaServer());
    }

    /**
     * Bound through UiBinder to the mediaServer combo box, so choosing a server re-evaluates the
     * tab and reloads the media types.
     */
    @UiHandler("mediaServer")
    protected void onMediaServerSelect(SelectionEvent<MediaServer> event)
    {
        setEnableMediaStreamTypesTab(event.getSelectedItem());
    }

    @Override
    public String getWindowHeading(final Media entity)
    {
        // A null id marks an unsaved entry and gets the generic new-entity heading. Otherwise the
        // heading is the media stream label, ": " and the resource id.
        if (entity.getId() == null)
        {
            return messages.newEntity();
        }

        return messages.media_stream() + ": " + entity.getResourceId();
    }

    private void setEnableMediaStreamTypesTab(MediaServer entity)
    {
        if (entity != null)
        {
            tabPanel.getConfig(mediaStreamTypeContainer).setEnabled(true);
            // The store is cleared first so the types of a previously selected server do not
            // remain next to the new ones.
            mediaTypeComboBox.getStore().clear();
            // The server's supported types are copied into a new ArrayList for the combo box.
            mediaTypeComboBox.add(new ArrayList<>(entity.getSupportedMediaTypes()));
        }
        else
        {
            // With no server there are no media types to offer, so the whole stream-type tab is
            // disabled.
            tabPanel.getConfig(mediaStreamTypeContainer).setEnabled(false);
        }
    }
}
