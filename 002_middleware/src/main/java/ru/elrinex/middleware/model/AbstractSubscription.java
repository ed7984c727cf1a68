package ru.elrinex.middleware.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

/**
 * Period during which a tariff is on. A subscription is active from start on, until stop
 * when one is set.
 */
@MappedSuperclass
public abstract class AbstractSubscription {

    @Column
    protected Date start;

    @Column
    protected Date stop;

    // May be null in the database; the interceptors refuse to save a subscription without one.
    @ManyToOne
    @JoinColumn
    protected Tarif tarif;

    public Date getStart() {
        return start;
    }

    public void setStart(Date start) {
        this.start = start;
    }

    public Date getStop() {
        return stop;
    }

    public void setStop(Date stop) {
        this.stop = stop;
    }

    public Tarif getTarif() {
        return tarif;
    }

    public void setTarif(Tarif tarif) {
        this.tarif = tarif;
    }

    /**
     * True when the subscription is active now.
     */
    public boolean checkIsActive() {
        return checkIsActive(new Date());
    }

    /**
     * True when start is set and not after the date, and stop is unset or not before it.
     */
    public boolean checkIsActive(Date date) {
        return start != null && !start.after(date) && (stop == null || !stop.before(date));
    }

    /**
     * True when start is set and still in the future.
     */
    public boolean checkIsFuture() {
        return start != null && start.after(new Date());
    }
}
