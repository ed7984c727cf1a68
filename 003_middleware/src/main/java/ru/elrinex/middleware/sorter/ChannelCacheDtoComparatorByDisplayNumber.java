/*
 * Orders cached channels by ascending display number, with channels that have no number placed
 * first.
 */
package ru.elrinex.middleware.sorter;

import java.util.Comparator;

import ru.elrinex.middleware.dto.cached.ChannelCachedDto;

public class ChannelCacheDtoComparatorByDisplayNumber implements Comparator<ChannelCachedDto> {
    @Override
    public int compare(ChannelCachedDto o1, ChannelCachedDto o2) {
        // Null numbers sort before any number, e.g. (null, 5) gives -1. Two nulls count as equal,
        // so a stable sort keeps their input order.
        if (o1.getDisplayNumber() == null && o2.getDisplayNumber() == null) {
            return 0;
        } else if (o1.getDisplayNumber() == null && o2.getDisplayNumber() != null) {
            return -1;
        } else if (o1.getDisplayNumber() != null && o2.getDisplayNumber() == null) {
            return 1;
        }
        return Integer.compare(o1.getDisplayNumber(), o2.getDisplayNumber());
    }
}
