// Stand-in for the library system's server (not part of the code): UserInfoResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.security.api.*;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.stream.StreamSupport;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.permission.FBSPermission;
import java.util.List;

public class UserInfoResourceStandIn extends StandInResource implements UserInfoResource {

    public UserInfoResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<UserInfoDTOUser> getSelfServiceEquipment(AgencyId agencyId) {
        return new UserRealm(store()).selfService.all(agency(agencyId)).stream().map(this::asUser).toList();
    }

    @Override
    public List<UserInfoDTOUser> getAllEmployees(AgencyId agencyId) {
        return new UserRealm(store()).employees.all(agency(agencyId));
    }

    @Override
    public List<EmployeeNameInfo> getEmployeesWithPermisssion(AgencyId agencyId, FBSPermission permission) {
        return context.seed().employees(agency(agencyId))
            .filter(e -> StreamSupport.stream(e.path("userInfo").path("permissions").spliterator(), false)
                .anyMatch(p -> p.asText().equals(permission.name())))
            .map(e -> store().mapper().convertValue(store().mapper().createObjectNode()
                .put("employeeId", e.path("id").asLong()).put("name", e.path("name").asText()), EmployeeNameInfo.class))
            .toList();
    }

    @Override
    public List<LoanCollaborationUserInfoDTOUser> getAllLoanCollaborations(AgencyId agencyId) {
        return new UserRealm(store()).loanCollaborations.all(agency(agencyId));
    }

    @Override
    public List<ExternalUserInfoDTOUser> getAllExternalUsers(AgencyId agencyId) {
        return new UserRealm(store()).externalUsers.all(agency(agencyId));
    }

    @Override
    public List<IntegrationUserInfoDTO> getAllIntegrationUsers(AgencyId agencyId) {
        return new UserRealm(store()).integrationUsers.all(agency(agencyId));
    }

    @Override
    public List<EmployeeInfo> fetchEmployeeInfoProviderData(AgencyId agencyId) {
        return context.seed().employees(agency(agencyId))
            .map(e -> store().mapper().convertValue(store().mapper().createObjectNode()
                .put("id", e.path("id").asLong()).put("userId", e.path("username").asText())
                .put("name", e.path("name").asText()), EmployeeInfo.class))
            .toList();
    }

    /** A self-service machine as the user list shows it. */
    private UserInfoDTOUser asUser(SelfServiceUserInfoDTOUser machine) {
        UserInfoDTOUser user = store().mapper().convertValue(machine, UserInfoDTOUser.class);
        user.setVersionedIdRealmEmployeeEntity(machine.getVersionedId());
        user.setBranchId(machine.getInstalledOnBranchISIL());
        user.setSelfServiceUser(true);
        return user;
    }
}
