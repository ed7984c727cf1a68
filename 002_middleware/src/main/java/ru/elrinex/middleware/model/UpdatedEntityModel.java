package ru.elrinex.middleware.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * Base of the entities that keep the time of their last change in the updated column. Hibernate
 * sets it on every insert and update; the search export reads the rows changed after a given time.
 */
@MappedSuperclass
public abstract class UpdatedEntityModel {

    @Column
    @UpdateTimestamp
    protected Date updated;

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }
}
