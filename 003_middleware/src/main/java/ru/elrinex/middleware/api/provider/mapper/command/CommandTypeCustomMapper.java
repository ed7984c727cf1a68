/*
 * Translates between command strings and integer codes 0 to 5, with one method for each direction.
 * Each method is tagged with @Named so mappers can pick it by qualifier.
 */
package ru.elrinex.middleware.api.provider.mapper.command;

import org.mapstruct.Named;
import org.springframework.stereotype.Component;

@Component
public class CommandTypeCustomMapper {

    public static final String COMMAND_TYPE_CONVERT_METHOD = "command_type_convert_method";
    public static final String COMMAND_TYPE_NAME_CONVERT_METHOD = "command_type_name_convert_method";

    /**
     * Unknown strings give -1; for example "reboot" becomes -1. A null string makes the switch
     * throw NullPointerException.
     */
    @Named(COMMAND_TYPE_CONVERT_METHOD)
    public Integer getCommandType(String command) {

        switch (command) {
            case "user_message":
                return 0;
            case "reinit":
                return 1;
            case "refresh_channel_list":
                return 2;
            case "restart":
                return 3;
            case "switch_to_channel":
                return 4;
            case "start_application":
                return 5;
            default:
                return -1;
        }
    }

    /**
     * The inverse of the method above for codes 0 to 5, so "restart" becomes 3 and then "restart"
     * again. Any other code, including -1, gives null, and a null Integer throws
     * NullPointerException when it is unboxed for the switch.
     */
    @Named(COMMAND_TYPE_NAME_CONVERT_METHOD)
    public String getCommandType(Integer command) {

        switch (command) {
            case 0:
                return "user_message";
            case 1:
                return "reinit";
            case 2:
                return "refresh_channel_list";
            case 3:
                return "restart";
            case 4:
                return "switch_to_channel";
            case 5:
                return "start_application";
            default:
                return null;
        }
    }

}
