// Stand-in for the library system's server (not part of the code): UserManagementResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.security.api.ExternalUserInfoDTOUser;
import com.lorrovik.dl.security.api.IntegrationUserInfoDTO;
import com.lorrovik.dl.userrealm.LoanCollaborationProtocol;
import com.lorrovik.dl.security.api.LoanCollaborationUserInfoDTOUser;
import com.lorrovik.dl.security.api.SelfServiceUserInfoDTOUser;
import com.lorrovik.dl.security.api.UserChangePasswordDTO;
import com.lorrovik.dl.security.api.UserInfoDTOUser;
import com.lorrovik.dl.security.api.UserManagementResource;
import com.lorrovik.dl.standin.SignInService;
import com.lorrovik.dl.userrealm.OrganisationException;

import jakarta.validation.Validation;
import jakarta.validation.Validator;

/** Employees, self-service machines, loan collaborations, external and integration users of the realm. */
public class UserManagementResourceStandIn extends StandInResource implements UserManagementResource {
    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();
    private final UserRealm realm;

    public UserManagementResourceStandIn(StandInContext context) {
        super(context);
        realm = new UserRealm(context.store());
    }

    @Override
    public UserInfoDTOUser load(AgencyId agencyId, Long id) {
        return realm.employees.get(agency(agencyId), id);
    }

    @Override
    public UserInfoDTOUser create(AgencyId agencyId, UserInfoDTOUser user) {
        user.setAgencyId(agencyId);
        return realm.employees.create(uniqueEmployee(agencyId, user), user);
    }

    @Override
    public UserInfoDTOUser modify(AgencyId agencyId, Long id, UserInfoDTOUser user) {
        if (!id.equals(user.getId())) {
            throw notFound("User " + id);
        }
        return realm.employees.modify(uniqueEmployee(agencyId, user), user);
    }

    @Override
    public void updateUserPassword(AgencyId agencyId, UserChangePasswordDTO changePasswordDTO) {
        // a signed-in employee changes the own password, given the current one, to a new one the password rules accept
        String agency = agency(agencyId);
        SignInService.Session session = session();
        if (session == null || !session.username().equals(changePasswordDTO.getUsername())
            || changePasswordDTO.getCurrentPassword() == null) {
            throw new LibraryException(ErrorType.USERNAME_OR_PASSWORD_IS_INVALID, "Not the signed-in user");
        }
        ObjectNode employee = (ObjectNode) context.seed().employee(agency, changePasswordDTO.getUsername(),
                changePasswordDTO.getCurrentPassword())
            .orElseThrow(() -> new LibraryException(ErrorType.PASSWORD_INVALID, "Wrong current password"));
        if (!VALIDATOR.validate(changePasswordDTO).isEmpty()) {
            throw new LibraryException(ErrorType.PASSWORD_INVALID_FORMAT, "The new password breaks the password rules");
        }
        synchronized (employee) {
            employee.put("password", changePasswordDTO.getPassword());
        }
    }

    @Override
    public void delete(AgencyId agencyId, Long id, UserInfoDTOUser versionedDTO) {
        realm.employees.remove(agency(agencyId), id);
    }

    @Override
    public SelfServiceUserInfoDTOUser loadSelfService(AgencyId agencyId, Long id) {
        return realm.selfService.get(agency(agencyId), id);
    }

    @Override
    public SelfServiceUserInfoDTOUser createSelfService(AgencyId agencyId, SelfServiceUserInfoDTOUser user) {
        user.setAgencyId(agencyId);
        return realm.selfService.create(uniqueSelfService(agencyId, user), user);
    }

    @Override
    public SelfServiceUserInfoDTOUser modifySelfService(AgencyId agencyId, SelfServiceUserInfoDTOUser user) {
        return realm.selfService.modify(uniqueSelfService(agencyId, user), user);
    }

    @Override
    public LoanCollaborationUserInfoDTOUser createLoanCollaboration(AgencyId agencyId, LoanCollaborationUserInfoDTOUser user) {
        String agency = agency(agencyId);
        realm.loanCollaborations.requireUnique(agency, user, LoanCollaborationUserInfoDTOUser::getProtocol,
            () -> new OrganisationException(ErrorType.ENTITY_EXISTS, "Loan collaboration " + user.getProtocol() + " exists"));
        return realm.loanCollaborations.create(agency, user);
    }

    @Override
    public LoanCollaborationUserInfoDTOUser modifyLoanCollaboration(AgencyId agencyId, LoanCollaborationProtocol protocol,
                                                                   LoanCollaborationUserInfoDTOUser user) {
        if (user.getProtocol() != protocol) {
            throw notFound("Loan collaboration " + protocol);
        }
        return realm.loanCollaborations.modify(agency(agencyId), user);
    }

    @Override
    public void deleteSelfService(AgencyId agencyId, Long id) {
        realm.selfService.remove(agency(agencyId), id);
    }

    @Override
    public ExternalUserInfoDTOUser loadExternaluser(AgencyId agencyId, String username) {
        return realm.externalUsers.find(agency(agencyId), u -> username.equals(u.getName()))
            .orElseThrow(() -> notFound("External user " + username));
    }

    @Override
    public ExternalUserInfoDTOUser createExternalUser(AgencyId agencyId, ExternalUserInfoDTOUser user) {
        user.setAgencyId(agencyId);
        return realm.externalUsers.create(uniqueExternal(agencyId, user), user);
    }

    @Override
    public ExternalUserInfoDTOUser modifyExternalUser(AgencyId agencyId, ExternalUserInfoDTOUser user) {
        return realm.externalUsers.modify(uniqueExternal(agencyId, user), user);
    }

    @Override
    public void deleteExternalUser(AgencyId agencyId, Long id, ExternalUserInfoDTOUser versionedDTO) {
        realm.externalUsers.remove(agency(agencyId), id);
    }

    @Override
    public IntegrationUserInfoDTO fetchIntegrationUser(AgencyId agencyId, Long id) {
        return realm.integrationUsers.get(agency(agencyId), id);
    }

    @Override
    public IntegrationUserInfoDTO createIntegrationUser(AgencyId agencyId, IntegrationUserInfoDTO user) {
        user.setAgencyId(agencyId);
        return realm.integrationUsers.create(uniqueIntegration(agencyId, user), user);
    }

    @Override
    public IntegrationUserInfoDTO modifyIntegrationUser(AgencyId agencyId, IntegrationUserInfoDTO user) {
        return realm.integrationUsers.modify(uniqueIntegration(agencyId, user), user);
    }

    @Override
    public void deleteIntegrationUser(AgencyId agencyId, IntegrationUserInfoDTO user) {
        if (user.getVersionedId() == null) {
            throw notFound("Integration user without id");
        }
        realm.integrationUsers.remove(agency(agencyId), user.getVersionedId().getId());
    }

    private String uniqueEmployee(AgencyId agencyId, UserInfoDTOUser user) {
        String agency = agency(agencyId);
        realm.employees.requireUnique(agency, user, UserInfoDTOUser::getName,
            () -> new LibraryException(ErrorType.REALM_EMPLOYEE_IDENTIFIER_USERID_EXISTS, "User " + user.getName() + " exists"));
        return agency;
    }

    private String uniqueSelfService(AgencyId agencyId, SelfServiceUserInfoDTOUser user) {
        String agency = agency(agencyId);
        realm.selfService.requireUnique(agency, user, SelfServiceUserInfoDTOUser::getName,
            () -> new OrganisationException(ErrorType.ENTITY_EXISTS, "Self-service user " + user.getName() + " exists"));
        return agency;
    }

    private String uniqueExternal(AgencyId agencyId, ExternalUserInfoDTOUser user) {
        String agency = agency(agencyId);
        realm.externalUsers.requireUnique(agency, user, ExternalUserInfoDTOUser::getName,
            () -> new OrganisationException(ErrorType.ENTITY_EXISTS, "External user " + user.getName() + " exists"));
        return agency;
    }

    private String uniqueIntegration(AgencyId agencyId, IntegrationUserInfoDTO user) {
        String agency = agency(agencyId);
        realm.integrationUsers.requireUnique(agency, user, IntegrationUserInfoDTO::getName,
            () -> new OrganisationException(ErrorType.DUPLICATE_ENTITIES, "Integration user " + user.getName() + " exists"));
        return agency;
    }
}
