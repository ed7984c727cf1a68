/*
 * Flat, serializable record of one EPG event whose public fields are read and written directly,
 * with no methods.
 */
package ru.elrinex.middleware.dto.cached;

import java.io.Serializable;

public class EpgEventCachedDto implements Serializable {

    private static final long serialVersionUID = 1L;

    public String event_id;
    public Integer age_group_id;
    public Integer channel_id;
    public Integer start;
    public Integer end;
    public String title_image;
    public String title;
    public String description;
}
