/*
 * Describes a category by id, name and logo, with tags as a list of Integers that starts null.
 */
package ru.elrinex.middleware.api.tvipapi.dto.vod;

import java.util.List;

public class VodCategoryDto {
    public Integer id;
    public String name;
    public String logo;
    public List<Integer> tags;
}
