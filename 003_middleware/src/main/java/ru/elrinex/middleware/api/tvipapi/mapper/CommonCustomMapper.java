/*
 * Turns a list of CAS config options into a name-to-value map for the mappers that list this class
 * in uses.
 */
package ru.elrinex.middleware.api.tvipapi.mapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.CasConfigOption;

@Component
public class CommonCustomMapper {

    Map<String, String> mapCasConfigListToHash(List<CasConfigOption> casConfigOptionList) {
        Map<String, String> options = new HashMap<>();
        // Duplicate names keep the last option's value, since put overwrites the earlier entry.
        casConfigOptionList.forEach(o -> {
            String s = options.put(o.getName(), o.getValue());
        });
        return options;
    }
}
