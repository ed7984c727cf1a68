package ru.elrinex.middleware.api.provider.controller;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Заглушка для Provider API. Конкретные сущности обрабатываются другими контроллерами.
 *
 */
@RestController
@RequestMapping(path = "/api/provider/**")
public class DefaultProviderApiController { }
