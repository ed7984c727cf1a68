/*
 * Extends VodContentDto with detail fields, so it also carries the base id, title, poster paths
 * and view_mode. Most of its lists start empty, but tags_id starts null. children nests
 * VodContentGroupDto, which can nest further groups.
 */
package ru.elrinex.middleware.api.tvipapi.dto.vod;

import java.util.ArrayList;
import java.util.List;

public class VodContentDetailDto extends VodContentDto {
    public String original_title;
    public Integer year;
    public String description;
    public Integer duration_min;
    public Integer age_group_id;
    public List<Integer> categories = new ArrayList<>();
    public List<Integer> tags_id;
    public List<VodContentItemDto> items = new ArrayList<>();
    public List<VodContentPersonLinkDto> team = new ArrayList<>();
    public List<VodContentGroupDto> children = new ArrayList<>();
}
