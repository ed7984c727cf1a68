// Stand-in for the maker's CAS library.
package ru.elrinex.cas.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A user (device) and its accesses, as the key server reads it.
 */
public class UserDto {

    public String id;
    public String token;
    public boolean enabled;
    public List<AccessInfoDto> accessInfoList = new ArrayList<>();
}
