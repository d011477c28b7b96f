/*
 * A Persistable that also reports a numeric version with its id.
 */
package com.lorrovik.dl.domain;

public interface VersionedId extends Persistable {

    long getVersion();

}
