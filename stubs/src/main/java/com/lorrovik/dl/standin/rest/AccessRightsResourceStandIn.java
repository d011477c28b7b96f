// Stand-in for the library system's server (not part of the code): AccessRightsResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.security.api.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.authorization.AccessRightEntity;
import java.util.List;

public class AccessRightsResourceStandIn extends StandInResource implements AccessRightsResource {

    public AccessRightsResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<AccessRightEntity> getAccessRights(AgencyId agencyId) {
        return list(agencyId, "accessRights", AccessRightEntity.class);
    }
}
