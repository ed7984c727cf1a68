/*
 * Bundles the image upload stylesheet and a transparent placeholder image. ResourceLoader injects
 * the style at startup, and the three style accessors return generated class names.
 */
package ru.elrinex.middleware.adm.client.resources;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.CssResource;
import com.google.gwt.resources.client.ImageResource;

public interface ImageUploadResources extends ClientBundle {
	@Source("ImageUpload.css")
	ImageUploadStyle style();

	@Source("transparent.jpg")
	ImageResource transparentImage();

	public interface ImageUploadStyle extends CssResource {
		String imageContainer();
		String imageSrc();
		String uploadForm();
	}
}
