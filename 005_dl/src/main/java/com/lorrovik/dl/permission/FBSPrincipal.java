/*
 * Declares one accessor for a principal's access control actor GUID string.
 */
package com.lorrovik.dl.permission;

@SuppressWarnings({"squid:S1214"})
public interface FBSPrincipal {
    String getAccessControlActorGUID();
}
