// Stand-in for the maker's GXT helper library (shared part).
package ru.elrinex.gxt.shared.data.loader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list: the rows, the offset of the first row and the count of all matching rows.
 */
public class PagingListResponse<T> implements Serializable {

    private long offset;
    private long totalLength;
    private List<T> data = new ArrayList<>();

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
