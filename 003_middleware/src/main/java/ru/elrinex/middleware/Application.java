package ru.elrinex.middleware;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Primary;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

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

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }

    @Bean
    @Primary
    public ThreadPoolTaskExecutor taskExecutor(ExecutorServiceProperties properties) {
        return executor(properties.APP_THREAD_PREFIX, properties.getApplicationCorePoolSize(),
                properties.getApplicationMaxPoolSize(), properties.getApplicationThreadTimeout());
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

    private static ThreadPoolTaskExecutor executor(String prefix, int corePool, int maxPool, int timeoutSeconds) {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setThreadNamePrefix(prefix);
        executor.setCorePoolSize(corePool);
        executor.setMaxPoolSize(maxPool);
        executor.setKeepAliveSeconds(timeoutSeconds);
        return executor;
    }
}
