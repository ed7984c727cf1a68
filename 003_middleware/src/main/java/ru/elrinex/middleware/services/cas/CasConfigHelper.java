/*
 * Provides the fallback CAS configuration: id 0, CAS type "nocas" with id 0, and no options.
 */
package ru.elrinex.middleware.services.cas;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.CasConfigOption;
import ru.elrinex.middleware.model.CasType;

public class CasConfigHelper {
    public static CasConfig getDefaultCasConfig() {
        // Every call builds new objects and a new mutable empty options list, so one caller's
        // changes never reach another caller's copy.
        List<CasConfigOption> options = new ArrayList<>();

        CasType casType = new CasType();
        casType.setId(0);
        casType.setName("nocas");
        casType.setCaption("No CAS type");

        CasConfig casConfig = new CasConfig();
        casConfig.setId(0);
        casConfig.setName("No CAS configuration");
        casConfig.setCasType(casType);
        casConfig.setOptions(options);

        return casConfig;
    }
}
