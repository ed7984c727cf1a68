package ru.elrinex.middleware.api.tvipapi.result.vod;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.middleware.api.tvipapi.dto.vod.VodCategoryDto;

public class VodContentCategoryResult {
    public List<VodCategoryDto> categories = new ArrayList<>();

    public VodContentCategoryResult() {
    }

    public VodContentCategoryResult(List<VodCategoryDto> categories) {
        this.categories = categories;
    }
}
