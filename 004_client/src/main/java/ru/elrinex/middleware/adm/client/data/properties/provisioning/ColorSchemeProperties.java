/*
 * Property access for ColorScheme that exposes every color field as a String value provider, links
 * a scheme to a Provider, and labels schemes by name. Colors are typed as plain String, so these
 * providers impose no color format of their own; whatever text the model holds is read and written
 * as is. A grid or form column per color can be bound by picking the matching provider.
 */
package ru.elrinex.middleware.adm.client.data.properties.provisioning;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.provisioning.ColorScheme;

public interface ColorSchemeProperties extends ImprovedPropertyAccess<ColorScheme, Integer> {
	
	/**
	 * The same property nameLabel reads through its Editor path, so editing it here changes the
	 * label shown in lists.
	 */
	ValueProvider<ColorScheme, String> name();

	ValueProvider<ColorScheme, String> mainColor();
	
	ValueProvider<ColorScheme, String> backgroundColor();
	
	ValueProvider<ColorScheme, String> contrastMainColor();
	
	ValueProvider<ColorScheme, String> contrastBackgroundColor();
	
	ValueProvider<ColorScheme, String> secondColor();
	
	ValueProvider<ColorScheme, String> onMainCasualColor();
	
	ValueProvider<ColorScheme, String> textOnMainCasualColor();
	
	ValueProvider<ColorScheme, String> textOnMainActiveColor();
	
	ValueProvider<ColorScheme, String> textOnMainDimmedColor();
	
	ValueProvider<ColorScheme, String> onBackgroundCasualColor();
	
	ValueProvider<ColorScheme, String> textOnBackgroundCasualColor();
	
	ValueProvider<ColorScheme, String> textOnBackgroundActiveColor();
	
	ValueProvider<ColorScheme, String> textOnBackgroundDimmedColor();
	
	ValueProvider<ColorScheme, String> wallpaperColor();
	
	ValueProvider<ColorScheme, String> fadeColor();
	
	ValueProvider<ColorScheme, String> additionalColor();
	
	ValueProvider<ColorScheme, String> extraBackgroundColor();
	
	ValueProvider<ColorScheme, String> bumperColor();
	
	ValueProvider<ColorScheme, String> headerColor();
	
	ValueProvider<ColorScheme, String> footerColor();
	
	ValueProvider<ColorScheme, String> popupColor();
	
	ValueProvider<ColorScheme, String> popupContrastColor();
	
	ValueProvider<ColorScheme, String> plateColor();
	
	ValueProvider<ColorScheme, String> plateContrastColor();
	
	ValueProvider<ColorScheme, String> selectorColor();
	
	ValueProvider<ColorScheme, String> emptyColor();
	
	ValueProvider<ColorScheme, String> inactiveColor();
	
	ValueProvider<ColorScheme, String> fullColor();
	
	ValueProvider<ColorScheme, String> buttonSelectedColor();
	
	ValueProvider<ColorScheme, String> buttonCasualColor();
	
	ValueProvider<ColorScheme, String> onButtonColor();

	/**
	 * The only non-String provider here besides the label.
	 */
	ValueProvider<ColorScheme, Provider> provider();
	
	/**
	 * Derived from the name property; ProvisioningSchemeProperties refers to schemes through
	 * String fields (defaultColorScheme, forcedColorScheme), not ColorScheme references.
	 */
	@Editor.Path("name")
	LabelProvider<ColorScheme> nameLabel();
}
