package ru.elrinex.middleware.api.providerapi.response;

import java.util.List;

/**
 * One page of a list: start and limit as requested, total as the count of every match.
 */
public class ListResponse<T> {
    private Long start;
    private Integer limit;
    private Long total;
    private List<T> data;

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
