/*
 * Names a group by id and title and lists Integer items. Items starts as an empty list, not null.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

import java.util.ArrayList;
import java.util.List;

public class FavoriteGroupDto {
    public Integer id;
    public String title;
    public List<Integer> items = new ArrayList<>();
}
