package ru.elrinex.middleware.api.tvipapi.result.vod;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.tvipapi.dto.AgeGroupDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.TagDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodCategoryDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentDto;

/**
 * One page of content found. start and limit are echoed as requested and total counts every
 * match; tags and categories are those of the items on this page, search_tags those searched for.
 */
public class VodContentListResult {
    public Integer start;
    public Integer limit;
    public Integer total;
    public String search;
    public List<TagDto> search_tags = new ArrayList<>();
    public List<TagDto> tags = new ArrayList<>();
    public List<VodCategoryDto> categories = new ArrayList<>();
    public List<AgeGroupDto> age_groups = new ArrayList<>();
    public List<VodContentDto> contents = new ArrayList<>();

    public VodContentListResult() {
    }

    public VodContentListResult(Integer start, Integer limit, Integer total, String search,
                                List<TagDto> search_tags, List<TagDto> tags, List<VodCategoryDto> categories,
                                List<AgeGroupDto> age_groups, List<VodContentDto> contents) {
        this.start = start;
        this.limit = limit;
        this.total = total;
        this.search = search;
        this.search_tags = search_tags;
        this.tags = tags;
        this.categories = categories;
        this.age_groups = age_groups;
        this.contents = contents;
    }
}
