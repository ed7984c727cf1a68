/*
 * Sets up STOMP messaging over WebSocket for the application: one handshake endpoint, an in-memory
 * broker with heartbeats, and per-message-type role checks on inbound frames. Spring calls the
 * overridden callbacks at startup. The heartbeat scheduler bean is built from
 * ExecutorServiceProperties, and configureMessageBroker hands it to the broker. The heartbeat
 * intervals come from ApplicationConfigProperties. Authorization for each frame type depends on
 * which Role authorities the handshake interceptor or later authentication attached to the
 * session.
 */
package ru.elrinex.middleware;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.messaging.simp.SimpMessageType;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.security.config.annotation.web.messaging.MessageSecurityMetadataSourceRegistry;
import org.springframework.security.config.annotation.web.socket.AbstractSecurityWebSocketMessageBrokerConfigurer;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;

import ru.elrinex.middleware.model.Role;
import ru.elrinex.middleware.security.WebSocketHandshakeInterceptor;

@Configuration
@EnableWebSocketMessageBroker
public class WebSocketConfig extends AbstractSecurityWebSocketMessageBrokerConfigurer {
    private final static Logger logger = LogManager.getLogger();

    private WebSocketHandshakeInterceptor webSocketHandshakeInterceptor;
    private ApplicationConfigProperties applicationConfigProperties;
    private ExecutorServiceProperties executorServiceProperties;

    @Autowired
    public WebSocketConfig(WebSocketHandshakeInterceptor webSocketHandshakeInterceptor, ApplicationConfigProperties applicationConfigProperties,
                           ExecutorServiceProperties executorServiceProperties) {
        this.webSocketHandshakeInterceptor = webSocketHandshakeInterceptor;
        this.applicationConfigProperties = applicationConfigProperties;
        this.executorServiceProperties = executorServiceProperties;
    }

    @Override
    public void registerStompEndpoints(StompEndpointRegistry registry) {
        logger.warn("Registering {}", registry);
        // Clients open their WebSocket at this path. Every handshake passes through
        // webSocketHandshakeInterceptor before the STOMP session exists, so anything the
        // interceptor sets is in place before the CONNECT frame is checked.
        registry.addEndpoint("/tms-websocket")
                .setAllowedOrigins("*")
                .addInterceptors(webSocketHandshakeInterceptor);
        logger.warn("Registered {} on {}", registry, "/tms-websocket");
    }

    @Bean
    ThreadPoolTaskScheduler webSocketHeartbeatTaskScheduler() {
        ThreadPoolTaskScheduler taskScheduler = new ThreadPoolTaskScheduler();
        taskScheduler.setPoolSize(executorServiceProperties.getWebSocketPoolSize());
        taskScheduler.setThreadNamePrefix("heartbeat-scheduler");
        // The scheduler is initialised by hand so its thread pool exists as soon as the bean is
        // returned. Because the class is a @Configuration, the call in configureMessageBroker
        // receives this same bean rather than a second scheduler.
        taskScheduler.afterPropertiesSet();
        return taskScheduler;
    }

    @Override
    public void configureMessageBroker(MessageBrokerRegistry registry) {
        logger.warn("Configuring {}", registry);
        // The simple broker needs a TaskScheduler to send and check heartbeats. The array is read
        // as {server send interval, expected client interval} in milliseconds, so both properties
        // must be set or intValue() fails with a NullPointerException.
        registry
                .enableSimpleBroker("/ws/tvipapi", "/user/")
                .setHeartbeatValue(new long[]{
                        applicationConfigProperties.getServerHeartbeatInterval().intValue(),
                        applicationConfigProperties.getClientHeartbeatInterval().intValue()
                })
                .setTaskScheduler(webSocketHeartbeatTaskScheduler());
        // Frames sent to destinations starting with /tvipapi go to @MessageMapping handlers.
        // Frames sent to /ws/tvipapi or /user/ go straight to the broker.
        registry.setApplicationDestinationPrefixes("/tvipapi");
        logger.warn("Configured {} as {}, {}", registry, "/ws/tvipapi", "/tvipapi");
    }

    @Override
    protected void configureInbound(MessageSecurityMetadataSourceRegistry messages) {
        logger.warn("Configuring inbound {}", messages);
        // hasRole and hasAnyRole add the ROLE_ prefix, so a session's authorities must be "ROLE_"
        // plus the Role enum name. A device that already holds DEVICE_AUTHORIZED but not
        // DEVICE_UNAUTHORIZED cannot CONNECT or SUBSCRIBE.
        messages
                //только неавторизованное устройство может подключиться или подписаться на сообщения
                .simpTypeMatchers(SimpMessageType.CONNECT, SimpMessageType.SUBSCRIBE).hasRole(Role.DEVICE_UNAUTHORIZED.name())
                //только авторизованное или с тарифом фри канал может обмениваться сообщениями
                .simpTypeMatchers(SimpMessageType.MESSAGE).hasAnyRole(Role.DEVICE_AUTHORIZED.name(), Role.FREE_CHANNEL_TARIFF_ENABLED.name())
                //любой может отправить отключение или отписаться от сообщений
                .simpTypeMatchers(SimpMessageType.UNSUBSCRIBE, SimpMessageType.DISCONNECT).permitAll();
        logger.warn("Configured inbound {}", messages);
    }

    @Override
    protected boolean sameOriginDisabled() {
        // Returning true stops Spring Security from adding its CSRF check to inbound CONNECT
        // frames, so clients need not send a CSRF token.
        return true;
    }

}
