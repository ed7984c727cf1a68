/*
 * Holds an age-group record as a serializable bean of three public boxed fields: an id, an age
 * value and a caption.
 */
package ru.elrinex.middleware.api.tvipapi.dto;

import java.io.Serializable;

public class AgeGroupDto implements Serializable {

    private static final long serialVersionUID = 1L;

    public Integer id;
    public Integer age;
    public String caption;

}
