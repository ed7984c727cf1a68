/*
 * Holds one content item's id, title, url and Integer type_id.
 */
package ru.elrinex.middleware.api.tvipapi.dto.vod;

public class VodContentItemDto {
	public Integer id;
	public String title;
	public String url;
	public Integer type_id;
}
