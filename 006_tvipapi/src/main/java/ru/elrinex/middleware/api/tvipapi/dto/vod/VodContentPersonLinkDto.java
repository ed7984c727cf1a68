/*
 * Links a person_id with a fullname and a title string.
 */
package ru.elrinex.middleware.api.tvipapi.dto.vod;

public class VodContentPersonLinkDto {
    public Integer person_id;
    public String fullname;
    public String title;
}
