/*
 * Builds a Swagger 2 documentation group named "TVIP". It covers handlers of any kind whose paths
 * fall under the TVIP base path, and describes them with a title-only API info.
 */
package ru.elrinex.middleware.api.tvipapi;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Contact;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;

public class TvipApiDocConfiguration {

    public Docket swaggerSpringMvcPluginForTvip() {
        return new Docket(DocumentationType.SWAGGER_2)
                .groupName("TVIP")
                .select()
                .apis(RequestHandlerSelectors.any())
                .paths(PathSelectors.regex(TvipApiPaths.BASE_PATH + "/.*"))
                .build()
                .apiInfo(apiInfo());
    }

    private ApiInfo apiInfo() {
        // Only the title is filled in; description, version, terms, contact and licence fields are
        // empty strings.
        return new ApiInfo(
                "TVIP Middleware Device API (JSON API)",
                "",
                "",
                "",
                new Contact("", "", ""),
                "",
                ""
        );
    }
}
