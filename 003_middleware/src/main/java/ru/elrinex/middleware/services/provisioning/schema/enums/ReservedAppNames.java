package ru.elrinex.middleware.services.provisioning.schema.enums;

/**
 * Lists reserved application names and tests a string against them by exact, case-sensitive match
 * on the constant names.
 */
public enum ReservedAppNames {
    tvplayer,
    dvr,
    mediaplayer,
    vod,
    cctv,
    preferences,
    allapps;

    public static boolean contains(String candidate) {
        for (final ReservedAppNames e : values()) {
            if (candidate.equals(e.name())) {
                return true;
            }
        }
        return false;
    }
}
