/*
 * Lists the named built-in palettes; multi-word constants such as Deep_Purple carry a spaced
 * display name, and the others reuse their constant name.
 */
package ru.elrinex.middleware.model.provisioning;

public enum  ColorSchemes {
    Default,
    Deep_Purple("Deep Purple"),
    Indigo,
    Teal,
    Blue,
    Light_Green("Light Green"),
    Berries,
    Chocolate,
    Medusa,
    TVIP_classic("TVIP classic"),;

    private final String actualName;

    ColorSchemes(String actualName) {
        this.actualName = actualName;
    }

    ColorSchemes() {
        actualName = super.name();
    }

    public String getActualName() {
        return actualName;
    }

    /**
     * Matches against constant names, not display names: "Deep_Purple" returns true but "Deep
     * Purple" returns false. A null value throws NullPointerException.
     */
    public static boolean contains(String value) {
        for (ColorSchemes name : ColorSchemes.values()) {
            if (value.equals(name.name()))
                return true;
        }
        return false;
    }
}
