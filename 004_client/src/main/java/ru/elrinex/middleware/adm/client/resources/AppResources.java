/*
 * GWT ClientBundle that gives compile-time access to the toolbar logo and three stylesheets. Each
 * accessor in a nested CssResource interface returns the class name generated for the matching
 * selector in its file.
 */
package ru.elrinex.middleware.adm.client.resources;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.CssResource;
import com.google.gwt.resources.client.ImageResource;

public interface AppResources extends ClientBundle {
	/**
	 * preventInlining keeps the logo as a separate image URL instead of embedding it as a data
	 * URL.
	 */
	@Source("tvip_tms_logo.png")
	@ImageResource.ImageOptions(preventInlining = true)
	ImageResource logo();
	
	@Source("Toolbar.css")
	Toolbar toolbar();

	@Source("AccordionLayoutContainer.css")
	AccordionLayoutContainer accordionLayoutContainer();
	
	@Source("BorderLayoutContainer.css")
	BorderLayoutContainer borderLayoutContainer();

	public interface Toolbar extends CssResource {
		String toolbar();
		String logo();
		String container();
		String labelVersion();
		String valueVersion();
		String hidden();
	}

	public interface AccordionLayoutContainer extends CssResource {
		String accordionItem();
	}

	public interface BorderLayoutContainer extends CssResource {
		String backgroundWhite();
	}
}
