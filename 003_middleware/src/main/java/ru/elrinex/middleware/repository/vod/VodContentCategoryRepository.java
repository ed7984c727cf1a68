/*
 * Spring Data repository for VodContentCategory that finds a category by logo id or by name
 * ignoring case, and reads the highest position in use.
 */
package ru.elrinex.middleware.repository.vod;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

import ru.elrinex.middleware.model.vod.Tag;
import ru.elrinex.middleware.model.vod.VodContentCategory;
import ru.elrinex.middleware.repository.BaseRepository;

public interface VodContentCategoryRepository extends BaseRepository<VodContentCategory, Integer> {

    /**
     * Find category by logo id.
     *
     * @param logoId logo id
     * @return category
     */
    VodContentCategory findByLogo_Id(Integer logoId);

    /**
     * Returns null when no category exists.
     */
    @Query("select max(vcc.position) from VodContentCategory vcc")
    Integer getMaxOrderPosition();

    /**
     * Walks category to content to tags, so a tag shared by several items appears once; the method
     * returns Tag entities, not ids.
     */
    @Query("select distinct tag from VodContentCategory category join category.content content join content.tags tag where category.id = ?1 ")
    List<Tag> findTagIdsExistsInCategory(Integer categoryId);

    VodContentCategory findByNameIgnoreCase(String name);
}
