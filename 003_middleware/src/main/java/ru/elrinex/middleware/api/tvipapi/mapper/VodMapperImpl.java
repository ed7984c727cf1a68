/*
 * Converts VOD domain entities (categories, content, groups, items, person links and tags) into
 * the TV API's DTOs by copying fields and turning linked objects into ids or image paths. Each
 * single-object method starts with a null guard and fills a fresh DTO, and each list method hands
 * every element to its single-object counterpart. As a result, a detailed content pulls in its
 * items and team, and a group recurses through its child groups. Image ids go to the injected
 * ImageCustomMapper to become paths, while tag ids, category ids and child entries come from
 * VodCustomMapper. Private helpers walk nested references null-safely, so a missing link leaves
 * the DTO field unset instead of throwing.
 */
package ru.elrinex.middleware.api.tvipapi.mapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.dto.vod.TagDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodCategoryDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentDetailDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentGroupDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentItemDto;
import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentPersonLinkDto;
import ru.elrinex.middleware.model.AgeGroup;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.model.vod.PersonRole;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.model.vod.VodContentItem;
import ru.elrinex.middleware.model.vod.VodContentItemType;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;

@Component
public class VodMapperImpl implements VodMapper {

    /**
     * Turns image ids into the logo, poster and background paths placed in the DTOs.
     */
    @Autowired
    private ImageCustomMapper imageCustomMapper;

    /**
     * Supplies the tag ids, category ids and child entries that are not plain field copies.
     */
    @Autowired
    private VodCustomMapper vodCustomMapper;

    /**
     * Fills logo only when the category has a logo with a non-null id. Tags are looked up by the
     * category's own id, which is passed on even when it is null.
     */
    @Override
    public VodCategoryDto mapVodCategory(VodContentCategory vodContentCategory) {
        if ( vodContentCategory == null ) {
            return null;
        }

        VodCategoryDto vodCategoryDto = new VodCategoryDto();

        // The logo lookup can throw the checked NoSuchMethodException, which is rewrapped as a
        // RuntimeException so it reaches the caller without this method declaring it.
        try {
            Integer id = vodContentCategoryLogoId( vodContentCategory );
            if ( id != null ) {
                vodCategoryDto.logo = imageCustomMapper.getContentCategoryLogo( id );
            }
        }
        catch ( NoSuchMethodException e ) {
            throw new RuntimeException( e );
        }
        vodCategoryDto.tags = vodCustomMapper.tagIdsForVodCategory( vodContentCategory.getId() );
        vodCategoryDto.id = vodContentCategory.getId();
        vodCategoryDto.name = vodContentCategory.getName();

        return vodCategoryDto;
    }

    /**
     * Builds the full content view. Scalar fields are copied directly, images become paths only
     * when present, and groups are handed to VodCustomMapper as children. Person links and items
     * go through this class's list methods. For example, content whose image has id 7 and no
     * background screenshot gets poster_path from getPosterImage(7), while background_poster_path
     * is never assigned.
     */
    @Override
    public VodContentDetailDto mapVodContentDetailed(VodContent vodContent) {
        if ( vodContent == null ) {
            return null;
        }

        VodContentDetailDto vodContentDetailDto = new VodContentDetailDto();

        vodContentDetailDto.original_title = vodContent.getOriginalName();
        vodContentDetailDto.children = vodCustomMapper.childForVodContentGroupList( vodContent.getGroups() );
        Integer backgroundId = vodContentBackgroundScreenshotId( vodContent );
        if ( backgroundId != null ) {
            vodContentDetailDto.background_poster_path = imageCustomMapper.getPosterBackgroundImage( backgroundId );
        }
        vodContentDetailDto.view_mode = vodContent.getViewMode();
        // age_group_id is written only for a non-null id, so content without an age group keeps
        // the DTO's initial value.
        Integer ageGroupId = vodContentAgeGroupId( vodContent );
        if ( ageGroupId != null ) {
            vodContentDetailDto.age_group_id = ageGroupId;
        }
        // categoryId is null when the content has no category. It is still forwarded, so
        // categoryIdsForVodContent decides what a null id yields.
        Integer categoryId = vodContentCategoryId( vodContent );
        vodContentDetailDto.categories = vodCustomMapper.categoryIdsForVodContent( categoryId );
        vodContentDetailDto.tags_id = vodCustomMapper.vodTagIdsFromTags( vodContent.getTags() );
        vodContentDetailDto.team = mapVodPersonLinkList( vodContent.getPersonLinks() );
        vodContentDetailDto.title = vodContent.getName();
        Integer imageId = vodContentImageId( vodContent );
        if ( imageId != null ) {
            vodContentDetailDto.poster_path = imageCustomMapper.getPosterImage( imageId );
        }
        vodContentDetailDto.duration_min = vodContent.getDuration();
        vodContentDetailDto.id = vodContent.getId();
        vodContentDetailDto.year = vodContent.getYear();
        vodContentDetailDto.description = vodContent.getDescription();
        vodContentDetailDto.items = mapVodContentItemList( vodContent.getItems() );

        return vodContentDetailDto;
    }

    /**
     * A null list gives null. Otherwise order and size are kept, and a null element yields a null
     * entry because mapVodContentDetailed returns null for it.
     */
    @Override
    public List<VodContentDetailDto> mapVodContentDetailedList(List<VodContent> vodContentList) {
        if ( vodContentList == null ) {
            return null;
        }

        // Presized to the input size because exactly one DTO is added per element.
        List<VodContentDetailDto> list = new ArrayList<VodContentDetailDto>( vodContentList.size() );
        for ( VodContent vodContent : vodContentList ) {
            list.add( mapVodContentDetailed( vodContent ) );
        }

        return list;
    }

    /**
     * caption becomes title. type_id is set only when both the item type and its id exist.
     */
    @Override
    public VodContentItemDto mapVodContentItem(VodContentItem vodContentItem) {
        if ( vodContentItem == null ) {
            return null;
        }

        VodContentItemDto vodContentItemDto = new VodContentItemDto();

        vodContentItemDto.title = vodContentItem.getCaption();
        Integer id = vodContentItemItemTypeId( vodContentItem );
        if ( id != null ) {
            vodContentItemDto.type_id = id;
        }
        vodContentItemDto.id = vodContentItem.getId();
        vodContentItemDto.url = vodContentItem.getUrl();

        return vodContentItemDto;
    }

    /**
     * Shared by detailed content and groups for their items. Null in gives null out, and a null
     * element maps to a null entry.
     */
    @Override
    public List<VodContentItemDto> mapVodContentItemList(List<VodContentItem> vodContentItemList) {
        if ( vodContentItemList == null ) {
            return null;
        }

        List<VodContentItemDto> list = new ArrayList<VodContentItemDto>( vodContentItemList.size() );
        for ( VodContentItem vodContentItem : vodContentItemList ) {
            list.add( mapVodContentItem( vodContentItem ) );
        }

        return list;
    }

    /**
     * Recurses through mapVodContentGroupList into child groups, so nesting depth sets call depth.
     * The child links must form a tree, since nothing stops a group that contains itself from
     * recursing until the stack overflows.
     */
    @Override
    public VodContentGroupDto mapVodContentGroup(VodContentGroup vodContentGroup) {
        if ( vodContentGroup == null ) {
            return null;
        }

        VodContentGroupDto vodContentGroupDto = new VodContentGroupDto();

        vodContentGroupDto.title = vodContentGroup.getCaption();
        vodContentGroupDto.children = mapVodContentGroupList( vodContentGroup.getChildGroups() );
        Integer id = vodContentGroupPosterId( vodContentGroup );
        if ( id != null ) {
            vodContentGroupDto.poster_path = imageCustomMapper.getPosterImage( id );
        }
        vodContentGroupDto.id = vodContentGroup.getId();
        vodContentGroupDto.description = vodContentGroup.getDescription();
        vodContentGroupDto.remark = vodContentGroup.getRemark();
        vodContentGroupDto.items = mapVodContentItemList( vodContentGroup.getItems() );

        return vodContentGroupDto;
    }

    /**
     * A null list gives null, and positions are kept one-to-one with the input.
     */
    @Override
    public List<VodContentGroupDto> mapVodContentGroupList(List<VodContentGroup> vodContentGroupList) {
        if ( vodContentGroupList == null ) {
            return null;
        }

        List<VodContentGroupDto> list = new ArrayList<VodContentGroupDto>( vodContentGroupList.size() );
        for ( VodContentGroup vodContentGroup : vodContentGroupList ) {
            list.add( mapVodContentGroup( vodContentGroup ) );
        }

        return list;
    }

    /**
     * Flattens the link: the person supplies fullname and person_id, and the role supplies title.
     * Each is set only when its whole path is non-null, so a link without a person still yields a
     * DTO carrying the role title.
     */
    @Override
    public VodContentPersonLinkDto mapVodPersonLink(VodContentPersonLink vodContentPersonLink) {
        if ( vodContentPersonLink == null ) {
            return null;
        }

        VodContentPersonLinkDto vodContentPersonLinkDto = new VodContentPersonLinkDto();

        String fullname = vodContentPersonLinkPersonFullname( vodContentPersonLink );
        if ( fullname != null ) {
            vodContentPersonLinkDto.fullname = fullname;
        }
        String name = vodContentPersonLinkRoleName( vodContentPersonLink );
        if ( name != null ) {
            vodContentPersonLinkDto.title = name;
        }
        Integer id = vodContentPersonLinkPersonId( vodContentPersonLink );
        if ( id != null ) {
            vodContentPersonLinkDto.person_id = id;
        }

        return vodContentPersonLinkDto;
    }

    /**
     * Produces the team list of the detailed content. Null in gives null out, and order is kept.
     */
    @Override
    public List<VodContentPersonLinkDto> mapVodPersonLinkList(List<VodContentPersonLink> vodContentPersonLinkList) {
        if ( vodContentPersonLinkList == null ) {
            return null;
        }

        List<VodContentPersonLinkDto> list = new ArrayList<VodContentPersonLinkDto>( vodContentPersonLinkList.size() );
        for ( VodContentPersonLink vodContentPersonLink : vodContentPersonLinkList ) {
            list.add( mapVodPersonLink( vodContentPersonLink ) );
        }

        return list;
    }

    /**
     * Only the name (as title) and the id are copied.
     */
    @Override
    public TagDto mapVodTag(Tag vodTag) {
        if ( vodTag == null ) {
            return null;
        }

        TagDto tagDto = new TagDto();

        tagDto.title = vodTag.getName();
        tagDto.id = vodTag.getId();

        return tagDto;
    }

    /**
     * Returns the logo's id, or null when the category, its logo or the id is missing. Every
     * private helper below follows the same null-safe walk, and a null result tells the caller to
     * skip that field.
     */
    private Integer vodContentCategoryLogoId(VodContentCategory vodContentCategory) {
        if ( vodContentCategory == null ) {
            return null;
        }
        Image logo = vodContentCategory.getLogo();
        if ( logo == null ) {
            return null;
        }
        Integer id = logo.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    private Integer vodContentBackgroundScreenshotId(VodContent vodContent) {
        if ( vodContent == null ) {
            return null;
        }
        Image backgroundScreenshot = vodContent.getBackgroundScreenshot();
        if ( backgroundScreenshot == null ) {
            return null;
        }
        Integer id = backgroundScreenshot.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    private Integer vodContentAgeGroupId(VodContent vodContent) {
        if ( vodContent == null ) {
            return null;
        }
        AgeGroup ageGroup = vodContent.getAgeGroup();
        if ( ageGroup == null ) {
            return null;
        }
        Integer id = ageGroup.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    private Integer vodContentCategoryId(VodContent vodContent) {
        if ( vodContent == null ) {
            return null;
        }
        VodContentCategory category = vodContent.getCategory();
        if ( category == null ) {
            return null;
        }
        Integer id = category.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    private Integer vodContentImageId(VodContent vodContent) {
        if ( vodContent == null ) {
            return null;
        }
        Image image = vodContent.getImage();
        if ( image == null ) {
            return null;
        }
        Integer id = image.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    private Integer vodContentItemItemTypeId(VodContentItem vodContentItem) {
        if ( vodContentItem == null ) {
            return null;
        }
        VodContentItemType itemType = vodContentItem.getItemType();
        if ( itemType == null ) {
            return null;
        }
        Integer id = itemType.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    private Integer vodContentGroupPosterId(VodContentGroup vodContentGroup) {
        if ( vodContentGroup == null ) {
            return null;
        }
        Image poster = vodContentGroup.getPoster();
        if ( poster == null ) {
            return null;
        }
        Integer id = poster.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Reads the person through the link; vodContentPersonLinkPersonId walks the same path to get
     * the id instead.
     */
    private String vodContentPersonLinkPersonFullname(VodContentPersonLink vodContentPersonLink) {
        if ( vodContentPersonLink == null ) {
            return null;
        }
        Person person = vodContentPersonLink.getPerson();
        if ( person == null ) {
            return null;
        }
        String fullname = person.getFullname();
        if ( fullname == null ) {
            return null;
        }
        return fullname;
    }

    /**
     * Yields the role name that mapVodPersonLink stores as title.
     */
    private String vodContentPersonLinkRoleName(VodContentPersonLink vodContentPersonLink) {
        if ( vodContentPersonLink == null ) {
            return null;
        }
        PersonRole role = vodContentPersonLink.getRole();
        if ( role == null ) {
            return null;
        }
        String name = role.getName();
        if ( name == null ) {
            return null;
        }
        return name;
    }

    private Integer vodContentPersonLinkPersonId(VodContentPersonLink vodContentPersonLink) {
        if ( vodContentPersonLink == null ) {
            return null;
        }
        Person person = vodContentPersonLink.getPerson();
        if ( person == null ) {
            return null;
        }
        Integer id = person.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }
}
