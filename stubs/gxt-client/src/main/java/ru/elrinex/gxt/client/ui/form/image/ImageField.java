package ru.elrinex.gxt.client.ui.form.image;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsonUtils;
import com.google.gwt.http.client.Request;
import com.google.gwt.http.client.RequestBuilder;
import com.google.gwt.http.client.RequestCallback;
import com.google.gwt.http.client.RequestException;
import com.google.gwt.http.client.Response;
import com.google.gwt.http.client.URL;
import com.google.gwt.user.client.Random;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Image;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.container.HBoxLayoutContainer;
import com.sencha.gxt.widget.core.client.container.VerticalLayoutContainer;
import com.sencha.gxt.widget.core.client.form.AdapterField;
import com.sencha.gxt.widget.core.client.form.FileUploadField;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.elrinex.gxt.client.messages.GMessages;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractImageResource;
import ru.elrinex.gxt.shared.dispatch.rest.response.ImageEntity;
import ru.elrinex.gxt.shared.dispatch.rest.response.UploadImageResponse;

/**
 * Stand-in for the maker's GXT helper library: shows an entity's image and uploads a new one (a
 * file, or a URL the server fetches) into the session under a temporary key; the server stores it
 * when the entity is saved with that key.
 */
public class ImageField extends AdapterField<ImageEntity> {

    private static final Logger logger = Logger.getLogger(ImageField.class.getName());
    private static final GMessages messages = GWT.create(GMessages.class);

    private final Image preview = new Image();
    private final FormPanel form = new FormPanel();
    private final FileUploadField file = new FileUploadField();
    private final String tmpKey = "img" + Integer.toHexString(Random.nextInt()) + Long.toHexString(System.currentTimeMillis());

    private ResourceDelegate<? extends AbstractImageResource> imageResourceDelegate;
    private String serverHost = "";
    private ImageEntity value;

    public ImageField() {
        super(new VerticalLayoutContainer());
        VerticalLayoutContainer container = (VerticalLayoutContainer) getWidget();
        preview.setHeight("100px");
        file.setName("file");
        form.setEncoding(FormPanel.ENCODING_MULTIPART);
        form.setMethod(FormPanel.METHOD_POST);
        form.setWidget(file);
        file.addChangeHandler(event -> {
            form.setAction(rootUrl() + "/upload_image?tmpKey=" + URL.encodeQueryString(tmpKey));
            form.submit();
        });
        form.addSubmitCompleteHandler(event -> onUploaded(event.getResults()));
        TextButton clear = new TextButton(messages.imageClear());
        clear.addSelectHandler(event -> setValue(null));
        HBoxLayoutContainer buttons = new HBoxLayoutContainer();
        buttons.add(form);
        buttons.add(clear);
        container.add(preview, new VerticalLayoutContainer.VerticalLayoutData(-1, -1));
        container.add(buttons, new VerticalLayoutContainer.VerticalLayoutData(1, -1));
    }

    public void setImageResourceDelegate(ResourceDelegate<? extends AbstractImageResource> imageResourceDelegate) {
        this.imageResourceDelegate = imageResourceDelegate;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost == null ? "" : serverHost;
    }

    private String rootUrl() {
        String host = serverHost.endsWith("/") ? serverHost.substring(0, serverHost.length() - 1) : serverHost;
        return host + imageResourceDelegate.getResource().getRootPath();
    }

    /**
     * Has the server fetch the image at the URL as this field's new image.
     */
    public void uploadLogoImageFromUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        RequestBuilder builder = new RequestBuilder(RequestBuilder.POST, rootUrl() + "/upload_image_from_url?tmpKey="
                + URL.encodeQueryString(tmpKey) + "&url=" + URL.encodeQueryString(url));
        try {
            builder.sendRequest(null, new RequestCallback() {
                @Override
                public void onResponseReceived(Request request, Response response) {
                    if (response.getStatusCode() == Response.SC_OK) {
                        onUploaded(response.getText());
                    } else {
                        logger.log(Level.WARNING, "Image upload from " + url + " failed: " + response.getStatusCode());
                    }
                }

                @Override
                public void onError(Request request, Throwable exception) {
                    logger.log(Level.WARNING, "Image upload from " + url + " failed", exception);
                }
            });
        } catch (RequestException e) {
            logger.log(Level.WARNING, "Image upload from " + url + " failed", e);
        }
    }

    private void onUploaded(String results) {
        String json = results == null ? "" : results.replaceAll("<[^>]*>", "").trim();
        if (!JsonUtils.safeToEval(json) || json.isEmpty()) {
            logger.log(Level.WARNING, "Image upload failed: " + results);
            return;
        }
        JavaScriptObject object = JsonUtils.safeEval(json);
        UploadImageResponse uploaded = new UploadImageResponse();
        uploaded.setWidth(intOf(object, "width"));
        uploaded.setHeight(intOf(object, "height"));
        uploaded.setSize(intOf(object, "size"));
        uploaded.setSessionTmpKey(tmpKey);
        value = uploaded;
        showPreview();
    }

    private static native Integer intOf(JavaScriptObject object, String key) /*-{
        var v = object[key];
        return (v === undefined || v === null) ? null : @java.lang.Integer::valueOf(I)(v);
    }-*/;

    private void showPreview() {
        if (value == null || imageResourceDelegate == null) {
            preview.setUrl("");
            preview.setVisible(false);
            return;
        }
        preview.setVisible(true);
        if (value.getId() != null) {
            preview.setUrl(rootUrl() + "/" + value.getId());
        } else {
            preview.setUrl(rootUrl() + "/uploaded_image?tmpKey=" + URL.encodeQueryString(value.getSessionTmpKey())
                    + "&t=" + System.currentTimeMillis());
        }
    }

    @Override
    public void setValue(ImageEntity value) {
        this.value = value;
        showPreview();
    }

    @Override
    public ImageEntity getValue() {
        return value;
    }
}
