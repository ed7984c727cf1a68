/*
 * Maps the two VOD card display templates to the integer codes 1 and 2, and resolves a code back
 * to its constant.
 */
package ru.elrinex.middleware.model.type;

import java.util.Arrays;

/**
 * Шаблоны отображения каректочек VOD
 */
public enum VodContentViewMode {

    WITH_IMAGE(1),
    WITHOUT_IMAGE(2);

    private Integer value;

    VodContentViewMode(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Matches with equals on the boxed value, so a null argument or an unknown code such as 3
     * leaves the stream empty and get() throws NoSuchElementException.
     */
    public static VodContentViewMode findByValue(Integer value) {
        return Arrays.stream(VodContentViewMode.values())
                .filter(vodContentViewMode -> vodContentViewMode.getValue().equals(value))
                .findFirst().get();
    }

}
