package ru.elrinex.middleware.services.provisioning.schema.elements.appearance;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.StringUtils;

import ru.elrinex.middleware.services.provisioning.schema.HasValidation;

/**
 * One named color of a color scheme: {@code <color name="CL_MAIN" value="..."/>}.
 */
@XmlType(name = "color")
public class ColorAdapter implements HasValidation {

    private String name;
    private String value;

    /**
     * No-argument constructor required by JAXB.
     */
    public ColorAdapter() {
    }

    public ColorAdapter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @XmlAttribute(name = "name")
    public String getName() {
        return name;
    }

    @XmlAttribute(name = "value")
    public String getValue() {
        return value;
    }

    /**
     * A color without a name or a value is left out.
     */
    @Override
    public boolean isValid() {
        return StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(value);
    }
}
