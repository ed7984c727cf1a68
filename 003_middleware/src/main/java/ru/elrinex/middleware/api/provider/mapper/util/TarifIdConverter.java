/*
 * Converts between Tarif and its Integer id, loading tarifs through TarifRepository in the
 * inherited fromId.
 */
package ru.elrinex.middleware.api.provider.mapper.util;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.TarifRepository;

@Component
public class TarifIdConverter extends AbstractIdConverter<Tarif, Integer, TarifRepository> {
    public TarifIdConverter(TarifRepository repository) {
        super(repository);
    }

    /**
     * A null tarif gives a null id, mirroring fromId's handling of null.
     */
    @Override
    public Integer toId(Tarif tarif) {
        if (tarif == null) {
            return null;
        }
        return tarif.getId();
    }
}
