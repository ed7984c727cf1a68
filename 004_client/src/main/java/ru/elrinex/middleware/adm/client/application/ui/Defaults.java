package ru.elrinex.middleware.adm.client.application.ui;

/**
 * Default values of UI
 */
public class Defaults {
    /* Form defaults*/
    public static final Integer FORM_MARGIN = 15;
    /**
     * These are shared form sizes, so changing one affects every form that uses it.
     */
    public static final Integer FORM_LABEL_WIDTH = 150;
    public static final Integer FORM_FORCE_LABEL_WIDTH = 50;
}
