/*
 * Holds a versioned short program guide across channels, together with a list of age groups.
 */
package ru.elrinex.middleware.api.tvipapi.result;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.tvipapi.dto.AgeGroupDto;
import ru.elrinex.middleware.api.tvipapi.dto.ShortEpgDto;

public class ShortEpgResult {

    public int version;
    /**
     * Both lists default to empty; the full constructor keeps whatever lists it receives, null
     * included.
     */
    public List<ShortEpgDto> channels = new ArrayList<>();
    public List<AgeGroupDto> age_groups = new ArrayList<>();


    public ShortEpgResult() {
    }

    public ShortEpgResult(int version, List<ShortEpgDto> channels, List<AgeGroupDto> age_groups) {
        this.version = version;
        this.channels = channels;
        this.age_groups = age_groups;
    }
}
