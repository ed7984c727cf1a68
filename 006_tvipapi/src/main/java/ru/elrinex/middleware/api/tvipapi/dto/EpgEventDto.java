/*
 * Holds one programme-guide event: Integer start and end values, a title image, a title, a
 * description and an age group id.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

public class EpgEventDto {
    public Integer start;
    public Integer end;
    public String title_image;
    public String title;
    public String description;
    public Integer age_group_id;
}
