package com.jalvinex.sf.server.types;

/** An object that is stored in versions. */
public interface VersionedObject {
}
