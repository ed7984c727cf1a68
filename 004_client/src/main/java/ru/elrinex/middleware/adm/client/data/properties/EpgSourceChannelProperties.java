/*
 * Maps a source channel's id, name, date added, owning source and minute offset to typed value
 * providers and gives two display forms. The first is a plain label taken from the channel name.
 * The second is an HTML renderer that appends the owning source's name. The renderer is a default
 * method, so every generated instance gets it without further code.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.safehtml.shared.SafeHtml;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.text.shared.SafeHtmlRenderer;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.model.EpgSourceChannel;

public interface EpgSourceChannelProperties extends ImprovedPropertyAccess<EpgSourceChannel, Integer>{
	
	ValueProvider<EpgSourceChannel, String> sourceChannelId();

	ValueProvider<EpgSourceChannel, String> sourceChannelName();

	ValueProvider<EpgSourceChannel, Date> dateAdded();

	ValueProvider<EpgSourceChannel, EpgSource> source();

	ValueProvider<EpgSourceChannel, Integer> offsetMins();
	
	@Editor.Path("sourceChannelName")
	LabelProvider<EpgSourceChannel> nameLabel();

	/**
	 * Builds a new renderer on each call. Its text is the channel name followed by the source name
	 * in parentheses, so name News and source Feed A give News (Feed A). The object and its source
	 * must be non-null.
	 */
	default SafeHtmlRenderer<EpgSourceChannel> labelRenderer(){
		return new SafeHtmlRenderer<EpgSourceChannel>() {

			@Override
			public SafeHtml render(EpgSourceChannel object) {
				// names come from external EPG feeds, so they are escaped
				return SafeHtmlUtils.fromString(object.getSourceChannelName() + " (" + object.getSource().getEpgSourceName() + ")");
			}

			// Delegates to the one-argument form, so both render paths emit identical markup.
			@Override
			public void render(EpgSourceChannel object, SafeHtmlBuilder builder) {
				builder.append(render(object));
			}
		};
	}

}
