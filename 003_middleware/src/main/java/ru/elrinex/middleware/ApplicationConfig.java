/*
 * Spring configuration that scans components from the packages of Application and
 * DateTimestampMapper. It enables JPA repositories in the package of BaseRepository, with
 * BasicRepositoryImpl as their shared base class, and loads liquibase.properties from the
 * classpath.
 */
package ru.elrinex.middleware;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

import ru.elrinex.middleware.repository.BaseRepository;
import ru.elrinex.spring.data.jpa.repository.BasicRepositoryImpl;
import ru.elrinex.spring.mapper.DateTimestampMapper;

@Configuration
@ComponentScan(basePackageClasses = {Application.class, DateTimestampMapper.class})
@EnableJpaRepositories(basePackageClasses = BaseRepository.class, repositoryBaseClass = BasicRepositoryImpl.class)
@PropertySource("classpath:liquibase.properties")
public class ApplicationConfig {
}
