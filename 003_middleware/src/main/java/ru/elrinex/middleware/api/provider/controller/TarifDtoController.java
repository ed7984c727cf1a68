/*
 * Lists tariffs for the provider API through the generic AbstractDtoCrudController, which supplies
 * the mapper, repository, paging and lookup. The constructor adds a field-name translation to the
 * inherited map before any request is served. Each list call gathers its optional filters into a
 * fresh map and passes them, with offset, limit and sort, to findInRepository.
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
import ru.elrinex.middleware.api.provider.mapper.TarifMapper;
import ru.elrinex.middleware.api.providerapi.dto.TarifDto;
import ru.elrinex.middleware.api.providerapi.resource.TarifResource;
import ru.elrinex.middleware.api.providerapi.response.ListResponse;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.repository.TarifRepository;

import springfox.documentation.annotations.ApiIgnore;

@SuppressWarnings({"UnusedDeclaration", "unused"})
@RestController
@RequestMapping({"/api/provider/tarifs"})
public class TarifDtoController
		extends AbstractDtoCrudController<Tarif, Integer, TarifDto, TarifMapper, TarifRepository>
		implements TarifResource {
	@Autowired
	public TarifDtoController(TarifMapper mapper, TarifRepository repository) {
		super(mapper, repository);
		// The map is inherited and filled once at construction, so the "tarif_name" to "name"
		// entry is in place for every later request.
		fieldNameReplacement.put("tarif_name", "name");
	}

	@Override
	@ApiOperation(value = "List of tariffs")
	@RequestMapping(value = {"/", ""}, method = RequestMethod.GET)
	public ListResponse<TarifDto> list(

			@RequestParam(name = "start", required = false)
					Long offset,

			@RequestParam(name = "limit", required = false)
					Integer limit,

			@RequestParam(name = "sort", required = false)
					List<String> sort,

			@RequestParam(name = "tarif_tag", required = false)
					Integer tarif_tag,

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

		// The keys repeat the request parameter names, so callers and the base class use the same
		// filter names.
		putQueryParameter("tarif_tag", tarif_tag, extraParameters);
		putQueryParameter("provider", provider, extraParameters);
		putQueryParameter("enabled", enabled, extraParameters);
		putQueryParameter("quick_search", quickSearch, extraParameters);
		// include is hidden from the API docs by ApiIgnore but is still accepted and forwarded
		// like the other filters.
		putQueryParameter("include", include, extraParameters);
		// The "start" parameter arrives as offset; all paging and sort values may be null because
		// each parameter is optional.
		return findInRepository(extraParameters, offset, limit, sort);
	}
}
