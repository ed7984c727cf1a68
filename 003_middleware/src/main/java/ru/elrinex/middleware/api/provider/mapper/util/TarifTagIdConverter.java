/*
 * Converts between TarifTag and its Integer id, loading tags through TarifTagRepository in the
 * inherited fromId.
 */
package ru.elrinex.middleware.api.provider.mapper.util;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.TarifTag;
import ru.elrinex.middleware.repository.TarifTagRepository;

@Component
public class TarifTagIdConverter extends AbstractIdConverter<TarifTag, Integer, TarifTagRepository> {
    public TarifTagIdConverter(TarifTagRepository repository) {
        super(repository);
    }

    /**
     * A null tarif tag gives a null id, mirroring fromId's handling of null.
     */
    @Override
    public Integer toId(TarifTag tarifTag) {
        if (tarifTag == null) {
            return null;
        }
        return tarifTag.getId();
    }
}
