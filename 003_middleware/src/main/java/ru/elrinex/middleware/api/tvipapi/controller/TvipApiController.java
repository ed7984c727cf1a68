/*
 * Declares a request mapping named and rooted at tvipapi, with constants for the stats path
 * prefixes and the API version.
 */
package ru.elrinex.middleware.api.tvipapi.controller;

import org.springframework.web.bind.annotation.RequestMapping;

@RequestMapping(
        name = TvipApiController.NAME,
        path = "/" + TvipApiController.NAME
)
public interface TvipApiController {

    String NAME = "tvipapi";

    String TVIP_API_VIEW_STAT_CHANNEL_PREFIX = "/stats/view";
    String TVIP_API_QUALITY_STAT_CHANNEL_PREFIX = "/stats/quality";

    int API_VERSION = 1;
}
