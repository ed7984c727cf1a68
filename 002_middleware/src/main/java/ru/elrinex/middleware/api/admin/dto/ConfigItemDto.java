package ru.elrinex.middleware.api.admin.dto;

/**
 * A setting as the admin client edits it: the value is text, and valueType tells how to read it.
 */
public class ConfigItemDto {

    public enum Type {
        INTEGER,
        STRING,
        BOOLEAN
    }

    private Integer id;
    private String name;
    private String value;
    private Type valueType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Type getValueType() {
        return valueType;
    }

    public void setValueType(Type valueType) {
        this.valueType = valueType;
    }
}
