/*
 * Property access for TvProtocol plus a default renderer that shows a protocol as its type name
 * followed by its server URL in parentheses, HTML-escaped. The type property drives both the label
 * and the model key.
 */
package ru.elrinex.middleware.adm.client.data.properties.provisioning;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.text.shared.SafeHtmlRenderer;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;
import com.sencha.gxt.data.shared.ModelKeyProvider;

import java.io.Serializable;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.provisioning.TvProtocol;
import ru.elrinex.middleware.model.provisioning.TvProtocolType;

public interface TvProtocolProperties extends ImprovedPropertyAccess<TvProtocol, Integer> {

	ValueProvider<TvProtocol, TvProtocolType> type();

	ValueProvider<TvProtocol, String> serverUrl();

	ValueProvider<TvProtocol, String> m3uUrl();

	ValueProvider<TvProtocol, String> epgUrl();

	/**
	 * Labels each protocol by the name property of its type.
	 */
	@Editor.Path("type.name")
	LabelProvider<TvProtocol> typeLabel();

	/**
	 * Key derived from the type alone, so two protocols with the same type get the same key.
	 */
	@Editor.Path("type")
	ModelKeyProvider<TvProtocol> typeKey();
	
	default SafeHtmlRenderer<TvProtocol> labelRenderer() {
		return new SafeHtmlRenderer<TvProtocol>() {

			@Override
			public SafeHtml render(TvProtocol object) {
				// The SafeHtml is a lambda, so the text is built each time asString is called, not
				// when render returns; a null object or null type throws only at that point.
				return (SafeHtml & Serializable) () -> {
					// A null server URL is concatenated as "null". For example, a type named HLS
					// with URL a&b gives "HLS (a&amp;b)".
					return SafeHtmlUtils.htmlEscape(object.getType().name() + " (" + object.getServerUrl() + ")");
				};
			}

			@Override
			public void render(TvProtocol object, SafeHtmlBuilder builder) {
				// Appending reads the lazily built SafeHtml, so any failure from a null object or
				// type surfaces here.
				builder.append(render(object));
			}
		};
	}

}
