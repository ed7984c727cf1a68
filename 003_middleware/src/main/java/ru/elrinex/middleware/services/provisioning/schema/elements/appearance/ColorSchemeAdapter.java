/*
 * Adapts one ColorScheme into a scheme element carrying a name attribute and a list of color
 * children. getColors maps each colour field of the scheme to a fixed CL_ key through addColor,
 * which keeps only entries that ColorAdapter accepts. isValid decides whether the whole scheme is
 * usable: it needs a name and the five base colours. ColorSchemesAdapter uses that check to filter
 * its list.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.appearance;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.StringUtils;

import ru.elrinex.middleware.model.provisioning.ColorScheme;
import ru.elrinex.middleware.services.provisioning.schema.HasValidation;

@XmlType(name = "scheme")
public class ColorSchemeAdapter implements HasValidation {

    /**
     * The wrapped model is marked transient so JAXB sees only the getters below and does not
     * marshal the model's own fields.
     */
    @XmlTransient
    private final ColorScheme colorScheme;

    /**
     * JAXB needs a no-argument constructor. This one wraps a fresh ColorScheme so that colorScheme
     * is never null for the getters.
     */
    public ColorSchemeAdapter() {
        this(new ColorScheme());
    }

    public ColorSchemeAdapter(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }

    @XmlAttribute(name = "name")
    public String getName() {
        return colorScheme.getName();
    }

    /**
     * A new list is built on every call, so changes to the wrapped scheme show up the next time
     * the scheme is marshalled.
     */
    @XmlElement(name = "color")
    public List<ColorAdapter> getColors() {
        final List<ColorAdapter> colorAdapters = new ArrayList<>();

        // Entries are appended in this fixed order, which is the order of the color elements in
        // the output. Any colour that ColorAdapter rejects is simply missing, and no placeholder
        // takes its slot.
        addColor("CL_MAIN", colorScheme.getMainColor(), colorAdapters);
        addColor("CL_BACKGROUND", colorScheme.getBackgroundColor(), colorAdapters);
        addColor("CL_CONTRAST_MAIN", colorScheme.getContrastMainColor(), colorAdapters);
        addColor("CL_CONTRAST_BACKGROUND", colorScheme.getContrastBackgroundColor(), colorAdapters);
        addColor("CL_SECOND", colorScheme.getSecondColor(), colorAdapters);
        // From here the keys switch to mixed case. They are sent exactly as written, so their
        // spelling must not be changed to match the first five.
        addColor("CL_on_main_casual", colorScheme.getOnMainCasualColor(), colorAdapters);
        addColor("CL_text_on_main_casual", colorScheme.getTextOnMainCasualColor(), colorAdapters);
        addColor("CL_text_on_main_active", colorScheme.getTextOnMainActiveColor(), colorAdapters);
        addColor("CL_text_on_main_dimmed", colorScheme.getTextOnMainDimmedColor(), colorAdapters);
        addColor("CL_on_background_casual", colorScheme.getOnBackgroundCasualColor(), colorAdapters);
        addColor("CL_text_on_background_casual", colorScheme.getTextOnBackgroundCasualColor(), colorAdapters);
        addColor("CL_text_on_background_active", colorScheme.getTextOnBackgroundActiveColor(), colorAdapters);
        addColor("CL_text_on_background_dimmed", colorScheme.getTextOnBackgroundDimmedColor(), colorAdapters);
        addColor("CL_wallpaper", colorScheme.getWallpaperColor(), colorAdapters);
        addColor("CL_fade", colorScheme.getFadeColor(), colorAdapters);
        addColor("CL_additional", colorScheme.getAdditionalColor(), colorAdapters);
        addColor("CL_bgr_color", colorScheme.getExtraBackgroundColor(), colorAdapters);
        addColor("CL_bumper", colorScheme.getBumperColor(), colorAdapters);
        addColor("CL_header", colorScheme.getHeaderColor(), colorAdapters);
        addColor("CL_footer", colorScheme.getFooterColor(), colorAdapters);
        addColor("CL_popup", colorScheme.getPopupColor(), colorAdapters);
        addColor("CL_popup_contrast", colorScheme.getPopupContrastColor(), colorAdapters);
        addColor("CL_plate", colorScheme.getPlateColor(), colorAdapters);
        addColor("CL_plate_contrast", colorScheme.getPlateContrastColor(), colorAdapters);
        addColor("CL_selector", colorScheme.getSelectorColor(), colorAdapters);
        addColor("CL_empty", colorScheme.getEmptyColor(), colorAdapters);
        addColor("CL_inactive", colorScheme.getInactiveColor(), colorAdapters);
        addColor("CL_full", colorScheme.getFullColor(), colorAdapters);
        addColor("CL_button_selected", colorScheme.getButtonSelectedColor(), colorAdapters);
        addColor("CL_button_casual", colorScheme.getButtonCasualColor(), colorAdapters);
        addColor("CL_on_button", colorScheme.getOnButtonColor(), colorAdapters);

        return colorAdapters;
    }

    @Override
    public boolean isValid() {
        // StringUtils.isNotEmpty rejects both null and "". For example, a scheme named "dark" with
        // every colour set except the second colour fails as a whole. Colours other than these
        // five are optional and only filtered in getColors.
        return StringUtils.isNotEmpty(getName()) &&
                StringUtils.isNotEmpty(colorScheme.getMainColor()) &&
                StringUtils.isNotEmpty(colorScheme.getBackgroundColor()) &&
                StringUtils.isNotEmpty(colorScheme.getContrastMainColor()) &&
                StringUtils.isNotEmpty(colorScheme.getContrastBackgroundColor()) &&
                StringUtils.isNotEmpty(colorScheme.getSecondColor());
    }

    /**
     * The adapter is built first and added only if its own check passes. This keeps invalid name
     * and colour pairs out of the list without touching the others.
     */
    private void addColor(String name, String color, List<ColorAdapter> colorAdapters) {
        ColorAdapter colorAdapter = new ColorAdapter(name, color);
        if (colorAdapter.isValid()) {
            colorAdapters.add(colorAdapter);
        }
    }
}
