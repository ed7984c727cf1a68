/*
 * Spring Data repository for VodContent, also an ExportableRepository, that finds content by image
 * id, background screenshot id or IMDb id.
 */
package ru.elrinex.middleware.repository.vod;

import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.repository.BaseRepository;
import ru.elrinex.middleware.repository.elasticsearch.ExportableRepository;

public interface VodContentRepository extends BaseRepository<VodContent, Integer>, ExportableRepository<VodContent> {

    VodContent findByImage_Id(Integer imageId);

    VodContent findByBackgroundScreenshot_Id(Integer backgroundScreenshotId);

    VodContent findByImdbId(String imdbId);

}
