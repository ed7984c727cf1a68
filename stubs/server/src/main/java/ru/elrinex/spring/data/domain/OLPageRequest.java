// Stand-in for the maker's Spring helper library.
package ru.elrinex.spring.data.domain;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * Paging by row offset and row limit rather than by page number. A limit of zero or less means no limit;
 * the rows are still sorted and counted.
 */
public class OLPageRequest implements Pageable {

    private final long offset;
    private final int limit;
    private final Sort sort;

    public OLPageRequest(long offset, int limit, Sort sort) {
        if (offset < 0) {
            throw new IllegalArgumentException("Offset must not be less than zero: " + offset);
        }
        this.offset = offset;
        this.limit = limit > 0 ? limit : Integer.MAX_VALUE;
        this.sort = sort == null ? Sort.unsorted() : sort;
    }

    @Override
    public int getPageNumber() {
        return (int) (offset / limit);
    }

    @Override
    public int getPageSize() {
        return limit;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public Sort getSort() {
        return sort;
    }

    @Override
    public Pageable next() {
        return new OLPageRequest(offset + limit, limit, sort);
    }

    @Override
    public Pageable previousOrFirst() {
        return hasPrevious() ? new OLPageRequest(Math.max(0, offset - limit), limit, sort) : first();
    }

    @Override
    public Pageable first() {
        return new OLPageRequest(0, limit, sort);
    }

    @Override
    public boolean hasPrevious() {
        return offset > 0;
    }
}
