/*
 * Sets a search document's orientation from an image's proportions: wider than tall gives H,
 * anything else gives V.
 */
package ru.elrinex.middleware.services.search.export;

import ru.elrinex.middleware.api.tvipapi.result.search.SearchContent;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchOrientation;
import ru.elrinex.middleware.model.Image;

public abstract class BaseEntityExportProvider {

    /**
     * A square image, with equal width and height, falls to the else branch and gets V.
     */
    void setOrientation(final SearchContent searchContent, final Image image) {
        if (image.getWidth() > image.getHeight()) {
            searchContent.setOrientation(SearchOrientation.H);
        } else {
            searchContent.setOrientation(SearchOrientation.V);
        }
    }  
}
