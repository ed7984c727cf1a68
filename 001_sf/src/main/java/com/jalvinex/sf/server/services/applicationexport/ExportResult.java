package com.jalvinex.sf.server.services.applicationexport;

import java.util.Collection;
import java.util.Map;

/**
 * Common interface that allows the user to specify a desired translation, and have an ExportResult manage the actual
 * translation itself. The available functions provide a means of querying for supported translations as well. An
 * implementation of ExportResult will probably manage a collection of ExportDO objects and handle any required tweaking
 * of object composition.
 *
 */
public interface ExportResult {
    //~ Methods   -----------------------------------------------------------------------------------

    /**
     * Obtain a list of String identifying the different types of supported translations. These String values can be
     * passed to the translate method as the desiredTranslation.
     *
     * @return Collection holding String types of all supported translations.
     */
    Collection<String> getSupportedTranslations();

    /**
     * Request that the export result translate itself to another form.
     *
     * @param desiredTranslation A string (provided by getSupportedTranslations() ) that indicates the type
     *        of translation.
     * @param optionMap Some translations may support additional options to customize the export operation. This can be
     *        accomplished by storing options in this Map using predefined keys. If a given translation does not accept
     *        this map, or does not store any important values in it, the paraemtre may be null.
     *
     * @return The translated data as an ExportDO.
     *
     * @throws UnsupportedTransformationException If an invalid translation type is passed in.
     */
    ExportDO translate(String desiredTranslation, Map<String, String> optionMap) throws UnsupportedTransformationException;

    /**
     * Returns true if there are no valid exports to provide.
     *
     * @return true if this result is empty
     */
    boolean isEmpty();
}
