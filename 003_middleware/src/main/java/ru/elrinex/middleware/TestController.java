/*
 * Maps /test for every HTTP method, since no method is given, and returns the string "test" as the
 * response body.
 */
package ru.elrinex.middleware;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class TestController {
    @RequestMapping("/test")
    String testAction() {
        return "test";
    }
}
