/*
 * Mutable per-second request counter: the second is fixed at construction, while the request count
 * can be replaced through its setter.
 */
package ru.elrinex.middleware.util;

public class RpsRecord {

    private final long second;
    private long requestsQty;

    public RpsRecord(long second, long requestsQty) {
        this.second = second;
        this.requestsQty = requestsQty;
    }

    public long getSecond() {
        return second;
    }

    public long getRequestsQty() {
        return requestsQty;
    }

    public void setRequestsQty(long requestsQty) {
        this.requestsQty = requestsQty;
    }
}
