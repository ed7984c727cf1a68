/*
 * Builds the color_schemes element: the force, override and default attributes plus one scheme
 * child per valid ColorScheme. Every value is read from the ProvisioningScheme on each call.
 * isValid requires a non-empty source list, and it requires the default and forced names to be
 * empty, known to ColorSchemes, or the name of a scheme that passes ColorSchemeAdapter's check.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.appearance;

import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.StringUtils;

import ru.elrinex.middleware.model.provisioning.ColorScheme;
import ru.elrinex.middleware.model.provisioning.ColorSchemes;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.services.provisioning.schema.HasValidation;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "color_schemes")
public class ColorSchemesAdapter extends SchemeItemAdapter implements HasValidation {
    public ColorSchemesAdapter() {
    }

    public ColorSchemesAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlAttribute(name = "force")
    public String getForcedColorScheme() {
        String forcedColorScheme = getProvisioningScheme().getForcedColorScheme();
        // An empty or null name yields null, so the force attribute is left out of the XML.
        if (StringUtils.isNotEmpty(forcedColorScheme)) return forcedColorScheme;
        return null;
    }

    @XmlAttribute(name = "override")
    public Boolean getOverrideColorScheme() {
        boolean override = getProvisioningScheme().isColorSchemesOverride();
        // Only true is returned; false becomes null, so the override attribute appears only when
        // it is set.
        if (override) return true;
        return null;
    }

    @XmlAttribute(name = "default")
    public String getDefaultColorScheme() {
        String defaultColorScheme = getProvisioningScheme().getDefaultColorScheme();
        if (StringUtils.isNotEmpty(defaultColorScheme)) return defaultColorScheme;
        return null;
    }

    @XmlElement(name = "scheme")
    public List<ColorSchemeAdapter> getSchemes() {
        List<ColorScheme> colorSchemes = getProvisioningScheme().getColorSchemes();
        // Null is returned only for an empty source list. A non-empty list whose schemes all fail
        // validation still yields an empty, non-null list.
        if (colorSchemes.isEmpty()) return null;
        return colorSchemes.stream().map(ColorSchemeAdapter::new)
                .filter(ColorSchemeAdapter::isValid)
                .collect(Collectors.toList());
    }

    @Override
    public boolean isValid() {
        // The non-null check on schemes runs first. This guarantees that isColorSchemeValid never
        // calls stream() on a null list.
        return getSchemes() != null &&
                isColorSchemeValid(getDefaultColorScheme()) &&
                isColorSchemeValid(getForcedColorScheme());
    }

    private boolean isColorSchemeValid(String schemaName) {
        // A name passes when it is empty, when ColorSchemes.contains accepts it, or when it equals
        // the name of a scheme that survived the filter. For example, default "night" passes if
        // one of the valid schemes is named "night".
        return StringUtils.isEmpty(schemaName) || ColorSchemes.contains(schemaName) ||
                getSchemes().stream().anyMatch(colorSchemeAdapter -> schemaName.equals(colorSchemeAdapter.getName()));
    }
}
