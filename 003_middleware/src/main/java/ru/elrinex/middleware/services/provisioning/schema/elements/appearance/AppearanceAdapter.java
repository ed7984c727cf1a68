/*
 * Builds the appearance section of the provisioning XML from one ProvisioningScheme. Each getter
 * reads one setting and its force flag, turns the value into a string and wraps it in a small
 * ValueForceTrait child. It returns that child only when the child reports itself valid, and null
 * otherwise, so JAXB omits that element. Colour schemes are delegated whole to
 * ColorSchemesAdapter. isValid reuses the getters, so the section is written when at least one
 * child would be.
 */
package ru.elrinex.middleware.services.provisioning.schema.elements.appearance;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import ru.elrinex.middleware.model.provisioning.ChannelIconsAspect;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.model.provisioning.UiPadding;
import ru.elrinex.middleware.services.provisioning.schema.SchemeItemAdapter;

@XmlType(name = "appearance")
public class AppearanceAdapter extends SchemeItemAdapter {
    public AppearanceAdapter() {
    }

    public AppearanceAdapter(ProvisioningScheme provisioningScheme) {
        super(provisioningScheme);
    }

    @XmlElement(name = "uialpha")
    public AppearanceUiAlphaAdapter getUiAlpha() {
        boolean forced = getProvisioningScheme().isAppearanceForceUiAlpha();
        Integer value = getProvisioningScheme().getAppearanceUiAlpha();
        // A null alpha means the setting is unset, so no uialpha element is produced. For example,
        // an alpha of 80 with force on becomes value "80" and force "true".
        if (value == null) return null;

        AppearanceUiAlphaAdapter adapter;
        // The force flag only chooses the constructor: "true" is passed as the force string, while
        // the unforced path leaves force unset.
        if (forced) {
            adapter = new AppearanceUiAlphaAdapter(String.valueOf(value), "true");
        } else {
            adapter = new AppearanceUiAlphaAdapter(String.valueOf(value));
        }

        // Every getter below ends with this check, and null from it removes the element from the
        // XML.
        if (adapter.isValid()) return adapter;

        return null;
    }

    @XmlElement
    public AppearanceAnimationAdapter getAnimation() {
        // Animation is read as a primitive boolean, so it never skips on null. String.valueOf
        // gives "true" or "false", and whether the element appears depends only on the adapter's
        // own check.
        boolean forced = getProvisioningScheme().isAppearanceForceAnimationEnabled();

        AppearanceAnimationAdapter adapter;
        if (forced) {
            adapter = new AppearanceAnimationAdapter(
                    String.valueOf(getProvisioningScheme().isAppearanceAnimationEnabled()), "true");
        } else {
            adapter = new AppearanceAnimationAdapter(String.valueOf(getProvisioningScheme().isAppearanceAnimationEnabled()));
        }

        if (adapter.isValid()) return adapter;

        return null;
    }

    @XmlElement(name = "listlooped")
    public AppearanceListLoopedAdapter getListLooped() {
        // Same pattern as animation: the looped flag is a primitive boolean rendered as "true" or
        // "false".
        boolean forced = getProvisioningScheme().isAppearanceForceListLooped();

        AppearanceListLoopedAdapter adapter;
        if (forced) {
            adapter = new AppearanceListLoopedAdapter(
                    String.valueOf(getProvisioningScheme().isAppearanceListLooped()), "true");
        } else {
            adapter = new AppearanceListLoopedAdapter(String.valueOf(getProvisioningScheme().isAppearanceListLooped()));
        }

        if (adapter.isValid()) return adapter;

        return null;
    }

    @XmlElement(name = "uipadding")
    public AppearanceUiPaddingAdapter getUiPadding() {
        boolean forced = getProvisioningScheme().isAppearanceForceUiPadding();
        UiPadding value = getProvisioningScheme().getAppearanceUiPadding();
        // UiPadding is turned into text with String.valueOf, which calls its toString, so the
        // output format is whatever that class produces.
        if (value == null) return null;

        AppearanceUiPaddingAdapter adapter;
        if (forced) {
            adapter = new AppearanceUiPaddingAdapter(String.valueOf(value), "true");
        } else {
            adapter = new AppearanceUiPaddingAdapter(String.valueOf(value));
        }

        if (adapter.isValid()) return adapter;

        return null;
    }

    @XmlElement(name = "tv_preview_mode")
    public AppearanceTvPreviewModeAdapter getTvPreviewMode() {
        // Preview mode, like cursor mode and channel numbers below, is a primitive boolean written
        // as "true" or "false".
        boolean forced = getProvisioningScheme().isAppearanceForceTvPreviewMode();

        AppearanceTvPreviewModeAdapter adapter;
        if (forced) {
            adapter = new AppearanceTvPreviewModeAdapter(
                    String.valueOf(getProvisioningScheme().isAppearanceTvPreviewMode()), "true");
        } else {
            adapter = new AppearanceTvPreviewModeAdapter(
                    String.valueOf(getProvisioningScheme().isAppearanceTvPreviewMode()));
        }

        if (adapter.isValid()) return adapter;

        return null;
    }

    @XmlElement(name = "tv_cursor_mode")
    public AppearanceTvCursorModeAdapter getTvCursorMode() {
        boolean forced = getProvisioningScheme().isAppearanceForceTvCursorMode();

        AppearanceTvCursorModeAdapter adapter;
        if (forced) {
            adapter = new AppearanceTvCursorModeAdapter(
                    String.valueOf(getProvisioningScheme().isAppearanceTvCursorMode()), "true");
        } else {
            adapter = new AppearanceTvCursorModeAdapter(
                    String.valueOf(getProvisioningScheme().isAppearanceTvCursorMode()));
        }

        if (adapter.isValid()) return adapter;

        return null;
    }

    @XmlElement(name = "display_channel_numbers")
    public AppearanceDisplayChannelNumbersAdapter getDisplayChannelNumbers() {
        boolean forced = getProvisioningScheme().isAppearanceForceDisplayChannelNumbers();

        AppearanceDisplayChannelNumbersAdapter adapter;
        if (forced) {
            adapter = new AppearanceDisplayChannelNumbersAdapter(
                    String.valueOf(getProvisioningScheme().isAppearanceDisplayChannelNumbers()), "true");
        } else {
            adapter = new AppearanceDisplayChannelNumbersAdapter(
                    String.valueOf(getProvisioningScheme().isAppearanceDisplayChannelNumbers()));
        }

        if (adapter.isValid()) return adapter;

        return null;
    }

    @XmlElement(name = "color_schemes")
    public ColorSchemesAdapter getColorSchemes() {
        // Validity of all colour schemes is judged inside ColorSchemesAdapter; this getter only
        // drops the element when that check fails.
        ColorSchemesAdapter adapter = new ColorSchemesAdapter(getProvisioningScheme());
        if (adapter.isValid()) return adapter;
        return null;
    }

    @XmlElement(name = "channel_icons_aspect")
    AppearanceChannelIconsAspectAdapter getChannelIconsAspect() {
        boolean forced = getProvisioningScheme().isAppearanceForceChannelIconsAspect();
        ChannelIconsAspect value = getProvisioningScheme().getAppearanceChannelIconsAspect();
        if (value == null) return null;

        AppearanceChannelIconsAspectAdapter adapter;
        if (forced) {
            // The aspect is written with getActualName rather than the enum's name(), unlike the
            // Android player engine.
            adapter = new AppearanceChannelIconsAspectAdapter(value.getActualName(), "true");
        } else {
            adapter = new AppearanceChannelIconsAspectAdapter(value.getActualName());
        }

        if (adapter.isValid()) return adapter;

        return null;
    }

    @Override
    public boolean isValid() {
        // Each call here rebuilds the child adapters from the scheme, so the result always matches
        // what marshalling would emit. The || stops at the first non-null child, starting with the
        // colour schemes.
        return getColorSchemes() != null ||
                getTvCursorMode() != null ||
                getTvPreviewMode() != null ||
                getUiPadding() != null ||
                getListLooped() != null ||
                getAnimation() != null ||
                getUiAlpha() != null ||
                getDisplayChannelNumbers() != null ||
                getChannelIconsAspect() != null;
    }
}
