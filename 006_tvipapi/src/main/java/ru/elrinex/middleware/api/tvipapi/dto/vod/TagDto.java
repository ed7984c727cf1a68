/*
 * Holds a tag as an Integer id and a title string.
 */
package ru.elrinex.middleware.api.tvipapi.dto.vod;

public class TagDto {
    public Integer id;
    public String title;
}
