// Stand-in for the library system's server (not part of the code): RoleInfoResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.RoleInfoResource;

import java.util.List;

/** The realm's roles; names are unique. */
public class RoleInfoResourceStandIn extends StandInResource implements RoleInfoResource {
    private final UserRealm realm;

    public RoleInfoResourceStandIn(StandInContext context) {
        super(context);
        realm = new UserRealm(context.store());
    }

    @Override
    public List<RoleInfoDTO> getAllRoles(AgencyId agencyId) {
        return realm.roles.all(agency(agencyId));
    }

    @Override
    public RoleInfoDTO findRole(AgencyId agencyId, Long id) {
        return realm.roles.get(agency(agencyId), id);
    }

    @Override
    public void deleteRole(AgencyId agencyId, RoleInfoDTO role) {
        if (role.getId() == null) {
            throw notFound("Role without id");
        }
        realm.roles.remove(agency(agencyId), role.getId().getId());
    }

    @Override
    public RoleInfoDTO saveRole(AgencyId agencyId, RoleInfoDTO role) {
        String agency = agency(agencyId);
        realm.roles.requireUnique(agency, role, RoleInfoDTO::getName,
            () -> new LibraryException(ErrorType.ROLE_IDENTIFIER_ROLENAME_EXISTS, "Role " + role.getName() + " exists"));
        return role.getId() == null || role.getId().getId() == null ? realm.roles.create(agency, role) : realm.roles.modify(agency, role);
    }
}
