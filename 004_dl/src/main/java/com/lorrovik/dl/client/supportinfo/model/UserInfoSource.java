/*
 * Supplies the current user's name, agency id and granted permissions to the support report.
 * Collection runs synchronously inside startCollection: it reads the login manager's current user
 * and marks itself done without calling back the observer. The getters return what the last
 * collection stored, and empty values before the first one.
 */
package com.lorrovik.dl.client.supportinfo.model;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.user.User;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import jakarta.inject.Inject;

public class UserInfoSource implements SupportInfoSource {

    private String userName  = "";
    private String agency   =  "";
    private Set<FBSPermission> permissions = new HashSet<>();

    @Inject
    LoginManager loginManager;

    private boolean collectionDone;

    public UserInfoSource() {
    }

    @Override
    public boolean startCollection(SupportInfoObserver supportInfoReport) {
        generateUserInfo();
        return true;
    }

    @Override
    public boolean isCollectionDone() {
        return collectionDone;
    }

    private void generateUserInfo() {
        // Resetting first means that a call with no logged-in user leaves empty values rather than
        // the previous user's.
        permissions.clear();
        userName = "";
        agency = "";
        User user = loginManager.getCurrentUser();
        if(user != null) {
            userName = user.getUsername();
            final AgencyId agencyId = user.getAgencyId();
            if(agencyId != null) {
                agency = agencyId.getFullId();
            }
            // Every constant of the permission enum is tested against the user, and the set keeps
            // those that are granted.
            permissions = EnumSet.allOf(FBSPermission.class).stream()
                    .filter(user::hasPermission)
                    .collect(Collectors.toSet());
        }
        // Set to true even when there is no user, and never reset, so it stays true after the
        // first collection.
        this.collectionDone = true;
    }

    public String getAgency() {
        return agency;
    }

    public String getUserName() {
        return userName;
    }

    public Set<FBSPermission> getPermissions() {
        // Returns a read-only view of the current set.
        return Collections.unmodifiableSet(permissions);
    }
}
