/*
 * Narrows a tariff hash collection to the hashes also requested, leaving out the root hash.
 */
package ru.elrinex.middleware.services.search.export;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class TariffsHashHelper {

    public static final String SEARCH_CONTENT_ROOT_HASH = "#";

    public static Collection<String> retain(Collection<String> indexHashes, Collection<String> tariffHashes) {
        Set<String> hashes = new HashSet<>(indexHashes);
        hashes.remove(SEARCH_CONTENT_ROOT_HASH);
        // Modifies and returns the passed tariffHashes itself: {"#","a"} and {"a","b"} leave
        // {"a"}.
        tariffHashes.retainAll(hashes);
        return tariffHashes;
    }
}
