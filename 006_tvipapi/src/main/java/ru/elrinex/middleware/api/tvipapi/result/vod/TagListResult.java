package ru.elrinex.middleware.api.tvipapi.result.vod;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.tvipapi.dto.vod.TagDto;

/**
 * A named tag list with its tags.
 */
public class TagListResult {
    public String name;
    public List<TagDto> tags = new ArrayList<>();

    public TagListResult() {
    }

    public TagListResult(String name, List<TagDto> tags) {
        this.name = name;
        this.tags = tags;
    }
}
