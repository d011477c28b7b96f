/*
 * Holds what is known about an authenticated employee: agency, username, session key, timeout,
 * self-service and password-format flags, permissions, access rights and branch ids for loaner
 * access. It has no setters, so it is filled only through its constructors and read through its
 * getters.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.permission.FBSPermission;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class EmployeeUserInfo extends POJO {

    private AgencyId agencyId;
    private String username;
    private String sessionKey;
    private long timeOut;
    private boolean selfServiceUser;
    private boolean invalidPasswordFormat;
    private Collection<FBSPermission> permissions;
    private Set<String> accessRights;
    private List<BranchId> loanerAccessBranchIds;

    /**
     * Leaves every reference null and both flags false, for frameworks that create the class by
     * reflection.
     */
    public EmployeeUserInfo() {
    }

    /**
     * Short form: accessRights and loanerAccessBranchIds stay null and selfServiceUser and
     * invalidPasswordFormat stay false, so callers must treat those as absent.
     */
    public EmployeeUserInfo(String user, AgencyId libId, String authToken, long tOut, Collection<FBSPermission> perm) {
        this.username = user;
        this.agencyId = libId;
        this.sessionKey = authToken;
        this.permissions = perm;
        this.timeOut = tOut;
    }

    /**
     * Full form: the parameter order differs from the field order, with the branch ids before the
     * two flags and the access rights last.
     */
    public EmployeeUserInfo(String user, AgencyId libId, String authToken, long tOut, Collection<FBSPermission> perm,
                            List<BranchId> loanerAccessBranchIds, boolean selfServiceUser, boolean invalidPasswordFormat, Set<String> accessRights) {
        this.username = user;
        this.agencyId = libId;
        this.sessionKey = authToken;
        this.permissions = perm;
        this.timeOut = tOut;
        this.selfServiceUser = selfServiceUser;
        this.invalidPasswordFormat = invalidPasswordFormat;
        this.accessRights = accessRights;
        this.loanerAccessBranchIds = loanerAccessBranchIds;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public String getUsername() {
        return username;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public Collection<FBSPermission> getPermissions() {
        return permissions;
    }

    public List<BranchId> getLoanerAccessBranchIds() {
        return loanerAccessBranchIds;
    }

    public boolean isInvalidPasswordFormat() {
        return invalidPasswordFormat;
    }

    public boolean isSelfServiceUser() {
        return selfServiceUser;
    }

    public long getTimeOut() {
        return timeOut;
    }

    @Override
    public String toString() {
        // Prints only username, agency, session key and timeout; permissions, access rights, flags
        // and branch ids are left out.
        return "EmployeeUserInfo{" +
                ", username='" + getUsername() + '\'' +
                " agencyId='" + getAgencyId() + '\'' +
                " , sessionKey='" + getSessionKey() + '\'' +
                " , timeOut=" + getTimeOut() +
                '}';
    }

    public Set<String> getAccessRights() {
        return accessRights;
    }
}
