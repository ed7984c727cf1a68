/*
 * Registers a Swagger 2 documentation group named Provider that covers handlers under
 * /api/provider/, and scans the package of AbstractDtoCrudController so its beans are picked up.
 */
package ru.elrinex.middleware.api.provider;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Contact;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@Configuration
@EnableSwagger2
@ComponentScan(basePackageClasses = AbstractDtoCrudController.class)
public class ProviderApiDocConfiguration {

    @Bean
    public Docket swaggerSpringMvcPluginForProvider() {
        // Any handler is accepted; the path regex alone decides which endpoints join this group.
        return new Docket(DocumentationType.SWAGGER_2)
                .groupName("Provider")
                .select()
                    .apis(RequestHandlerSelectors.any())
                    .paths(PathSelectors.regex("/api/provider/.*"))
                .build()
                .apiInfo(apiInfo());
    }

    /**
     * Only the title, description and version carry content; the contact and the remaining fields
     * are blank.
     */
    private ApiInfo apiInfo() {
        return new ApiInfo(
                "Provider REST API",
                "Provider REST API may be used for managing the tariffs, subscriber accounts and their subscriptions.",
                "2.0",
                "",
                new Contact("", "", ""),
                "",
                ""
        );
    }

}
