package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.ArrayList;
import java.util.List;

/**
 * An external user that signed in with name and password, with the roles it was given.
 */
public class ExternalUserInfo extends POJO {

    private AgencyId agencyId;
    private String username;
    /**
     * Starts empty for the no-argument constructor; the full constructor replaces it with the
     * given list as it is.
     */
    private List<String> roles = new ArrayList<>();

    public ExternalUserInfo() {
    }

    public ExternalUserInfo(AgencyId agencyId, String username, List<String> roles) {
        this.agencyId = agencyId;
        this.username = username;
        this.roles = roles;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public String getUsername() {
        return username;
    }

    public List<String> getRoles() {
        return roles;
    }
}
