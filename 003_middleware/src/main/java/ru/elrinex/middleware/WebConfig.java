/*
 * Sets up Spring MVC behaviour and Spring Security for the application's URL spaces. A single
 * WebMvcConfigurer bean adds locale switching, forwards for the bare entry paths of four browser
 * apps, CORS method lists, extra message converters, fixed JSON content negotiation and a cached
 * resource chain for /provider. Nine nested WebSecurityConfigurerAdapter classes each build one
 * filter chain over their own paths. Spring Security tries these chains in ascending @Order, and
 * the first chain whose matcher fits handles the request. Most chains are stateless and take
 * credentials either from HTTP Basic with an authentication provider or from a custom filter
 * placed before UsernamePasswordAuthenticationFilter.
 */
package ru.elrinex.middleware;

import java.util.List;

import javax.servlet.Filter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.web.ResourceProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.web.cors.CorsUtils;
import org.springframework.web.servlet.config.annotation.ContentNegotiationConfigurer;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.ViewControllerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;
import org.springframework.web.servlet.i18n.LocaleChangeInterceptor;

import ru.elrinex.middleware.api.system.SystemApiMessageConverter;
import ru.elrinex.middleware.api.tvipapi.TvipApiLegacyMessageConverter;
import ru.elrinex.middleware.model.Role;
import ru.elrinex.middleware.security.AdminApiAuthenticationProvider;
import ru.elrinex.middleware.security.DeviceAuthenticationService;
import ru.elrinex.middleware.security.ExportApiAuthenticationProvider;
import ru.elrinex.middleware.security.ProviderApiAuthenticationProvider;
import ru.elrinex.middleware.security.SinglePageApplicationResourceResolver;
import ru.elrinex.middleware.security.entry_point.WebBasicAuthenticationEntryPoint;
import ru.elrinex.middleware.security.filter.DrmApiAuthFilter;
import ru.elrinex.middleware.security.filter.ProvisioningApiAuthFilter;
import ru.elrinex.middleware.security.filter.TvipApiDeviceAuthFilter;
import ru.elrinex.middleware.security.filter.XmlRpcDeviceApiAuthFilter;
import ru.elrinex.middleware.services.cas.CasManagementService;

@EnableWebSecurity
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class WebConfig {

    /**
     * Supplies the configured static resource locations that the /provider resource handler
     * searches.
     */
    private final ResourceProperties resourceProperties;


    public WebConfig(ResourceProperties resourceProperties) {
        this.resourceProperties = resourceProperties;
    }

    @Bean
    public WebMvcConfigurer webMvcConfigurer() {
        // The adapter is subclassed anonymously, so only the callbacks overridden here change and
        // the rest keep their empty defaults.
        return new WebMvcConfigurerAdapter() {
            @Override
            public void addInterceptors(InterceptorRegistry registry) {
                // With no parameter name set, the interceptor switches the request locale when a
                // "locale" query parameter is present, for example ?locale=ru.
                registry.addInterceptor(new LocaleChangeInterceptor());
            }

            @Override
            public void addViewControllers(ViewControllerRegistry registry) {
                // Each entry path is mapped both with and without the trailing slash. The forward:
                // prefix dispatches internally to the static index page, so the browser keeps its
                // original URL; for example, GET /admin/ serves /admin/index.html.
                registry.addViewController("/admin").setViewName("forward:/admin/index.html");
                registry.addViewController("/admin/").setViewName("forward:/admin/index.html");

                // The portal forwards to a single root-level page rather than to an index inside a
                // folder.
                registry.addViewController("/portal").setViewName("forward:/portal.html");
                registry.addViewController("/portal/").setViewName("forward:/portal.html");

                registry.addViewController("/activate").setViewName("forward:/activate/index.html");
                registry.addViewController("/activate/").setViewName("forward:/activate/index.html");

                registry.addViewController("/provider").setViewName("forward:/provider/index.html");
                registry.addViewController("/provider/").setViewName("forward:/provider/index.html");
            }

            @Override
            public void addCorsMappings(CorsRegistry registry) {
                // All three API prefixes share the same six methods, so a preflight that asks for
                // any other method, such as PATCH, is refused.
                String[] methods = {"HEAD", "OPTIONS", "GET", "POST", "PUT", "DELETE"};
                // Only these three prefixes get CORS mappings, so cross-origin calls to other
                // paths get no CORS headers from this registry.
                registry.addMapping("/admin/rest/**").allowedMethods(methods);
                registry.addMapping("/tvipapi/**").allowedMethods(methods);
                registry.addMapping("/api/provider/**").allowedMethods(methods);
            }

            @Override
            public void extendMessageConverters(List<HttpMessageConverter<?>> converters) {
                // The base behaviour runs before the list is edited. List order matters because
                // each converter is offered the body in turn and the first one that accepts the
                // type wins.
                super.extendMessageConverters(converters);
                // This converter is appended last, so the legacy TVIP converter is used only when
                // every converter already present declines the type.
                converters.add(new TvipApiLegacyMessageConverter());
                // This converter is inserted at index 0, so the system API converter is tried
                // before all others, the JSON converters included.
                converters.add(0, new SystemApiMessageConverter());
            }

            @Override
            public void configureContentNegotiation(ContentNegotiationConfigurer configurer) {
                // With path extensions, the Accept header and JAF lookup all switched off, the
                // only strategy left is the fixed default. Every request therefore resolves its
                // requested type to application/json;charset=UTF-8; for example, a request with
                // Accept: text/xml or a .xml suffix is still treated as asking for JSON.
                configurer
                        .favorPathExtension(false)
                        .ignoreAcceptHeader(true)
                        .useJaf(false)
                        .defaultContentType(MediaType.APPLICATION_JSON_UTF8);
            }

            @Override
            public void addResourceHandlers(ResourceHandlerRegistry registry) {
                // The same prefix builds the URL pattern and is handed to the resolver, so the two
                // must change together.
                String providerPortalPath = "/provider";

                registry.addResourceHandler(providerPortalPath + "/**")
                        .addResourceLocations(resourceProperties.getStaticLocations())
                        .resourceChain(true)
                        .addResolver(new SinglePageApplicationResourceResolver(providerPortalPath))
                ;
            }
        };
    }

    @Configuration
    @Order(20)
    public static class ProviderApiWebSecurityConfigurationAdapter extends WebSecurityConfigurerAdapter {
        private final ProviderApiAuthenticationProvider providerApiAuthenticationProvider;
        private final WebBasicAuthenticationEntryPoint webBasicAuthenticationEntryPoint;

        @Autowired
        public ProviderApiWebSecurityConfigurationAdapter(ProviderApiAuthenticationProvider providerApiAuthenticationProvider, WebBasicAuthenticationEntryPoint webBasicAuthenticationEntryPoint) {
            this.providerApiAuthenticationProvider = providerApiAuthenticationProvider;
            this.webBasicAuthenticationEntryPoint = webBasicAuthenticationEntryPoint;
        }

        @Override
        protected void configure(HttpSecurity http) throws Exception {
            // STATELESS means Spring Security neither creates nor reads an HTTP session, so every
            // call must resend its Basic credentials. Authentication failures are handled by
            // WebBasicAuthenticationEntryPoint instead of the default Basic entry point. CSRF is
            // off, since no session cookie carries the login.
            http.sessionManagement()
                    .sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                    .and()
                    .requestMatchers()
                    .antMatchers("/api/provider/**")
                    .and()
                    .authenticationProvider(providerApiAuthenticationProvider)
                    .authorizeRequests()
                    .antMatchers("OPTIONS").permitAll()
                    .anyRequest()
                    .hasAuthority(Role.ROLE_PROVIDER_API.name())
                    .and()
                    .httpBasic()
                    .authenticationEntryPoint(webBasicAuthenticationEntryPoint)
                    .realmName("Provider API")
                    .and()
                    .csrf()
                    .disable();
        }

        @Override
        public void configure(WebSecurity web) throws Exception {
            // WebSecurity is shared by all adapters, so this ignore list is global: OPTIONS
            // requests to any path bypass every security chain, not only this one.
            web.ignoring().antMatchers(HttpMethod.OPTIONS);
        }
    }

    /**
     * Order 30 covers provider RPC, the system API and the Swagger UI page. It uses the same
     * provider and ROLE_PROVIDER_API check as the chain above, but with the default Basic entry
     * point and the realm "API".
     */
    @Configuration
    @Order(30)
    public static class BasicAuthenticateApiWebSecurityConfigurationAdapter extends WebSecurityConfigurerAdapter {
        private final ProviderApiAuthenticationProvider providerApiAuthenticationProvider;

        @Autowired
        public BasicAuthenticateApiWebSecurityConfigurationAdapter(ProviderApiAuthenticationProvider providerApiAuthenticationProvider) {
            this.providerApiAuthenticationProvider = providerApiAuthenticationProvider;
        }

        @Override
        protected void configure(HttpSecurity http) throws Exception {
            // requestMatchers() limits the chain to these patterns. /swagger-ui.html matches only
            // that exact page, not the resources the page loads.
            http
                    .requestMatchers()
                    .antMatchers("/providerrpc/**", "/api/system/**", "/swagger-ui.html")
                    .and()
                    .sessionManagement()
                    .sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                    .and()
                    .authenticationProvider(providerApiAuthenticationProvider).authorizeRequests()
                    .antMatchers("OPTIONS").permitAll()
                    .anyRequest()
                    .hasAuthority(Role.ROLE_PROVIDER_API.name())
                    .and()
                    .httpBasic().realmName("API").and().csrf().disable();
        }

        @Override
        public void configure(WebSecurity web) throws Exception {
            // This repeats the global OPTIONS ignore, and adding it again changes nothing.
            web.ignoring().antMatchers(HttpMethod.OPTIONS);
        }
    }

    /**
     * Order 40: admin REST calls require the ROLE_ADMIN authority, which
     * AdminApiAuthenticationProvider establishes.
     */
    @Configuration
    @Order(40)
    public static class RestApiWebSecurityConfigurationAdapter extends WebSecurityConfigurerAdapter {
        private final AdminApiAuthenticationProvider adminApiAuthenticationProvider;

        @Autowired
        public RestApiWebSecurityConfigurationAdapter(AdminApiAuthenticationProvider adminApiAuthenticationProvider) {
            this.adminApiAuthenticationProvider = adminApiAuthenticationProvider;
        }

        @Override
        protected void configure(HttpSecurity http) throws Exception {
            // No session policy is set here, so the default applies and a session may be created
            // and reused between admin calls. CORS preflights are let through. This chain
            // configures no login mechanism, so an unauthenticated call is rejected rather than
            // challenged.
            http
                    .antMatcher("/admin/rest/**")
                    .authenticationProvider(adminApiAuthenticationProvider)
                    .authorizeRequests()
                    .requestMatchers(CorsUtils::isPreFlightRequest).permitAll()
                    .anyRequest()
                    .hasAuthority(Role.ROLE_ADMIN.name())
                    .and()
                    .csrf()
                    .disable();
        }

        @Override
        public void configure(WebSecurity web) throws Exception {
            // These four exact paths bypass Spring Security entirely, so their handlers run
            // without any security filters or security context.
            web.ignoring().antMatchers(
                    "/admin/rest/system/auth",
                    "/admin/rest/system/login",
                    "/admin/rest/system/logout",
                    "/admin/rest/system/server_version"
            );

            web.ignoring().antMatchers(HttpMethod.OPTIONS);
        }
    }

    @Configuration
    @Order(50)
    public static class DeviceApiWebSecurityConfigurationAdapter extends WebSecurityConfigurerAdapter {
        /**
         * The filter is built with new rather than as a bean, so it runs only where it is added to
         * this chain.
         */
        private final Filter beforeAuthFilter;

        @Autowired
        public DeviceApiWebSecurityConfigurationAdapter(DeviceAuthenticationService deviceAuthenticationService) {
            this.beforeAuthFilter = new XmlRpcDeviceApiAuthFilter(deviceAuthenticationService);
        }

        @Override
        protected void configure(HttpSecurity http) throws Exception {
            // The custom filter runs before UsernamePasswordAuthenticationFilter. authenticated()
            // then refuses any /devicerpc/ request for which no authentication was established
            // earlier in the chain.
            http
                    .antMatcher("/devicerpc/**").sessionManagement()
                    .sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                    .and().addFilterBefore(beforeAuthFilter, UsernamePasswordAuthenticationFilter.class)
                    .authorizeRequests()
                    .anyRequest()
                    .authenticated()
                    .and()
                    .csrf()
                    .disable();
        }

        @Override
        public void configure(WebSecurity web) throws Exception {
            web.ignoring().antMatchers(HttpMethod.OPTIONS);
        }
    }

    /**
     * Order 60: the TVIP API and the websocket endpoint authenticate devices through
     * TvipApiDeviceAuthFilter, backed by the same DeviceAuthenticationService as the device RPC
     * chain.
     */
    @Configuration
    @Order(60)
    public static class TvipApiWebSecurityConfigurationAdapter extends WebSecurityConfigurerAdapter {
        private final Filter beforeAuthFilter;

        @Autowired
        public TvipApiWebSecurityConfigurationAdapter(DeviceAuthenticationService deviceAuthenticationService) {
            this.beforeAuthFilter = new TvipApiDeviceAuthFilter(deviceAuthenticationService);
        }

        @Override
        protected void configure(HttpSecurity http) throws Exception {
            http
                    .requestMatchers()
                    .antMatchers("/tvipapi/**", "/tms-websocket/**")
                    .and()
                    .sessionManagement()
                    .sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                    .and()
                    .addFilterBefore(beforeAuthFilter, UsernamePasswordAuthenticationFilter.class)
                    .authorizeRequests()
                    .anyRequest()
                    .authenticated()
                    .and()
                    .csrf()
                    .disable();
        }

        @Override
        public void configure(WebSecurity web) throws Exception {
            web.ignoring().antMatchers(HttpMethod.OPTIONS);
            // These ignores are global, so the matching websocket paths skip the device filter
            // entirely.
            web.ignoring().antMatchers("/tms-websocket/info");
            // Each * matches exactly one segment. For example, /tms-websocket/123/abcd/websocket
            // bypasses security, while /tms-websocket/123/abcd/xhr or /tms-websocket/123/websocket
            // still has to authenticate.
            web.ignoring().antMatchers("/tms-websocket/*/*/websocket");
            // Activation is reachable without device authentication, but only at this exact path.
            web.ignoring().antMatchers("/tvipapi/json/activate.json");
        }
    }

    /**
     * Order 70: a single provisioning document is guarded by ProvisioningApiAuthFilter.
     */
    @Configuration
    @Order(70)
    public static class ProvisioningSecurityConfigurationAdapter extends WebSecurityConfigurerAdapter {
        private final Filter beforeAuthFilter;

        @Autowired
        public ProvisioningSecurityConfigurationAdapter(DeviceAuthenticationService deviceAuthenticationService) {
            this.beforeAuthFilter = new ProvisioningApiAuthFilter(deviceAuthenticationService);
        }

        @Override
        protected void configure(HttpSecurity http) throws Exception {
            // Unlike most chains here, this one leaves CSRF at its default. GET works as usual,
            // but POST, PUT or DELETE to this path need a CSRF token. There is no
            // configure(WebSecurity) override, yet the shared OPTIONS ignore still covers this
            // path.
            http
                    .antMatcher("/prov/tvip_provision.xml")
                    .addFilterBefore(beforeAuthFilter, UsernamePasswordAuthenticationFilter.class)
                    .authorizeRequests()
                    .anyRequest()
                    .authenticated()
                    .and()
                    .sessionManagement()
                    .sessionCreationPolicy(SessionCreationPolicy.STATELESS);
        }
    }

    @Configuration
    @Order(80)
    public static class DrmApiWebSecurityConfigurationAdapter extends WebSecurityConfigurerAdapter {
        private final Filter beforeAuthFilter;

        public DrmApiWebSecurityConfigurationAdapter(CasManagementService casManagementService) {
            this.beforeAuthFilter = new DrmApiAuthFilter(casManagementService);
        }

        @Override
        protected void configure(HttpSecurity http) throws Exception {
            http
                    .requestMatchers()
                    .antMatchers("/api/drm/**")
                    .and()
                    .sessionManagement()
                    .sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                    .and()
                    .addFilterBefore(beforeAuthFilter, UsernamePasswordAuthenticationFilter.class)
                    .authorizeRequests()
                    .anyRequest()
                    .authenticated()
                    .and()
                    .csrf()
                    .disable();
        }

        @Override
        public void configure(WebSecurity web) throws Exception {
        }
    }

    /**
     * Order 90: the playlist and EPG export files accept any authenticated user via Basic and
     * ExportApiAuthenticationProvider, and no authority is checked.
     */
    @Configuration
    @Order(90)
    public static class ExportSecurityConfigurationAdapter extends WebSecurityConfigurerAdapter {
        private final ExportApiAuthenticationProvider exportApiAuthenticationProvider;

        public ExportSecurityConfigurationAdapter(ExportApiAuthenticationProvider exportApiAuthenticationProvider) {
            this.exportApiAuthenticationProvider = exportApiAuthenticationProvider;
        }

        @Override
        protected void configure(HttpSecurity http) throws Exception {
            // {filenameExtension} is a template variable within the segment, so /epg.xml and
            // /epg.gz both fall into this chain, while /epg alone does not.
            http
                    .requestMatchers()
                    .antMatchers("/channels.m3u", "/epg.{filenameExtension}")
                    .and()
                    .sessionManagement()
                    .sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                    .and()
                    .httpBasic()
                    .and()
                    .authenticationProvider(exportApiAuthenticationProvider)
                    .authorizeRequests()
                    .anyRequest()
                    .authenticated()
                    .and()
                    .csrf()
                    .disable();
        }
    }

    /**
     * This is the last chain (order 100). The reexport and cleanup endpoints use the provider
     * authentication provider but require ROLE_GLOBAL_ADMIN, so ROLE_PROVIDER_API alone is not
     * enough.
     */
    @Configuration
    @Order(100)
    public static class SpecialBasicAuthenticateApiWebSecurityConfigurationAdapter extends WebSecurityConfigurerAdapter {
        private final ProviderApiAuthenticationProvider providerApiAuthenticationProvider;

        @Autowired
        public SpecialBasicAuthenticateApiWebSecurityConfigurationAdapter(ProviderApiAuthenticationProvider providerApiAuthenticationProvider) {
            this.providerApiAuthenticationProvider = providerApiAuthenticationProvider;
        }

        @Override
        protected void configure(HttpSecurity http) throws Exception {
            // These patterns are exact paths, so /reexport/other falls outside this chain.
            http
                    .requestMatchers()
                    .antMatchers("/reexport/query", "/reexport", "/elastic/cleanup")
                    .and()
                    .sessionManagement()
                    .sessionCreationPolicy(SessionCreationPolicy.STATELESS)
                    .and()
                    .authenticationProvider(providerApiAuthenticationProvider)
                    .authorizeRequests()
                    .anyRequest().hasAuthority(Role.ROLE_GLOBAL_ADMIN.name())
                    .and()
                    .httpBasic()
                    .realmName("SPECIAL")
                    .and()
                    .csrf()
                    .disable();
        }
    }
}
