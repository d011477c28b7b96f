/*
 * Immutable pair of mobile and slide permission lists.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.permission.MobilePermission;
import com.lorrovik.dl.permission.SlidePermission;

import java.util.List;

public class PermissionsInKeycloak {
    private final List<MobilePermission> mobilePermissions;
    private final List<SlidePermission> slidePermissions;

    /**
     * List.copyOf takes a snapshot that cannot be modified and throws on a null list or a null
     * element, so both arguments must be non-null and free of nulls.
     */
    public PermissionsInKeycloak(List<MobilePermission> mobilePermissions, List<SlidePermission> slidePermissions) {
        this.mobilePermissions = List.copyOf(mobilePermissions);
        this.slidePermissions = List.copyOf(slidePermissions);
    }

    public List<MobilePermission> getMobilePermissions() {
        return mobilePermissions;
    }

    public List<SlidePermission> getSlidePermissions() {
        return slidePermissions;
    }
}
