package ru.elrinex.middleware.api.tvipapi.result.vod;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.tvipapi.dto.AgeGroupDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentDetailDto;

/**
 * One content item in detail, with the age groups its age_group_id refers to.
 */
public class VodContentResult {
    public VodContentDetailDto content;
    public List<AgeGroupDto> age_groups = new ArrayList<>();

    public VodContentResult() {
    }

    public VodContentResult(VodContentDetailDto content, List<AgeGroupDto> age_groups) {
        this.content = content;
        this.age_groups = age_groups;
    }
}
