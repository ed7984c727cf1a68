/*
 * Holds a serializable configuration record with an Integer id, a type string and a free-form map
 * of string options that starts null.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

import java.io.Serializable;
import java.util.Map;

public class CasConfigDto implements Serializable {

    private static final long serialVersionUID = 1L;

    public Integer id;
    public String type;
    public Map<String, String> options;

}
