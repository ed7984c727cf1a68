/*
 * Declares how VOD entities (categories, content, items, groups, person links and tags) become
 * tvipapi VOD DTOs. MapStruct supplies the abstract methods from the @Mapping rules and draws on
 * the helper classes in uses. Dotted sources such as logo.id read nested ids, and qualifiedByName
 * picks one @Named helper for a field. The default methods for categories and tags sort by
 * position before mapping, and VodCustomMapper calls back into mapVodContentGroup.
 */
package ru.elrinex.middleware.api.tvipapi.mapper;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.dto.vod.TagDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodCategoryDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentDetailDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentGroupDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentItemDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentPersonLinkDto;
import ru.elrinex.middleware.api.tvipapi.mapper.config.TvipApiMapperConfig;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.model.vod.VodContentItem;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;
import ru.elrinex.spring.mapper.DateTimestampMapper;

@Component
@Mapper(
    config = TvipApiMapperConfig.class,
    uses = { DateTimestampMapper.class, CommonCustomMapper.class, ImageCustomMapper.class, VodCustomMapper.class }
)
public interface VodMapper {

    @Mappings({
        // logo passes the logo image's id to the helper named CONTENT_CATEGORY_LOGO_URL_PATH_NAME.
        // tags ignores the entity's own collection and queries the repository by the category id.
        @Mapping(target = "logo", source = "logo.id", qualifiedByName = "CONTENT_CATEGORY_LOGO_URL_PATH_NAME"),
        @Mapping(target = "tags", source = "id", qualifiedByName = VodCustomMapper.GET_TAG_IDS_FOR_VOD_CATEGORY)
    })
    VodCategoryDto mapVodCategory(VodContentCategory vodContentCategory);

    // Orders categories by ascending position before mapping, so positions 3, 1, 2 come out as 1,
    // 2, 3 whatever order the list arrived in.
    default List<VodCategoryDto> mapVodCategoryList(List<VodContentCategory> vodContentCategoryList) {
        return vodContentCategoryList.stream()
            .sorted(Comparator.comparingInt(VodContentCategory::getPosition))
            .map(this::mapVodCategory)
            .collect(Collectors.toList())
        ;
    }

    @Mappings({
        // categories becomes a one-element list of the content's single category id. tags_id is a
        // List<Integer> built from the tag list, and vodTagIdsFromTags is the only method shown
        // that makes that conversion. children keeps only root groups.
        @Mapping(target = "title", source = "name"),
        @Mapping(target = "poster_path", source = "image.id", qualifiedByName = "POSTER_IMAGE_PATH_NAME"),
        @Mapping(target = "background_poster_path", source = "backgroundScreenshot.id", qualifiedByName = "POSTER_BACKGROUND_IMAGE_PATH_NAME"),
        @Mapping(target = "original_title", source = "originalName"),
        @Mapping(target = "duration_min", source = "duration"),
        @Mapping(target = "age_group_id", source = "ageGroup.id"),
        @Mapping(target = "view_mode", source = "viewMode"),
        @Mapping(target = "categories", source = "category.id", qualifiedByName = VodCustomMapper.GET_CATEGORY_IDS_FOR_VOD_CONTENT),
        @Mapping(target = "tags_id", source = "tags"),
        @Mapping(target = "team", source = "personLinks"),
        @Mapping(target = "children", source = "groups", qualifiedByName = VodCustomMapper.GET_CHILD_FOR_VOD_CONTENT_GROUP_LIST)
    })
    VodContentDetailDto mapVodContentDetailed(VodContent vodContent);

    List<VodContentDetailDto> mapVodContentDetailedList(List<VodContent> vodContentList);

    @Mappings({
        @Mapping(target = "title", source = "caption"),
        @Mapping(target = "type_id", source = "itemType.id")
    })
    VodContentItemDto mapVodContentItem(VodContentItem vodContentItem);

    List<VodContentItemDto> mapVodContentItemList(List<VodContentItem> vodContentItemList);

    // children is built from childGroups by mapVodContentGroupList, which recurses through this
    // method. The @Named childForVodContentGroupList is not used here because MapStruct applies a
    // named method only when a mapping asks for it.
    @Mappings({
        @Mapping(target = "title", source = "caption"),
        @Mapping(target = "children", source = "childGroups"),
        @Mapping(target = "poster_path", source = "poster.id", qualifiedByName = "POSTER_IMAGE_PATH_NAME")
    })
    VodContentGroupDto mapVodContentGroup(VodContentGroup vodContentGroup);

    List<VodContentGroupDto> mapVodContentGroupList(List<VodContentGroup> vodContentGroupList);

    // Flattens the linked person and role, so the DTO carries the person's id and full name and
    // the role's name as title.
    @Mappings({
        @Mapping(target = "person_id", source = "person.id"),
        @Mapping(target = "fullname", source = "person.fullname"),
        @Mapping(target = "title", source = "role.name")
    })
    VodContentPersonLinkDto mapVodPersonLink(VodContentPersonLink vodContentPersonLink);

    List<VodContentPersonLinkDto> mapVodPersonLinkList(List<VodContentPersonLink> vodContentPersonLinkList);

    @Mapping(target = "title", source = "name")
    TagDto mapVodTag(Tag tag);

    // Tags are sorted by ascending position before being mapped to TagDto, so clients get them in
    // position order.
    default List<TagDto> mapVodTagList(List<Tag> vodTagList) {
        return vodTagList.stream()
            .sorted(Comparator.comparingInt(Tag::getPosition))
            .map(this::mapVodTag)
            .collect(Collectors.toList())
        ;
    }
}
