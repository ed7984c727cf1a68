package ru.elrinex.middleware.model;

import javax.persistence.Column;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

import ru.elrinex.middleware.annotation.FilterSpecific;

/**
 * Name and provider shared by the tags of accounts, devices, tariffs and channels. An admin
 * who is not global sees only the tags of its own provider.
 */
@MappedSuperclass
public abstract class AbstractTag {

    @Column(nullable = false)
    protected String name;

    @ManyToOne
    @JoinColumn
    @FilterSpecific(excludeRoles = Role.ROLE_GLOBAL_ADMIN)
    protected Provider provider;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }
}
