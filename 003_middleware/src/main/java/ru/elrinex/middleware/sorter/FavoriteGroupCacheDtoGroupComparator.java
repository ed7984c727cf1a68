/*
 * Orders cached favorite groups by ascending position, putting groups without a position ahead of
 * all positioned ones.
 */
package ru.elrinex.middleware.sorter;

import java.util.Comparator;

import ru.elrinex.middleware.dto.cached.FavoriteGroupCachedDto;

public class FavoriteGroupCacheDtoGroupComparator implements Comparator<FavoriteGroupCachedDto> {
    @Override
    public int compare(FavoriteGroupCachedDto o1, FavoriteGroupCachedDto o2) {
        // Null positions compare equal to each other and below any value, e.g. positions 2, null,
        // 1 sort to null, 1, 2.
        if (o1.getPosition() == null && o2.getPosition() == null) {
            return 0;
        } else if (o1.getPosition() == null && o2.getPosition() != null) {
            return -1;
        } else if (o1.getPosition() != null && o2.getPosition() == null) {
            return 1;
        }
        return Integer.compare(o1.getPosition(), o2.getPosition());
    }
}
