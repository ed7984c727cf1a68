/*
 * Lets Spring bind a string to SearchDomain regardless of case. An unknown name makes valueOf
 * throw IllegalArgumentException.
 */
package ru.elrinex.middleware.services.search;

import org.springframework.core.convert.converter.Converter;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.result.search.SearchDomain;

@Component
public class SearchDomainConverter implements Converter<String, SearchDomain> {

    @Override
    public SearchDomain convert(String source) {
        return SearchDomain.valueOf(source.toUpperCase());
    }
}
