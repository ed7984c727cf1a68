package ru.elrinex.middleware.api.tvipapi.result.vod;

import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentGroupDto;

/**
 * One content group with its child groups.
 */
public class VodContentGroupResult {
    public VodContentGroupDto content;

    public VodContentGroupResult() {
    }

    public VodContentGroupResult(VodContentGroupDto content) {
        this.content = content;
    }
}
