/*
 * Serves the VOD part of the device API as Spring REST endpoints: a tag list by name, a filtered
 * and optionally paged content list, the detail of one content item with its child groups, the
 * detail of one child group, and the category list. Each handler loads entities through a
 * repository and maps them to DTOs with the two mappers. It then passes the DTOs through
 * RootUrlFilterConverter with the root URL of the current servlet request and wraps the result in
 * a success response under a fixed key. Lookups that find nothing throw TvipApiNotFoundException,
 * and every endpoint requires ROLE_DEVICE_AUTHORIZED. Because the root URL is read from the
 * request bound to the current thread, handlers must run inside a servlet request.
 */
package ru.elrinex.middleware.api.tvipapi.controller;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specifications;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.elrinex.middleware.api.tvipapi.AbstractTvipApiController;
import ru.elrinex.middleware.api.tvipapi.controller.validator.VodCategorySearchProcessor;
import ru.elrinex.middleware.api.tvipapi.controller.validator.VodTagSearchProcessor;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodCategoryDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentDetailDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentGroupDto;
import ru.elrinex.middleware.api.tvipapi.exception.TvipApiNotFoundException;
import ru.elrinex.middleware.api.tvipapi.mapper.VodMapper;
import ru.elrinex.middleware.api.tvipapi.mapper.VodSimpleContentMapper;
import ru.elrinex.middleware.api.tvipapi.resource.VodResource;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiResponse;
import ru.elrinex.middleware.api.tvipapi.response.TvipApiSuccessResponse;
import ru.elrinex.middleware.api.tvipapi.result.vod.TagListResult;
import ru.elrinex.middleware.api.tvipapi.result.vod.VodContentCategoryResult;
import ru.elrinex.middleware.api.tvipapi.result.vod.VodContentGroupResult;
import ru.elrinex.middleware.api.tvipapi.result.vod.VodContentListResult;
import ru.elrinex.middleware.api.tvipapi.result.vod.VodContentResult;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.TagList;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.repository.specification.VodContentSpecs;
import ru.elrinex.middleware.repository.vod.TagListRepository;
import ru.elrinex.middleware.repository.vod.VodContentCategoryRepository;
import ru.elrinex.middleware.repository.vod.VodContentGroupRepository;
import ru.elrinex.middleware.repository.vod.VodContentRepository;
import ru.elrinex.middleware.util.cache.EntityInMemoryCacheStorage;
import ru.elrinex.middleware.util.image.RootUrlFilterConverter;
import ru.elrinex.spring.UrlUtils;
import ru.elrinex.spring.data.domain.OLPageRequest;
import ru.elrinex.spring.data.web.SortParser;

/**
 * Class that provides access to VOD part of the API
 */
@RestController
public class VodController extends AbstractTvipApiController implements VodResource {
	
	/**
	 * LogManager.getLogger() with no argument names the logger after the calling class, so output
	 * is tagged with this controller.
	 */
	private static Logger logger = LogManager.getLogger();
	
	private final VodMapper vodMapper;
	private final VodSimpleContentMapper vodSimpleContentMapper;
	
	private final TagListRepository           vodTagListRepository;
	private final VodContentRepository        vodContentRepository;
	private final VodContentGroupRepository   vodContentGroupRepository;
	private final VodContentCategoryRepository vodCategoryRepository;
	
	/**
	 * Shared cache that supplies the age group DTOs attached to both the content list and the
	 * content detail responses.
	 */
	private final EntityInMemoryCacheStorage vodCacheStorage;
	
	/**
	 * These processors turn the requested category and tag ids into entities; a null return is
	 * treated by vodContentList as "No content found".
	 */
	private final VodCategorySearchProcessor vodCategorySearchProcessor;
	private final VodTagSearchProcessor vodTagSearchProcessor;
	
	@Autowired
	public VodController(VodMapper vodMapper,
	                     VodSimpleContentMapper vodSimpleContentMapper,
	                     TagListRepository vodTagListRepository,
	                     VodContentRepository vodContentRepository, VodContentGroupRepository vodContentGroupRepository,
	                     VodContentCategoryRepository vodCategoryRepository, EntityInMemoryCacheStorage vodCacheStorage,
	                     VodCategorySearchProcessor vodCategorySearchProcessor,
	                     VodTagSearchProcessor vodTagSearchProcessor) {
		this.vodSimpleContentMapper = vodSimpleContentMapper;
		this.vodMapper = vodMapper;
		this.vodTagListRepository = vodTagListRepository;
		this.vodContentRepository = vodContentRepository;
		this.vodContentGroupRepository = vodContentGroupRepository;
		this.vodCategoryRepository = vodCategoryRepository;
		this.vodCacheStorage = vodCacheStorage;
		this.vodCategorySearchProcessor = vodCategorySearchProcessor;
		this.vodTagSearchProcessor = vodTagSearchProcessor;
	}
	
	/**
	 * API Endpoint for VOD tag list
	 *
	 * @param name - name of tag list
	 * @return <p>1) TagListResult - tag list object</p>
	 */
	@Override
	@PreAuthorize("hasRole('ROLE_DEVICE_AUTHORIZED')")
	@RequestMapping(name = "tag_list", path = "json/vod/tag_list/{name}.json", method = RequestMethod.GET)
	public TvipApiResponse<TagListResult> vodTagList(@PathVariable String name) {
		logger.debug("VodTagList requested.");
		
		// A null result means no tag list has this name, which is reported as a not-found API
		// error rather than an empty list.
		TagList tagList = vodTagListRepository.findByName(name);
		
		if (tagList == null) {
			throw new TvipApiNotFoundException("No tag list '" + name + "' found");
		}
		
		// The response carries the name stored on the entity together with its tags mapped to
		// DTOs.
		TagListResult result = new TagListResult(
				tagList.getName(),
				vodMapper.mapVodTagList(tagList.getTags())
		);
		
		return new TvipApiSuccessResponse<>("tag_list", result);
	}
	
	/**
	 * VOD content list for categories
	 * @param start - page index
	 * @param limit - max. number of result entities
	 * @param search - entity search mask
	 * @param tags - entity tags to search
	 * @param categories - entity categories to search
	 * @param sort - required sorting order
	 * @return <p> 1) total count of entities</p>
	 *         <p> 2) search - entity search mask</p>
	 *         <p> 3) searchTags - tags of searching content</p>
	 *         <p> 4) tags of all found content</p>
	 *         <p> 5) categories of all found content</p>
	 *         <p> 6) age groups</p>
	 *         <p> 7) vodContents - entities for concrete page of VOD content</p>
	 */
	@Override
	@PreAuthorize("hasRole('ROLE_DEVICE_AUTHORIZED')")
	@RequestMapping(name = "content_list", path = "json/vod/content_list.json", method = RequestMethod.GET)
	public TvipApiResponse<VodContentListResult> vodContentList(
			@RequestParam(required = false) Integer start,
			@RequestParam(required = false) Integer limit,
			@RequestParam(required = false) String search,
			@RequestParam(required = false) List<Integer> tags,
			@RequestParam(required = false) List<Integer> categories,
			@RequestParam(required = false,defaultValue = "id;desc") List<String> sort) {
		
		logger.debug("VodContentList requested.");
		
		// Category and tag ids are resolved before querying, so an unresolvable filter ends the
		// request with not-found instead of being silently ignored.
		List<VodContentCategory> searchCategories = vodCategorySearchProcessor.getValidSearchEntities(categories);
		
		if ( searchCategories == null) {
			throw new TvipApiNotFoundException("No content found");
		}
		
		List<Tag> searchTags = vodTagSearchProcessor.getValidSearchEntities(tags);
		
		if ( searchTags == null) {
			throw new TvipApiNotFoundException("No content found");
		}
		
		// Without a sort parameter the list holds the single default entry "id;desc".
		Sort sorters = SortParser.parse(sort);
		
		List<VodContent> vodContentsFound;
		Integer totalCount;
		
		// Paging happens only when both start and limit are given; if either is missing, every
		// matching enabled item is returned. Both branches build the same four-part specification
		// (name, tags, categories, enabled), so a change to the filter must be made in both.
		if (start != null && limit != null) {
			
			Page<VodContent> page = vodContentRepository.findAll(
					Specifications.where(VodContentSpecs.findByAnyName(search))
							.and(VodContentSpecs.findByAnyOfTags(searchTags))
							.and(VodContentSpecs.findByAnyOfCategories(searchCategories))
							.and(VodContentSpecs.findEnabled()),
					
					new OLPageRequest(start, limit, sorters));
			
			vodContentsFound = page.getContent();
			// The total is the count of all matches across pages, not the size of this page;
			// Math.toIntExact throws ArithmeticException if it exceeds the int range.
			totalCount = Math.toIntExact(page.getTotalElements());
		}
		else {
			vodContentsFound = vodContentRepository.findAll(
					Specifications.where(VodContentSpecs.findByAnyName(search))
							.and(VodContentSpecs.findByAnyOfTags(searchTags))
							.and(VodContentSpecs.findByAnyOfCategories(searchCategories))
							.and(VodContentSpecs.findEnabled()),
					sorters);
			// In the unpaged branch the total is simply the number of items returned.
			totalCount = Math.toIntExact(vodContentsFound.size());
		}
		
		
		// These sets collect the distinct tags and categories of the returned items only, so in
		// paged mode they describe the current page rather than the whole result. Duplicates are
		// merged through the entities' equals and hashCode.
		Set<Tag> tagsIndex = new HashSet<>();
		Set<VodContentCategory> vodContentCategoriesIndex = new HashSet<>();
		
		for (VodContent vodContent : vodContentsFound) {
			List<Tag> vodContentTags = vodContent.getTags();
			
			// Items with a null or empty tag list contribute no tags; items without a category are
			// skipped below.
			if (vodContentTags!= null && !vodContentTags.isEmpty()) {
				tagsIndex.addAll(vodContent.getTags());
			}
			
			VodContentCategory vodContentCategory = vodContent.getCategory();
			
			if (vodContentCategory != null) {
				vodContentCategoriesIndex.add(vodContentCategory);
			}
		}
		
		
		// Computed once and reused for the content DTOs and the category DTOs.
		String rootURL = getRootURL();
		
		//apply root URL to the DTOs
		List<VodContentDto> vodContentDtoList  = vodSimpleContentMapper.mapVodContentList(vodContentsFound);
		List<VodContentDto> filteredVodContentDtoList = RootUrlFilterConverter.filterVodContentListWithRootUrl (vodContentDtoList,rootURL);
		
		// The categories come from a HashSet, so their order in the response is not defined.
		List<VodCategoryDto> vodCategoryDtoList = vodMapper.mapVodCategoryList(new ArrayList<>(vodContentCategoriesIndex));
		List<VodCategoryDto> filteredVodCategoryDtoList = RootUrlFilterConverter.filterVodContentCategoryListWithRootUrl(vodCategoryDtoList, rootURL);
		
		// start and limit are echoed back exactly as received and may be null. searchTags lists
		// the resolved filter tags, while the next argument lists the tags found on the returned
		// items.
		VodContentListResult result = new VodContentListResult(
				start,
				limit,
				totalCount,
				search,
				vodMapper.mapVodTagList(searchTags),
				vodMapper.mapVodTagList(new ArrayList<>(tagsIndex)),
				filteredVodCategoryDtoList,
				vodCacheStorage.getAgeGroupDtos(),
				filteredVodContentDtoList
		);
		
		return new TvipApiSuccessResponse<>("content_list", result);
	}
	
	
	/**
	 * Get detailed information about single vod content
	 *
	 * @param id    - vod content id
	 * @param start - page index of the children list
	 * @param limit - page size of the children list
	 * @param depth - -1 for non-empty children only, 0 for no children
	 * @return VodContentResult - detailed structure of vod content with information about parent and children
	 */
	@Override
	@PreAuthorize("hasRole('ROLE_DEVICE_AUTHORIZED')")
	@RequestMapping(name = "content_detail", path = "json/vod/content/{id}.json", method = RequestMethod.GET)
	public TvipApiResponse<VodContentResult> vodContent(
			@PathVariable Integer id,
			@RequestParam(required = false) Integer start,
			@RequestParam(required = false) Integer limit,
			@RequestParam(required = false, defaultValue = "-1") Integer depth) {
		
		// Looked up by id without the enabled filter used in the content list.
		Optional<VodContent> vodContent = vodContentRepository.findById(id);
		
		if (!vodContent.isPresent()) {
			throw new TvipApiNotFoundException("No content with ID '" + id + "' found");
		}
		
		logger.debug("VodContent {} requested.", id);
		
		VodContentDetailDto vodContentDetailDto = vodMapper.mapVodContentDetailed(vodContent.get());
		// Same value as getRootURL(), fetched inline for use inside the lambdas below.
		String rootURL = UrlUtils.getRootUrl((((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest()));
		// depth defaults to -1 when absent. -1 keeps only populated children, 0 drops them, and
		// any other value pages them.
		switch (depth) {
			case -1: {
				// A child survives only if at least one of its groups has a non-empty items list.
				// For example, a child whose groups have items [] and [a] is kept, while one whose
				// only group has [] is dropped. start and limit are not applied in this branch.
				vodContentDetailDto.children = vodContentDetailDto.children.stream().filter(child -> {
					boolean valid = !child.children.isEmpty();
					List<VodContentGroupDto> activeGroups = new ArrayList<>();
					for (VodContentGroupDto vodContentGroup: child.children) {
						if (!vodContentGroup.items.isEmpty())
							activeGroups.add(vodContentGroup);
					}
					return valid && !activeGroups.isEmpty();
				})
						.map((child) -> RootUrlFilterConverter.filterVodContentGroupDtoWithRootUrl(child, rootURL))
						.collect(Collectors.toList());
				break;
			}
			case 0: {
				// With depth 0 the children list is set to null instead of being emptied.
				vodContentDetailDto.children = null;
				break;
			}
			default: {
				// For any other depth the children are paged only when both start and limit are
				// given; otherwise the full list is kept as mapped.
				if (start != null && limit != null) {
					int fromIndex = getFromIndexValue(start, limit);
					int toIndex = getToIndexValue(start, limit, vodContentDetailDto.children.size());
					
					// Math.min avoids an IllegalArgumentException from subList when the page
					// starts past the end. With 5 children, start=3 and limit=2, fromIndex is 6
					// and toIndex is capped at 5, so subList(5,5) yields an empty page.
					vodContentDetailDto.children = vodContentDetailDto.children.subList(Math.min(fromIndex, toIndex), toIndex).stream()
							.map((child) -> RootUrlFilterConverter.filterVodContentGroupDtoWithRootUrl(child, rootURL))
							.collect(Collectors.toList());
				}
				if (!vodContentDetailDto.children.isEmpty()) {
					// Clearing each child's own children keeps this response one level deep.
					for (VodContentGroupDto vodContentGroupDto : vodContentDetailDto.children) {
						vodContentGroupDto.children = null;
					}
				}
				break;
			}
		}
		// A final root-URL pass over the whole detail DTO, applied after the children have been
		// pruned or paged.
		VodContentDetailDto filteredVodContentDetailDto = RootUrlFilterConverter.filterVodContentDetailWithRootUrl(vodContentDetailDto, getRootURL());
		// The age group DTOs come from the cache, not from the content item.
		VodContentResult result = new VodContentResult(
				filteredVodContentDetailDto,
				vodCacheStorage.getAgeGroupDtos())
		;
		return new TvipApiSuccessResponse<>("content_detail", result);
	}
	
	/**
	 * Get detailed information about single vod child content group
	 *
	 * @param id    - vod content group id
	 * @param start - page index of the children list
	 * @param limit - page size of the children list
	 * @return VodContentGroupResult - structure of vod content group with its children
	 */
	@Override
	@PreAuthorize("hasRole('ROLE_DEVICE_AUTHORIZED')")
	@RequestMapping(name = "content_child_detail", path = "json/vod/child_content/{id}.json", method = RequestMethod.GET)
	public TvipApiResponse<VodContentGroupResult> vodChildContent(
			@PathVariable Integer id,
			@RequestParam(required = false) Integer start,
			@RequestParam(required = false) Integer limit) {
		
		// Child groups are fetched by their own id, independently of the parent content.
		Optional<VodContentGroup> vodContentGroup = vodContentGroupRepository.findById(id);
		
		if (!vodContentGroup.isPresent()) {
			throw new TvipApiNotFoundException("No vod content group with ID '" + id + "' found");
		}
		
		logger.debug("VodChildContent {} requested.", id);
		
		VodContentGroupDto vodContentGroupDto = vodMapper.mapVodContentGroup(vodContentGroup.get());
		String rootURL = UrlUtils.getRootUrl((((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest()));
		// Same paging rule as the default branch of vodContent: page only when both start and
		// limit are present, with the same guard against a start past the end.
		if (start != null && limit != null) {
			int fromIndex = getFromIndexValue(start, limit);
			int toIndex = getToIndexValue(start, limit, vodContentGroupDto.children.size());
			vodContentGroupDto.children = vodContentGroupDto.children.subList(Math.min(fromIndex, toIndex), toIndex).stream()
					.map((child) -> RootUrlFilterConverter.filterVodContentGroupDtoWithRootUrl(child, rootURL))
					.collect(Collectors.toList());
		}
		if (!vodContentGroupDto.children.isEmpty()) {
			for (VodContentGroupDto vodContentGroupDtoChild : vodContentGroupDto.children) {
				// Grandchildren are removed so that only one level below the requested group is
				// returned.
				vodContentGroupDtoChild.children = null;
			}
		}
		
		// The group itself goes through the root-URL filter after its children have been paged.
		VodContentGroupDto filteredVodContentDetailDto = RootUrlFilterConverter.filterVodContentGroupDtoWithRootUrl(vodContentGroupDto, rootURL);
		
		VodContentGroupResult result = new VodContentGroupResult(filteredVodContentDetailDto);
		
		return new TvipApiSuccessResponse<>("content_child_detail", result);
	}
	
	/**
	 * List VOD categories that have tags, ordered by position
	 *
	 * @param name category list name
	 * @return VodContentCategoryResult -  structure of VOD Categories
	 */
	@PreAuthorize("hasRole('ROLE_DEVICE_AUTHORIZED')")
	@RequestMapping(name = "category_list", path = "json/vod/category_list/{name}.json", method = RequestMethod.GET)
	public TvipApiBasicResponse<VodContentCategoryResult> vodCategory(@PathVariable String name) {
		// The name path variable appears only in this log line; every category is loaded
		// regardless of its value.
		logger.debug("VodCategory {} requested.", name);
		// The categories are sorted in memory by ascending position after loading the full table.
		List<VodContentCategory> vodContentCategories = vodCategoryRepository.findAll().stream().sorted(Comparator.comparingInt(VodContentCategory::getPosition))
				.collect(Collectors.toList());
		List<VodCategoryDto> vodCategoryDtoList = vodMapper.mapVodCategoryList(vodContentCategories);
		// Categories whose mapped tag list is empty are removed before the root-URL filter runs.
		List<VodCategoryDto> filteredVodContentCategoryDtoList = RootUrlFilterConverter.filterVodContentCategoryListWithRootUrl(
				vodCategoryDtoList.stream()
						.filter((vodCategoryDto) -> !vodCategoryDto.tags.isEmpty())
						.collect(Collectors.toList()),
				getRootURL());
		
		VodContentCategoryResult result = new VodContentCategoryResult(filteredVodContentCategoryDtoList);
		
		return new TvipApiSuccessResponse<>("category_list", result);
	}
	
	// first index (inclusive) of the requested page
	private int getFromIndexValue(Integer start, Integer limit) {
		// Start is a zero-based page number, so start=2 with limit=10 gives index 20. A negative
		// product, for example start=-1, is clamped to 0.
		int fromIndex = start * limit;
		fromIndex = fromIndex > 0 ? fromIndex : 0;
		return fromIndex;
	}
	
	// end index (exclusive) of the requested page, capped at the list length
	private int getToIndexValue(Integer start, Integer limit, int length) {
		// With start=2, limit=10 and 25 elements, the product 30 is capped to 25, so the page
		// covers indices 20 to 24.
		int toIndex = (start + 1) * limit;
		toIndex = toIndex > length ? length : toIndex;
		return toIndex;
	}
	
	private String getRootURL(){
		// RequestContextHolder.currentRequestAttributes() throws IllegalStateException when no
		// request is bound to the current thread, so this works only during request handling.
		return UrlUtils.getRootUrl((((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest()));
	}
}
