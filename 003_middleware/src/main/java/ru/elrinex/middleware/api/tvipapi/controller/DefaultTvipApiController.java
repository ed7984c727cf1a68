/*
 * Declares an empty REST controller mapped to every path under /tvipapi, with no handler methods.
 */
package ru.elrinex.middleware.api.tvipapi.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/tvipapi/**")
public class DefaultTvipApiController {
}
