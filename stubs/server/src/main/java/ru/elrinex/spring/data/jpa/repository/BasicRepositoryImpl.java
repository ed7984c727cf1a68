// Stand-in for the maker's Spring helper library.
package ru.elrinex.spring.data.jpa.repository;

import java.io.Serializable;

import javax.persistence.EntityManager;

import org.springframework.data.jpa.repository.support.JpaEntityInformation;
import org.springframework.data.jpa.repository.support.SimpleJpaRepository;

/**
 * The base class of the repositories (repositoryBaseClass of @EnableJpaRepositories).
 */
public class BasicRepositoryImpl<T, ID extends Serializable> extends SimpleJpaRepository<T, ID> implements BasicRepository<T, ID> {

    private final JpaEntityInformation<T, ?> entityInformation;

    public BasicRepositoryImpl(JpaEntityInformation<T, ?> entityInformation, EntityManager entityManager) {
        super(entityInformation, entityManager);
        this.entityInformation = entityInformation;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ID getId(T entity) {
        return (ID) entityInformation.getId(entity);
    }
}
