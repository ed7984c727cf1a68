package ru.elrinex.middleware.api.admin.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Catch-all mapping for any path under /admin/rest. It declares no handler methods.
 */
@RestController
@RequestMapping("/admin/rest/**")
public class DefaultAdminApiController {
}
