/*
 * Supplies the valueType of a config item DTO from the item's name. The name is resolved to a
 * ConfigEnum constant, and that constant's declared value class picks the DTO type.
 */
package ru.elrinex.middleware.api.admin.mapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.mapstruct.Named;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.api.admin.dto.ConfigItemDto;
import ru.elrinex.middleware.configuration.ConfigEnum;

@Component
public class ConfigItemCustomMapper {
    private static final Logger logger = LogManager.getLogger();
    public static final String GET_VALUE_TYPE = "GET_VALUE_TYPE";

    /**
     * The GET_VALUE_TYPE constant is the qualifier ConfigItemMapper uses to pick this method. Only
     * the Integer, String and Boolean classes have a DTO type; any other value class yields null,
     * so that DTO carries no valueType.
     */
    @Named(GET_VALUE_TYPE)
    ConfigItemDto.Type getValueType(String name) {
        ConfigEnum configEnum = ConfigEnum.valueOfName(name);
        Class<?> valueClass = configEnum.getValueType();
        if (valueClass.equals(Integer.class)) {
            return ConfigItemDto.Type.INTEGER;
        }
        if (valueClass.equals(String.class)) {
            return ConfigItemDto.Type.STRING;
        }
        if (valueClass.equals(Boolean.class)) {
            return ConfigItemDto.Type.BOOLEAN;
        }
        return null;
    }
}
