/*
 * Mutable holder for one EPG process: a force-break flag, a progress percentage and a status.
 */
package ru.elrinex.middleware.epg;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ru.elrinex.middleware.api.admin.dto.EpgProcessStatus;

class EpgProcessItem {

    /**
     * The atomic flag and counter allow reads and writes from different threads without locking.
     */
    private AtomicBoolean forceBreak = new AtomicBoolean();
    private AtomicInteger percentage = new AtomicInteger(0);
    private EpgProcessStatus status = null;

    public EpgProcessItem() {
    }

    /**
     * Keeps the given counter itself, so whoever passed it in sees the same percentage.
     */
    public EpgProcessItem(AtomicInteger percentage) {
        this.percentage = percentage;
    }

    public void setForceBreak(Boolean forceBreak) {
        this.forceBreak.set(forceBreak);
    }

    public Boolean isForceBreak() {
        return this.forceBreak.get();
    }

    public AtomicInteger getPercentage() {
        return percentage;
    }

    public void setPercentage(AtomicInteger percentage) {
        this.percentage = percentage;
    }

    public EpgProcessStatus getStatus() {
        return status;
    }

    public void setStatus(EpgProcessStatus status) {
        this.status = status;
    }
}
