/*
 * Handles exceptions for the admin REST controllers and chooses the Jackson JSON view used for
 * their responses. handleException unwraps the thrown exception, logs its full stack trace, and
 * always answers with HTTP 500 and an AdminApiExceptionResponse. supports and
 * beforeBodyWriteInternal run before a response body is written. For methods marked with
 * @SerializationAs, they pick either the list view or the detailed view named in the controller's
 * @JsonViewCrudInfo.
 */
package ru.elrinex.middleware.api.admin;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.MethodParameter;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJacksonValue;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.AbstractMappingJacksonResponseBodyAdvice;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.middleware.api.admin.controller.DefaultAdminApiController;
import ru.elrinex.middleware.api.admin.controller.ImageAdminApiController;
import ru.elrinex.middleware.api.admin.type.AdminApiExceptionResponse;
import ru.elrinex.middleware.configuration.ConfigurationService;
import ru.elrinex.middleware.util.AnnotationUtils;
import ru.elrinex.middleware.util.ApiControllerAdviceResponseHandler;

/**
 * The advice covers every controller in the package of DefaultAdminApiController, plus any
 * controller that extends AbstractCrudController regardless of its package.
 */
@RestControllerAdvice(basePackageClasses = DefaultAdminApiController.class, assignableTypes = AbstractCrudController.class)
public class AdminApiControllerAdvice extends AbstractMappingJacksonResponseBodyAdvice {

    private final static Logger logger = LogManager.getLogger();

    private final static List<Class<?>> excludedClasses = Collections.singletonList(ImageAdminApiController.class);

    private final ConfigurationService configurationService;
    private final ApiControllerAdviceResponseHandler<AdminApiExceptionResponse> apiControllerAdviceResponseHandler;

    private final HttpStatus DEFAULT_HTTP_STATUS = HttpStatus.INTERNAL_SERVER_ERROR;

    @Autowired
    public AdminApiControllerAdvice(ConfigurationService configurationService, ApiControllerAdviceResponseHandler<AdminApiExceptionResponse> apiControllerAdviceResponseHandler) {
        this.configurationService = configurationService;
        this.apiControllerAdviceResponseHandler = apiControllerAdviceResponseHandler;
    }

    @ExceptionHandler(Exception.class)
    public ResponseEntity<Object> handleException(Exception e) {
        // The response describes the unwrapped exception, the one returned by
        // getOriginalException, rather than the wrapper Spring passed in.
        Throwable originalException = apiControllerAdviceResponseHandler.getOriginalException(e);
        logger.error(ExceptionUtils.getStackTrace(originalException));
        if (configurationService.isDebugResponseOnExceptionsEnabled()) {
            return apiControllerAdviceResponseHandler.createJsonResponse(new AdminApiExceptionResponse(originalException), DEFAULT_HTTP_STATUS);
        } else {
            return apiControllerAdviceResponseHandler.createJsonResponse(new AdminApiExceptionResponse(originalException), DEFAULT_HTTP_STATUS);
        }
    }

    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        SerializationAs serializationRule = AnnotationUtils.getSerializationRule(returnType);
        // View selection only runs for Jackson-written bodies from methods that carry
        // @SerializationAs. All other responses are written without a view.
        return super.supports(returnType, converterType) && serializationRule != null;
    }

    @Override
    protected void beforeBodyWriteInternal(MappingJacksonValue bodyContainer, MediaType contentType, MethodParameter returnType,
                                           ServerHttpRequest request, ServerHttpResponse response) {
        Class<?> containingClass = returnType.getContainingClass();
        // Any other controller whose method reaches this point must carry @JsonViewCrudInfo.
        // Otherwise writing the response fails with IllegalArgumentException.
        if (!excludedClasses.contains(containingClass)) {
            JsonViewCrudInfo jsonViewCrudInfo = AnnotationUtils.getJsonViewCrudInfo(containingClass);
            if (jsonViewCrudInfo == null) {
                throw new IllegalArgumentException("No @" + JsonViewCrudInfo.class.getSimpleName() + " annotation"
                        + " found on " + containingClass.getName() + " class while calling "
                        + AbstractCrudController.class.getSimpleName()
                        + ".get()");
            }
            SerializationAs serializationRule = AnnotationUtils.getSerializationRule(returnType);
            if (serializationRule != null) {
                // LIST responses, such as list(), are written with listClass. DETAILED responses,
                // such as get() and save(), are written with detailedClass. Fields outside the
                // chosen view are left out of the JSON.
                if (serializationRule.value().equals(SerializationAs.SerializationMode.LIST)) {
                    bodyContainer.setSerializationView(jsonViewCrudInfo.listClass());
                } else if (serializationRule.value().equals(SerializationAs.SerializationMode.DETAILED)) {
                    bodyContainer.setSerializationView(jsonViewCrudInfo.detailedClass());
                }
            }
        }
    }

}
