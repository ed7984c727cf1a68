/*
 * Maps VodContent to the short VodContentDto. The name becomes title, viewMode and id are copied,
 * and image ids are turned into poster and background paths by the injected ImageCustomMapper. The
 * list method maps each element through mapVodContent, and two private helpers walk to the image
 * ids null-safely, so missing images leave the paths unset.
 */
package ru.elrinex.middleware.api.tvipapi.mapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.tvipapi.dto.vod.VodContentDto;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.vod.VodContent;

@Component
public class VodSimpleContentMapperImpl implements VodSimpleContentMapper {

    @Autowired
    private ImageCustomMapper imageCustomMapper;

    @Override
    public VodContentDto mapVodContent(VodContent vodContent) {
        if ( vodContent == null ) {
            return null;
        }

        VodContentDto vodContentDto = new VodContentDto();

        vodContentDto.title = vodContent.getName();
        // poster_path is assigned only when the content has an image with an id. For an image with
        // id 7 it is getPosterImage(7); otherwise it keeps the DTO's initial value.
        Integer imageId = vodContentImageId( vodContent );
        if ( imageId != null ) {
            vodContentDto.poster_path = imageCustomMapper.getPosterImage( imageId );
        }
        vodContentDto.view_mode = vodContent.getViewMode();
        Integer backgroundId = vodContentBackgroundScreenshotId( vodContent );
        if ( backgroundId != null ) {
            vodContentDto.background_poster_path = imageCustomMapper.getPosterBackgroundImage( backgroundId );
        }
        vodContentDto.id = vodContent.getId();

        return vodContentDto;
    }

    /**
     * A null list yields null. Each element keeps its position, and null elements map to null
     * entries.
     */
    @Override
    public List<VodContentDto> mapVodContentList(List<VodContent> vodContentList) {
        if ( vodContentList == null ) {
            return null;
        }

        List<VodContentDto> list = new ArrayList<VodContentDto>( vodContentList.size() );
        for ( VodContent vodContent : vodContentList ) {
            list.add( mapVodContent( vodContent ) );
        }

        return list;
    }

    /**
     * Returns null when the content, its image or the image id is missing, which tells
     * mapVodContent to skip the poster path.
     */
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

    /**
     * Same null-safe walk for the background screenshot's id; a null result leaves
     * background_poster_path unset.
     */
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
}
