/*
 * Supplies helper conversions that VodMapper selects by the string constants below: tag lists
 * become id lists, root content groups become DTOs, a category's tags become position-sorted ids,
 * and a single category id is wrapped as a list. It calls back into VodMapper, which is injected
 * through a setter.
 */
package ru.elrinex.middleware.api.tvipapi.mapper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.mapstruct.Named;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentGroupDto;
import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.repository.vod.VodContentCategoryRepository;

@Component
public class VodCustomMapper {

    static final String GET_CHILD_FOR_VOD_CONTENT_GROUP_LIST = "GET_CHILD_FOR_VOD_CONTENT_GROUP_LIST";

    static final String GET_CATEGORY_IDS_FOR_VOD_CONTENT = "GET_CATEGORY_IDS_FOR_VOD_CONTENT";

    static final String GET_TAG_IDS_FOR_VOD_CATEGORY = "GET_TAG_IDS_FOR_VOD_CATEGORY";

    private VodMapper vodMapper;

    @Autowired
    private VodContentCategoryRepository vodContentCategoryRepository;

    @Autowired
    public void setVodMapper(VodMapper vodMapper) {
        this.vodMapper = vodMapper;
    }

    List<Integer> vodTagIdsFromTags(List<Tag> tags) {
        return tags.stream()
            .map(Tag::getId)
            .collect(Collectors.toList())
        ;
    }

    /**
     * Keeps only groups with no parent group and maps each through VodMapper, which maps children
     * from childGroups. For root A with child B, only A appears at the top and B is reached
     * through A.
     */
    @Named(GET_CHILD_FOR_VOD_CONTENT_GROUP_LIST)
    List<VodContentGroupDto> childForVodContentGroupList(List<VodContentGroup> vodContentGroupList) {
        return vodContentGroupList.stream()
            .filter(group -> group.getParentGroup() == null)
            .map(group -> vodMapper.mapVodContentGroup(group))
            .collect(Collectors.toList())
        ;
    }

    /**
     * Loads the category's tags from the repository and returns their ids in ascending position
     * order, for example positions 2, 1 give the id of the position-1 tag first.
     */
    @Named(GET_TAG_IDS_FOR_VOD_CATEGORY)
    List<Integer> tagIdsForVodCategory(Integer vodCategoryId) {
        List<Tag> tags = vodContentCategoryRepository.findTagIdsExistsInCategory(vodCategoryId);
        return tags.stream()
            .sorted(Comparator.comparingInt(Tag::getPosition))
            .map(Tag::getId)
            .collect(Collectors.toList());
    }

    /**
     * The content has a single category, but the API field is a list, so the id is wrapped in an
     * immutable one-element list. A null id gives a list holding null.
     */
    @Named(GET_CATEGORY_IDS_FOR_VOD_CONTENT)
    List<Integer> categoryIdsForVodContent(Integer categoryId) {
        return Collections.singletonList(categoryId);
    }
}
