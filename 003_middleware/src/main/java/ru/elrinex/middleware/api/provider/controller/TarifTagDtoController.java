/*
 * Lists tariff tags for the provider API through the generic AbstractDtoCrudController, which
 * supplies the mapper, repository, paging and lookup. Each list call puts its optional filters
 * into a fresh map and passes them, with offset, limit and sort, to findInRepository. Unlike the
 * tariff controller, no field-name translation is registered.
 */
package ru.elrinex.middleware.api.provider.controller;

import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.middleware.api.provider.AbstractDtoCrudController;
import ru.elrinex.middleware.api.provider.mapper.TarifTagMapper;
import ru.elrinex.middleware.api.providerapi.dto.TarifTagDto;
import ru.elrinex.middleware.api.providerapi.resource.TarifTagResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.model.TarifTag;
import ru.elrinex.middleware.repository.TarifTagRepository;

import springfox.documentation.annotations.ApiIgnore;

@SuppressWarnings({"UnusedDeclaration", "unused"})
@RestController
@RequestMapping({"/api/provider/tarif_tags"})
public class TarifTagDtoController
		extends AbstractDtoCrudController<TarifTag, Integer, TarifTagDto, TarifTagMapper, TarifTagRepository>
		implements TarifTagResource {
	@Autowired
	public TarifTagDtoController(TarifTagMapper mapper, TarifTagRepository repository) {
		// Only the base class is set up here; fieldNameReplacement stays as the base class leaves
		// it.
		super(mapper, repository);
	}

	@Override
	@ApiOperation(value = "List of tariff tags")
	@RequestMapping(value = {"/", ""}, method = RequestMethod.GET)
	public ListResponse<TarifTagDto> list(

			@RequestParam(name = "start", required = false)
					Long offset,

			@RequestParam(name = "limit", required = false)
					Integer limit,

			@RequestParam(name = "sort", required = false)
					List<String> sort,

			@RequestParam(name = "provider", required = false)
					Integer provider,

			@RequestParam(name = "enabled", required = false)
					Boolean enabled,

			@RequestParam(name = "quick_search", required = false)
					String quickSearch,

			@ApiIgnore @RequestParam(name = "include", required = false)
					List<String> include

	) {
		// A new map per request keeps filters from one call out of the next.
		Map<String, Object> extraParameters = new HashMap<>();

		// The keys repeat the request parameter names; unlike tariffs, there is no tarif_tag
		// filter.
		putQueryParameter("provider", provider, extraParameters);
		putQueryParameter("enabled", enabled, extraParameters);
		putQueryParameter("quick_search", quickSearch, extraParameters);
		putQueryParameter("include", include, extraParameters);
		// The "start" parameter arrives as offset, and every value may be null since all
		// parameters are optional.
		return findInRepository(extraParameters, offset, limit, sort);
	}
}
