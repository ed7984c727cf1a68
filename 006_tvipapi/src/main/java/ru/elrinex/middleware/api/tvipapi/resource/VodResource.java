/*
 * Declares the video-on-demand read endpoints: tag and category lists by name, a filtered content
 * list, one content entry with paging and depth, and the child content of an entry with paging.
 * Its paths have no leading slash, which JAX-RS ignores when it combines paths. Every parameter is
 * boxed, so an omitted query value arrives null, and any default is left to the implementation.
 */
package ru.elrinex.middleware.api.tvipapi.resource;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.QueryParam;

import ru.elrinex.middleware.api.tvipapi.response.TvipApiBasicResponse;
import ru.elrinex.middleware.api.tvipapi.result.vod.TagListResult;
import ru.elrinex.middleware.api.tvipapi.result.vod.VodContentCategoryResult;
import ru.elrinex.middleware.api.tvipapi.result.vod.VodContentGroupResult;
import ru.elrinex.middleware.api.tvipapi.result.vod.VodContentListResult;
import ru.elrinex.middleware.api.tvipapi.result.vod.VodContentResult;

@Path("")
public interface VodResource {

	String START_PARAM      = "start";
	String LIMIT_PARAM      = "limit";
	String SEARCH_PARAM     = "search";
	String TAGS_PARAM       = "tags";
	String SORT_PARAM       = "sort";
	String CATEGORIES_PARAM = "categories";
	String ID_PARAM         = "id";
	String NAME_PARAM       = "name";
	String DEPTH_PARAM      = "depth";

	String VOD_CONTENT_NAME = "content_detail";
	String VOD_CONTENT_PATH = "json/vod/content/{" + ID_PARAM + "}.json";

	String VOD_CHILD_CONTENT_NAME = "content_child_detail";
	String VOD_CHILD_CONTENT_PATH = "json/vod/child_content/{" + ID_PARAM + "}.json";

	String VOD_CONTENT_LIST_NAME = "content_list";
	String VOD_CONTENT_LIST_PATH = "json/vod/content_list.json";

	String VOD_TAG_LIST_NAME = "tag_list";
	String VOD_TAG_LIST_PATH = "json/vod/tag_list/{" + NAME_PARAM + "}.json";

	String VOD_CONTENT_CATEGORY_LIST_NAME = "category_list";
	String VOD_CONTENT_CATEGORY_LIST_PATH = "json/vod/category_list/{" + NAME_PARAM + "}.json";

	/**
	 * name is the single segment before .json in json/vod/tag_list/{name}.json.
	 */
	@GET
	@Path(VOD_TAG_LIST_PATH)
	TvipApiBasicResponse<TagListResult> vodTagList(@PathParam(NAME_PARAM) String name);

	/**
	 * Filters and paging come only from the query string. tags, categories and sort may each
	 * repeat, so tags=3&tags=7 gives [3, 7], and an absent list arrives empty. A non-numeric tag
	 * fails Integer conversion before the method runs.
	 */
	@GET
	@Path(VOD_CONTENT_LIST_PATH)
	TvipApiBasicResponse<VodContentListResult> vodContentList(@QueryParam(START_PARAM) Integer start,
	                                                          @QueryParam(LIMIT_PARAM) Integer limit,
	                                                          @QueryParam(SEARCH_PARAM) String search,
	                                                          @QueryParam(TAGS_PARAM) List<Integer> tags,
	                                                          @QueryParam(CATEGORIES_PARAM) List<Integer> categories,
	                                                          @QueryParam(SORT_PARAM) List<String> sort);

	/**
	 * id comes from the path, so json/vod/content/42.json gives id 42. start, limit and depth are
	 * null when omitted.
	 */
	@GET
	@Path(VOD_CONTENT_PATH)
	TvipApiBasicResponse<VodContentResult> vodContent(@PathParam(ID_PARAM) Integer id,
	                                                  @QueryParam(START_PARAM) Integer start,
	                                                  @QueryParam(LIMIT_PARAM) Integer limit,
	                                                  @QueryParam(DEPTH_PARAM) Integer depth);

	/**
	 * Uses the same id-from-path pattern on the child_content path, with paging but no depth.
	 */
	@GET
	@Path(VOD_CHILD_CONTENT_PATH)
	TvipApiBasicResponse<VodContentGroupResult> vodChildContent(@PathParam(ID_PARAM) Integer id,
	                                                            @QueryParam(START_PARAM) Integer start,
	                                                            @QueryParam(LIMIT_PARAM) Integer limit);

	/**
	 * Mirrors vodTagList on the category_list path and passes the name segment through as a
	 * string.
	 */
	@GET
	@Path(VOD_CONTENT_CATEGORY_LIST_PATH)
	TvipApiBasicResponse<VodContentCategoryResult> vodCategory(@PathParam(NAME_PARAM) String name);
}
