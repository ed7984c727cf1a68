/*
 * Holds the base content fields that VodContentDetailDto inherits: an id, a title, two poster
 * paths and an Integer view_mode.
 */
package ru.elrinex.middleware.api.tvipapi.dto.vod;

public class VodContentDto {
    public Integer id;
    public String title;
    public String poster_path;
    public String background_poster_path;
    public Integer view_mode;
}
