/*
 * Enumerates three display aspect ratios, each holding its colon-separated text form, which
 * getName returns.
 */
package ru.elrinex.middleware.model.type;

public enum AspectRatio {

    ASPECT_RATIO_4_3("4:3"),
    ASPECT_RATIO_16_9("16:9"),
    ASPECT_RATIO_16_10("16:10");

    private String name;

    AspectRatio(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
