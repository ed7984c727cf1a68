// Stand-in for the maker's Spring helper library.
package ru.elrinex.spring.data;

import java.io.Serializable;

/**
 * One filter condition, "key op value": a property path, an operation (=, !=, <, >, <=, >=, like, in) and a
 * value. The text form puts one space between the three parts; the value is the rest of the text.
 */
public class KeyOpValueCriteria implements Serializable {

    private String key;
    private String operation;
    private Object value;

    public KeyOpValueCriteria(String filter) {
        String[] parts = filter == null ? new String[0] : filter.trim().split(" ", 3);
        if (parts.length < 2 || parts[0].isEmpty()) {
            throw new IllegalArgumentException("Filter must be 'key op value': " + filter);
        }
        this.key = parts[0];
        this.operation = parts[1];
        this.value = parts.length > 2 ? parts[2] : "";
    }

    public KeyOpValueCriteria(String key, String operation, Object value) {
        this.key = key;
        this.operation = operation;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getOperation() {
        return operation;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return key + " " + operation + " " + value;
    }
}
