// Stand-in for the library system's server (not part of the code): GroupResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.security.api.GroupInfoDTO;
import com.lorrovik.dl.security.api.GroupResource;

import java.util.List;

/** The realm's user groups; names are unique. */
public class GroupResourceStandIn extends StandInResource implements GroupResource {
    private final UserRealm realm;

    public GroupResourceStandIn(StandInContext context) {
        super(context);
        realm = new UserRealm(context.store());
    }

    @Override
    public List<GroupInfoDTO> getAllGroups(AgencyId agencyId) {
        return realm.groups.all(agency(agencyId));
    }

    @Override
    public void deleteGroup(AgencyId agencyId, VersionedIdDTO versionedId) {
        realm.groups.remove(agency(agencyId), versionedId.getId());
    }

    @Override
    public GroupInfoDTO saveGroup(AgencyId agencyId, GroupInfoDTO group) {
        String agency = agency(agencyId);
        group.setAgencyId(agencyId);
        realm.groups.requireUnique(agency, group, GroupInfoDTO::getName,
            () -> new LibraryException(ErrorType.GROUP_IDENTIFIER_GROUPNAME_EXISTS, "Group " + group.getName() + " exists"));
        return group.getId() == null || group.getId().getId() == null ? realm.groups.create(agency, group) : realm.groups.modify(agency, group);
    }
}
