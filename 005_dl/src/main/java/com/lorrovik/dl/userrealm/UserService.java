package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.permission.FBSPrincipal;

import java.util.List;
import java.util.function.Consumer;

/**
 * Declares operations on five kinds of realm login: employees, external users, self-service
 * equipment, inter-library-loan and integration users. Each kind has create, save, find and
 * list-by-agency methods, and every kind except inter-library-loan also has a remove or delete
 * method. Password validation, password hashing and a failed-login counter are shared across all
 * kinds. Lookups are keyed by primary key, by login id alone, or by agency plus a login id,
 * protocol or name. The fetch...Ids methods return only primary keys for an agency.
 */
public interface UserService {

    /**
     * Only this overload takes regularAgencyAccess; the value the shorter overload uses is left to
     * the implementation.
     */
    RealmEmployeeEntity createEmployeeLogin(FBSPrincipal creator, String username, AgencyId agencyId, String displayName, String roleName, boolean regularAgencyAccess);

    RealmEmployeeEntity createEmployeeLogin(FBSPrincipal creator, String username, AgencyId agencyId, String displayName, String roleName);

    RealmEmployeeEntity saveEmployeeLogin(RealmEmployeeEntity employee);

    RealmEmployeeEntity findEmployee(String loginId, AgencyId agencyId);

    RealmEmployeeEntity findEmployee(long id);

    List<RealmEmployeeEntity> findAllEmployees(AgencyId agencyId);

    RealmExternalUserEntity createExternalUserLogin(FBSPrincipal creator, String loginId, AgencyId agencyId, String displayName);

    void removeEmployee(RealmEmployeeEntity employee);

    RealmExternalUserEntity findExternalUser(String loginId, AgencyId agencyId);

    RealmExternalUserEntity findExternalUser(long id);

    /**
     * Lists one agency's equipment; FIND_ALL_FOR_AGENCY on the entity is the query with this
     * filter.
     */
    List<RealmSelfServiceEquipmentEntity> findAllSelfServiceEquipment(AgencyId agencyId);

    /**
     * Takes an agency and a login id, unlike findSelfServiceEquipment(String), which has no agency
     * argument.
     */
    RealmSelfServiceEquipmentEntity findSelfServiceEquipmentFor(AgencyId agencyId, String loginId);

    RealmSelfServiceEquipmentEntity findSelfServiceEquipment(Long id);

    RealmSelfServiceEquipmentEntity createSelfServiceEquipment(FBSPrincipal creator, String loginId, AgencyId agencyId, String name, Long sortingProfileId);

    /**
     * The Consumer receives the new entity, so callers can set fields such as the branch or flags
     * that the other arguments do not cover.
     */
    RealmSelfServiceEquipmentEntity createSelfServiceEquipment(FBSPrincipal creator, String loginId, AgencyId agencyId, String name, Long sortingProfileId, Consumer<RealmSelfServiceEquipmentEntity> configurationMethod);

    RealmSelfServiceEquipmentEntity findSelfServiceEquipment(String loginId);

    /**
     * Takes an agency, although the entity's count query on sortingProfileId has no agency filter.
     */
    boolean isSortingProfileInUseBySelfServiceEquipment(AgencyId agencyId, Long sortingProfileId);

    RealmSelfServiceEquipmentEntity saveSelfServiceLogin(RealmSelfServiceEquipmentEntity user);

    void removeSelfService(RealmSelfServiceEquipmentEntity sse);


    /**
     * Unlike the other create methods, takes an already built entity instead of separate field
     * values.
     */
    RealmInterLibraryLoanEntity createInterLibraryLoanLogin(RealmInterLibraryLoanEntity user);

    RealmInterLibraryLoanEntity saveInterLibraryLoanLogin(RealmInterLibraryLoanEntity user);

    RealmInterLibraryLoanEntity findInterLibraryLoan(AgencyId agencyId, LoanCollaborationProtocol loanCollaborationProtocol);

    /**
     * The libraryCode argument narrows the lookup beyond agency and protocol.
     */
    RealmInterLibraryLoanEntity findInterLibraryLoan(AgencyId agencyId, LoanCollaborationProtocol loanCollaborationProtocol, long libraryCode);

    List<RealmInterLibraryLoanEntity> findAllInterLibraryLoan(AgencyId agencyId);

    List<RealmExternalUserEntity> findAllExternalUsers(AgencyId agencyId);

    RealmExternalUserEntity saveExternalUser(RealmExternalUserEntity userToUpdate);

    void removeExternalUser(RealmExternalUserEntity user);

    /**
     * @param agencyId     the agency of the integration user
     * @param category     of the integration user
     * @param creator      the creating user
     * @param displayName  the display name
     * @param integratedId the String ID of the integrated object
     * @return a RealmIntegrationUserEntity
     */
    RealmIntegrationUserEntity createIntegrationUserLogin(AgencyId agencyId, IntegrationUserCategory category, FBSPrincipal creator, String displayName, String integratedId);

    RealmIntegrationUserEntity saveIntegrationUser(RealmIntegrationUserEntity user);

    <T extends RealmUserEntity> T findUser(long id, Class<T> userType);

    <T extends RealmUserEntity> boolean incrementFailedLoginAttemptsNewTransaction(long id, Class<T> userType, int maxAttempts, int blockMinutes);

    RealmIntegrationUserEntity findIntegrationUser(AgencyId agencyId, String name);

    List<RealmIntegrationUserEntity> findAllIntegrationUsers(AgencyId agencyId);

    void deleteIntegrationUser(RealmIntegrationUserEntity user);

    /**
     * Returns nothing, so a rejected password can only be signalled by an exception;
     * UserPasswordValidator offers rule checks and messages for passwords.
     */
    void validatePassword(String password);

    <T extends RealmUserEntity> void setHashedPassword(T userEntity, String password);

    /**
     * The entity's bulk update for this move takes the old value as branchId and the new one as
     * newBranchId, so the two must not be swapped.
     */
    void updateSelfServiceEquipementToNewBranch(BranchId oldBranchId, BranchId newBranchId);

    /**
     * The fetch...Ids methods return primary keys only; for equipment, the entity's
     * FETCH_SSE_IDS_FOR_AGENCY query selects exactly these for an agency.
     */
    List<Long> fetchEmployeeIdsForAgency(AgencyId agencyId);

    List<Long> fetchExternalUserIdsByAgency(AgencyId agencyId);

    List<Long> fetchIntegrationUserIdsForAgency(AgencyId agencyId);

    List<Long> fetchInterLibraryLoanIdsForAgency(AgencyId agencyId);

    List<Long> fetchAllSelfServiceEquipmentIdsForAgency(AgencyId agencyId);
}
