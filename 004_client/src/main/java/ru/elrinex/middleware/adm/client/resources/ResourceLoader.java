package ru.elrinex.middleware.adm.client.resources;

import com.google.inject.Inject;

/**
 * ResourceLoader is a central location to inject client resources (css files) in
 * the project.
 */
public class ResourceLoader {
	/**
	 * ensureInjected adds each stylesheet to the page. Runs once because ClientModule binds this
	 * as an eager singleton.
	 */
	@Inject
	ResourceLoader(
			AppResources appResources,
	        ImageUploadResources imageUploadResources
	    ) {
	    imageUploadResources.style().ensureInjected();
	    appResources.toolbar().ensureInjected();
	    appResources.accordionLayoutContainer().ensureInjected();
	    appResources.borderLayoutContainer().ensureInjected();
	}
}
