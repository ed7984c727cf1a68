/*
 * Renders an Image model as an HTML img tag whose source URL points to the image REST resource.
 * The URL is the REST base path from RestParams plus the path that the ImageResource delegate
 * builds for the image id and a width and height. When a requested width or height is negative,
 * that size falls back to the image's own dimension. A null value renders nothing.
 */
package ru.elrinex.middleware.adm.client.application.ui.cell;

import com.google.gwt.cell.client.AbstractCell;
import com.google.gwt.cell.client.Cell;
import com.google.gwt.core.client.GWT;
import com.google.gwt.safehtml.client.SafeHtmlTemplates;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.middleware.adm.client.rest.RestParams;
import ru.elrinex.middleware.api.admin.resource.ImageResource;
import ru.elrinex.middleware.model.Image;

public class ImageCell extends AbstractCell<Image> {

    interface Templates extends SafeHtmlTemplates {
        @Template("<img style=\"{0}\" src=\"{1}\"/>")
        SafeHtml cell(String style, String url);
    }

    private ResourceDelegate<ImageResource> imageResourceDelegate;
    private RestParams restParams;
    /**
     * Every rendered image is shown 20px tall on screen, whatever size is requested from the
     * server.
     */
    private final String STYLE_HEIGHT = "height: 20px";

    /**
     * A negative value means "use the image's own size". The two-argument constructor passes -1
     * for both.
     */
    private int width = -1;
    private int height = -1;

    /**
     * The width and height are unboxed into int fields, so passing null for either throws a
     * NullPointerException.
     */
    public ImageCell(ResourceDelegate<ImageResource> imageResourceDelegate, RestParams restParams, Integer width, Integer height) {
        super();
        this.imageResourceDelegate = imageResourceDelegate;
        this.restParams = restParams;

        this.height = height;
        this.width = width;
    }

    public ImageCell(ResourceDelegate<ImageResource> imageResourceDelegate, RestParams restParams) {
        this(imageResourceDelegate, restParams, -1, -1);
    }

    private static Templates templates = GWT.create(Templates.class);

    @Override
    public void render(Cell.Context context, Image value, SafeHtmlBuilder sb) {
        if (value != null) {

            // Example: a cell built with width 100 and height -1, rendering a 640x480 image,
            // requests 100 by 480.
            int width = this.width < 0 ? value.getWidth() : this.width;
            int height = this.height < 0 ? value.getHeight() : this.height;

            // getResource() is only used to build the path string here. The base path is prepended
            // because getImageByIdPath returns a path relative to the REST root.
            String url = restParams.getPath() + imageResourceDelegate.getResource().getImageByIdPath(value.getId(), width, height);

            // The template escapes both arguments into the style and src attributes and returns a
            // SafeHtml value.
            SafeHtml rendered = templates.cell(STYLE_HEIGHT, url);
            sb.append(rendered);
        }
    }
}
