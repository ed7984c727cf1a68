package ru.elrinex.gxt.client.util;

/**
 * Stand-in for the maker's GXT helper library: tells whether the page runs under GWT Super Dev
 * Mode, whose code server sets a global marker.
 */
public class SuperDevModeIndicator {

    public static final SuperDevModeIndicator INSTANCE = new SuperDevModeIndicator();

    public native boolean isSuperDevMode() /*-{
        return !!$wnd.__gwt_sdm;
    }-*/;
}
