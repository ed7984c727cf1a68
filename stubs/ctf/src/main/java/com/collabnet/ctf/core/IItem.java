/* Stand-in for the outside base library com.collabnet.ctf, which no registry serves. */
package com.collabnet.ctf.core;

public interface IItem {
    String getId();
}
