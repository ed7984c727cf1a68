/*
 * Forms a tree of groups. children starts as an empty list, and each child is another group of the
 * same type. items starts null until it is set.
 */
package ru.elrinex.middleware.api.tvipapi.dto.vod;

import java.util.ArrayList;
import java.util.List;

public class VodContentGroupDto {
	public Integer id;
	public String title;
	public String description;
	public String poster_path;
	public String remark;
	public List<VodContentItemDto> items;
	public List<VodContentGroupDto> children = new ArrayList<>();
}
