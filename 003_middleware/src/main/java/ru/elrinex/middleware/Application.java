package ru.elrinex.middleware;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Primary;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.orm.jpa.EntityManagerHolder;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.transaction.support.TransactionSynchronizationManager;

import ru.elrinex.middleware.configuration.DwhProperties;
import ru.elrinex.middleware.configuration.ReportProperties;

/**
 * The server's start: Spring Boot with scheduling, async listeners and the executors they run on.
 */
@SpringBootApplication
@EnableScheduling
@EnableAsync
@EnableConfigurationProperties({ApplicationConfigProperties.class, ExecutorServiceProperties.class,
        CasSenderProperties.class, ReportProperties.class, DwhProperties.class,
        ElasticSearchProperties.class, NetworkConfigurationProperties.class})
public class Application {

    /** How long an async task waits at most for the persistence context of the thread that started it. */
    private static final long PUBLISHER_CONTEXT_WAIT_MILLIS = 30000;

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }

    @Bean
    @Primary
    public ThreadPoolTaskExecutor taskExecutor(ExecutorServiceProperties properties) {
        ThreadPoolTaskExecutor executor = executor(properties.APP_THREAD_PREFIX, properties.getApplicationCorePoolSize(),
                properties.getApplicationMaxPoolSize(), properties.getApplicationThreadTimeout());
        executor.setTaskDecorator(Application::afterPublisherContextCloses);
        return executor;
    }

    @Bean
    public ThreadPoolTaskExecutor epgImportTaskExecutor(ExecutorServiceProperties properties) {
        return executor(properties.EPG_IMPORT_THREAD_PREFIX, properties.getEpgImportCorePoolSize(),
                properties.getEpgImportMaxPoolSize(), properties.getEpgImportThreadTimeout());
    }

    @Bean
    @Primary
    public ThreadPoolTaskScheduler taskScheduler(ExecutorServiceProperties properties) {
        ThreadPoolTaskScheduler scheduler = new ThreadPoolTaskScheduler();
        scheduler.setPoolSize(properties.getGeneralTaskPoolSize());
        scheduler.setThreadNamePrefix(properties.TASK_SCHEDULER_THREAD_PREFIX);
        return scheduler;
    }

    /**
     * The template RedisCacheManager is built on; it connects only when a cache is used.
     */
    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory connectionFactory) {
        RedisTemplate<String, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(connectionFactory);
        return template;
    }

    /**
     * The async event listeners read the lazy relations of the event's entities, which belong to the
     * persistence context of the thread that published the event (the request's, or the transaction's
     * that has just committed). Hibernate sessions are not shared between threads: the task waits until
     * that context is closed, so that its lazy loads open a session of their own
     * (hibernate.enable_lazy_load_no_trans) instead of running on the one the publisher is closing.
     * The tasks of one publisher share its entities, and a lazy collection sets its temporary session on
     * itself, so they run one at a time.
     */
    private static Runnable afterPublisherContextCloses(Runnable task) {
        List<EntityManager> publisherContexts = TransactionSynchronizationManager.getResourceMap().values().stream()
                .filter(EntityManagerHolder.class::isInstance)
                .map(holder -> ((EntityManagerHolder) holder).getEntityManager())
                .collect(Collectors.toList());
        if (publisherContexts.isEmpty()) {
            return task;
        }
        return () -> {
            long deadline = System.currentTimeMillis() + PUBLISHER_CONTEXT_WAIT_MILLIS;
            while (publisherContexts.stream().anyMatch(EntityManager::isOpen) && System.currentTimeMillis() < deadline) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            synchronized (publisherContexts.get(0)) {
                task.run();
            }
        };
    }

    private static ThreadPoolTaskExecutor executor(String prefix, int corePool, int maxPool, int timeoutSeconds) {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setThreadNamePrefix(prefix);
        executor.setCorePoolSize(corePool);
        executor.setMaxPoolSize(maxPool);
        executor.setKeepAliveSeconds(timeoutSeconds);
        return executor;
    }
}
