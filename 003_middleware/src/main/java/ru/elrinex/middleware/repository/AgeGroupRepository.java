package ru.elrinex.middleware.repository;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;

import ru.elrinex.middleware.model.AgeGroup;

public interface AgeGroupRepository extends BaseRepository<AgeGroup, Integer> {
    List<AgeGroup> findAllByOrderByAge();

    AgeGroup findByAge(Integer age);

    Page<AgeGroup> findAll(Specification<AgeGroup> specification, Pageable pageable);
}
