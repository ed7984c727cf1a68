package ru.elrinex.middleware.repository;

import java.io.Serializable;

import org.springframework.data.repository.NoRepositoryBean;

import ru.elrinex.spring.data.jpa.repository.BasicRepository;

@NoRepositoryBean
public interface BaseRepository<T, ID extends Serializable> extends BasicRepository<T, ID> {
    ID getId(T entity);
}
