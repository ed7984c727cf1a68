package ru.elrinex.middleware.services.provisioning.schema.enums;

/**
 * Lists default application names and tests a string against them by exact, case-sensitive match
 * on the constant names.
 */
public enum DefaultAppNames {
    account,
    youtube,
    vidimax,
    ivi,
    megogo,
    tvzavr,
    zoomby;

    public static boolean contains(String candidate) {
        for (final DefaultAppNames e : DefaultAppNames.values()) {
            // The candidate is dereferenced, so a null argument throws NullPointerException.
            if (candidate.equals(e.name())) {
                return true;
            }
        }
        return false;
    }
}
