/*
 * Declares, through MapStruct annotations, the short mapping from VodContent to VodContentDto,
 * using the TvipApiMapperConfig settings and ImageCustomMapper for image paths.
 */
package ru.elrinex.middleware.api.tvipapi.mapper;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentDto;
import ru.elrinex.middleware.api.tvipapi.mapper.config.TvipApiMapperConfig;
import ru.elrinex.middleware.model.vod.VodContent;

@Component
@Mapper(
        config = TvipApiMapperConfig.class,
        uses = ImageCustomMapper.class
)
public interface VodSimpleContentMapper {

    @Mappings({
            // Renames name to title and viewMode to view_mode. Image and background screenshot ids
            // become paths through the ImageCustomMapper methods selected by these qualifier
            // names.
            @Mapping(target = "title", source = "name"),
            @Mapping(target = "view_mode", source = "viewMode"),
            @Mapping(target = "poster_path", source = "image.id", qualifiedByName = "POSTER_IMAGE_PATH_NAME"),
            @Mapping(target = "background_poster_path", source = "backgroundScreenshot.id", qualifiedByName = "POSTER_BACKGROUND_IMAGE_PATH_NAME")
    })
    VodContentDto mapVodContent(VodContent vodContent);

    List<VodContentDto> mapVodContentList(List<VodContent> vodContentList);
}
