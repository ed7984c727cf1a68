/*
 * Contract for turning an entity into search documents. isSupported selects the provider, the
 * process overloads build unrestricted or index-limited content, and getDocument builds the
 * entity's key.
 */
package ru.elrinex.middleware.services.search.export;

import java.util.Collection;
import java.util.List;

import ru.elrinex.middleware.api.tvipapi.result.search.ElasticDocument;
import ru.elrinex.middleware.api.tvipapi.result.search.SearchContent;

public interface EntityExportProvider {

    boolean isSupported(final Object entity);

    List<SearchContent> process(final Object entity);

    List<SearchContent> process(final Object entity, final Collection<String> indexHashes);

    ElasticDocument getDocument(final Object entity);
}
