/*
 * Declares paged reads, both unfiltered and filtered by a JPA Specification. @NoRepositoryBean
 * keeps Spring Data from building a repository for this interface itself.
 */
package ru.elrinex.middleware.repository.elasticsearch;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface ExportableRepository<T> {

    Page<T> findAll(Pageable pageable);

    Page<T> findAll(Specification<T> spec, Pageable pageable);
}
