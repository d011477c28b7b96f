/*
 * Declares the main loaner registry contract: creating and updating loaners, looking them up by
 * id, loaner number, person or external identifier, and managing guardians, group membership,
 * blocking, activity times, import, validation, email, absence and age or membership notification
 * queries. Most lookups are scoped by an AgencyId, while several id-based ones take ids alone.
 * Many methods come in pairs of a single-item form and a collection or list form, and the import
 * path combines lookup, validation and create or update methods. The void validate and enforce
 * methods can report failure only through an exception or by changing the entity passed in.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.importexport.domain.ImportLoanerInfo;
import com.lorrovik.dl.loanerregistry.domain.CompanyLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.EmailAddressEntity;
import com.lorrovik.dl.loanerregistry.domain.ExistingLoanerForImportLoaner;
import com.lorrovik.dl.loanerregistry.domain.LibraryLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerBasicInfoDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerCountByGroup;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupsAndAbsence;
import com.lorrovik.dl.loanerregistry.domain.LoanerGuardianEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdAndLoanerIdentifierDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierType;
import com.lorrovik.dl.loanerregistry.domain.LoanerLatestActivityTimeEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerMembershipNotificationDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerReservationInfo;
import com.lorrovik.dl.loanerregistry.domain.LoanerType;
import com.lorrovik.dl.loanerregistry.domain.PatronIdBranchDTO;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface LoanerRegistryService {

    /**
     * Returns a LoanerEntity rather than void, so the caller can take the created result from the
     * return value.
     */
    LoanerEntity createLoaner(AgencyId agencyId, LoanerEntity loaner);

    /**
     * @return a set of loanerIds that has consented to keep their historical data.
     */
    Set<Long> fetchLoanerKeepLoanHistoricalDataConsent(List<Long> loanerIds);

    /**
     * The map is keyed by Long loaner id with the loaner number as a String value.
     */
    Map<Long, String> findLoanerNumberByLoanerIds(List<Long> loanerIds);

    /**
     * Builds from just a loaner number and a pickup branch, unlike createLoaner, which takes a
     * whole entity.
     */
    LoanerEntity createLibraryLoaner(AgencyId agencyId, String loanerNumber, BranchId pickUpBranchId);

    String getLastActivityDate(Long loanerId);

    LoanerEntity updateLoaner(AgencyId agencyId, LoanerEntity loaner);

    LoanerEntity changePatronType(AgencyId agencyId, Long loanerId, LoanerType newType);

    LoanerEntity fetchLoanerFromLoanerNumber(AgencyId agencyId, String loanerNumber);

    /**
     * Returns a List of ids for one identifier string, so the type allows zero or several matches.
     */
    List<Long> fetchLoanersIdByIdentifier(AgencyId agencyId, String identifier);

    LoanerEntity fetchLoanerByLoanerId(AgencyId agencyId, Long loanerId);

    /**
     * Overloaded with fetchPersonLoaner(AgencyId, Long); a call passing a literal null as the
     * second argument is ambiguous and will not compile, so cast it to String or Long.
     */
    PersonLoanerEntity fetchPersonLoaner(AgencyId agencyId, String cpr);

    PersonLoanerEntity fetchPersonLoanerDetached(AgencyId agencyId, String cpr);

    PersonLoanerEntity fetchPersonLoanerByIdentifier(AgencyId agencyId, String personIdentifier);

    LoanerEntity fetchLoanerByIdentifier(AgencyId agencyId, String personIdentifier);

    /**
     * The result is keyed by String, the same type as the personIdentifiers set passed in.
     */
    Map<String, PersonLoanerEntity> fetchPersonLoaners(AgencyId agencyId, Set<String> personIdentifiers);

    List<LoanerEntity> fetchLoanersByLoanerNumbers(AgencyId agencyId, List<String> loanerNumbers);

    PersonLoanerEntity fetchPersonLoanerOnlyOnPersonId(AgencyId agencyId, String id);

    /**
     * This and the three other existence checks below return a primitive boolean, so they cannot
     * signal an unknown result with null.
     */
    boolean doesPersonLoanerExist(AgencyId agencyId, String personIdentifier);

    boolean doesLoanerGuardianExist(AgencyId agencyId, String itemIdentifier);

    PersonLoanerEntity fetchPersonLoaner(AgencyId agencyId, Long loanerId);

    LibraryLoanerEntity fetchLibraryLoaner(AgencyId agencyId, String exlid);

    boolean activeLoanerIdentifierExists(AgencyId agencyId, String loaneridentifier);

    boolean loanerIdentifierExists(AgencyId agencyId, String identifier);

    LoanerIdentifierEntity fetchLoanerIdentifierForAuthentication(AgencyId agencyId, String loaneridentifier);

    /**
     * Adds a LoanerIdentifierType to the agency and identifier string, narrowing the match by
     * type.
     */
    LoanerIdentifierEntity fetchActiveLoanerIdentifier(AgencyId agencyId,String identifier,LoanerIdentifierType identifierType);

    LoanerIdentifierEntity fetchActiveLoanerIdentifierByNumber(AgencyId agencyId, String loanerNuber);

    LoanerIdentifierEntity fetchLoanerIdentifierByNumber(AgencyId agencyId, String loanerNumber);

    /**
     * List form of fetchActiveLoanerIdentifierByNumber above; pass several numbers in one call.
     */
    List<LoanerIdentifierEntity> fetchActiveLoanerIdentifiersByNumbers(AgencyId agencyId, List<String> loanerNumbers);

    LoanerIdentifierEntity fetchNonDeletedLoanerIdentifierByNumber(AgencyId agencyId, String loanerNumber);

    /**
     * List form of fetchNonDeletedLoanerIdentifierByNumber above.
     */
    List<LoanerIdentifierEntity> fetchNonDeletedLoanerIdentifiersByNumbers(AgencyId agencyId, List<String> loanerNumbers);

    List<LoanerIdentifierEntity> fetchActiveExpiredLoanerIdentifiersWithExpiryDateLessThan(AgencyId agencyId,LocalDate expiryDate);

    List<LoanerGuardianEntity> fetchLoanerGuardiansByCprAndAgency(AgencyId agencyId, String cpr);

    /**
     * Get the active loaner that has the given identifier.
     * @param identifier the identifier of either the loaner or the guardian.
     */
    LoanerEntity getActiveLoaner(AgencyId agencyId,String identifier);

    /**
     * Get the loaner that has the given identifier. Is not limited to active loaners.
     * @param identifier the identifier of either the loaner or the guardian.
     */
    LoanerEntity getLoaner(AgencyId agencyId,String identifier);

    List<LoanerGuardianEntity> fetchLoanerGuardians(AgencyId agencyId, Set<String> itemIdentifiers);

    List<PersonLoanerEntity> getPersonLoanersForGuardianIdentifier(AgencyId agencyId, String identifier);

    /**
     * First step of guardian removal: yields ids, which can be split into slices and passed to
     * fetchInactiveGuardiansByIds, whose entity list in turn fits deleteGuardians' Collection
     * parameter.
     */
    List<Long> fetchGuardianIdsEligibleForDeletion(LocalDateTime expiryTime);
    List<LoanerGuardianEntity> fetchInactiveGuardiansByIds(Collection<Long> chunk, LocalDateTime expiryTime);


    void deleteGuardians(Collection<LoanerGuardianEntity> loanerGuardianEntities);

    /**
     * Same signature as LoanerRegistryLookupService.findLoaner, so a class implementing both
     * interfaces satisfies both with one method.
     */
    LoanerEntity findLoaner(Long loanerId);
    LoanerEntity findLoanerInNewTransaction(Long loanerId);

    LoanerEntity findLoanerDetached(Long loanerId);

    /**
     * Agency-scoped form of findLoanerDetached; findLoanersDetached below is the matching list
     * form.
     */
    LoanerEntity findLoanerDetachedByAgency(AgencyId agencyId,  Long loanerId);

    List<LoanerEntity> findLoanersDetached(AgencyId agencyId, List<Long> loanerIds);

    BranchId findLoanerPickupBranch(Long loanerId);

    /**
     * Matches LoanerRegistryLookupService.findLoaners exactly, so one implementing method serves
     * both interfaces.
     */
    List<LoanerEntity> findLoaners(Collection<Long> loanerIds);

    List<PersonLoanerEntity> findPersonLoaners(Collection<Long> loanerIds);

    List<PersonLoanerEntity> findPersonLoanersDetached(Collection<Long> loanerIds);

    List<Long> fetchActiveHomeboundDeliveryLoanerIds(AgencyId agencyId);

    /**
     * Returns per-group count objects for a set of groups, whereas
     * numberOfLoanersInLoanerGroupIncludingDescendants returns one primitive long for a single
     * group.
     */
    List<LoanerCountByGroup> numberOfLoanersInLoanerGroup(Set<Long> loanerGroupIds);

    /**
     * months is a primitive long, so callers cannot pass null.
     */
    List<LoanerEntity> fetchExpiredLoanersToDelete(Set<Long> loanerGroupIds, long months);

    List<LoanerEntity> fetchLoanersInGroup(Long loanerGroupId);

    /**
     * Takes a whole LoanerGroupEntity instead of a group id, so the caller must hold a loaded
     * group.
     */
    List<Long> fetchLoanersIdsByGroupAndType(LoanerGroupEntity removeGroup, LoanerType type);

    List<LoanerBasicInfoDTO> fetchLoanersInImmediateGroup(Long loanerGroupId);

    List<LoanerIdAndLoanerIdentifierDTO> fetchLoanerIdentifiersByLoanerIds(AgencyId agencyId, Set<Long> loanerIds);

    long numberOfLoanersInLoanerGroupIncludingDescendants(long loanerGroupId);

    /**
     * Overloaded by arity: the three-argument form adds a LocalDate end.
     */
    void blockLoaner(Long loanerId, String reason);

    void blockLoaner(Long loanerId, LocalDate to, String reason);

    /**
     * Takes the loaner entity, not the Long id that blockLoaner takes, so unblocking needs a
     * loaded entity.
     */
    void unblockLoaner(LoanerEntity loaner);

    /**
     * Returned as a Set, so each reason string appears at most once.
     */
    Set<String> fetchAllInUseBlockedReasons(AgencyId agencyId);

    PersonLoanerEntity fetchPersonLoanerFromUNIClogin(AgencyId agencyId, String login);

    PersonLoanerEntity fetchPersonLoanerFromIDPlogin(AgencyId agencyId, String login);

    void deleteLoaner(LoanerEntity loaner);

    /**
     * Id-based batch form; deleteLoaner above needs a loaded entity.
     */
    void deleteLoaners(Collection<Long> loanerIds);

    List<Long> getLoanerGroupIdsForLoaner(long entityId);

    /**
     * Overloaded with the Collection and Long forms below; passing a literal null is ambiguous
     * between them and will not compile.
     */
    void updateLatestActivityTime(LoanerEntity loaner);
    void updateLatestActivityTime(LoanerEntity loaner, LocalDateTime time);

    void updateLatestActivityTime(Collection<LoanerEntity> loaner);

    void updateLatestActivityTimeByLoanerIds(Set<Long> loanerIds);

    void updateLatestActivityTimeByLoanerIds(Set<Long> loanerIds, LocalDateTime latestActivityTime);

    /**
     * The parameter is a boxed Long, so an int argument such as 5 will not compile, because Java
     * does not widen then box; write 5L.
     */
    void updateLatestActivityTime(Long loanerId);

    List<ExistingLoanerForImportLoaner> fetchLoanersForImportLoaner(AgencyId agencyId);

    /**
     * The Set<Long> parameter has the same type that
     * LoanerGroupService.fetchDescendantLoanerGroupIds returns, so that result can be passed in
     * directly.
     */
    List<ExistingLoanerForImportLoaner> fetchLoanersInGroupsForImportLoaner(AgencyId agencyId, Set<Long> descendantLoanerGroupIds);

    /**
     * Takes the loaner number and cpr as separate strings next to the entity.
     */
    LoanerEntity updateLoanerForImport(AgencyId agencyId, LoanerEntity loanerEntity, String loanerNumber, String cpr);

    /**
     * Returns void, so any rule violation can surface only as an exception or as a change to the
     * passed entity.
     */
    void enforcePersonIdentifierType(LoanerEntity loadedLoaner);

    void enforceIdentifierTypes(LoanerEntity loaner);

    void setGenderIfPersonLoanerAndGenderIsNull(LoanerEntity loaner);

    /**
     * Unlike createLoanerForImport below, this takes a loaner number and pincode in addition to
     * the entity and the list of group rules.
     */
    LoanerEntity createLoanerForConsoleImport(AgencyId agencyId, LoanerEntity loaner, List<LoanerGroupRuleEntity> logicalOrGroupRules, String loanerNumber, String loanerPincode);

    LoanerEntity createLoanerForImport(AgencyId agencyId, LoanerEntity loanerEntity, List<LoanerGroupRuleEntity> logicalOrGroupRules);

    void validateIdentifierTypes(Set<LoanerIdentifierEntity> identifiers);

    /**
     * A void check, like validateIdentifierTypes and validateLoanerPreferredLanguage around it, so
     * callers learn of a failure only through an exception.
     */
    void validateLoanerUniqueness(AgencyId agencyId, LoanerEntity loanerEntity);

    void validateLoanerPreferredLanguage(AgencyId agencyId, String preferredLanguage);

    String generateLoanerNumber();

    /**
     * The count is a primitive long and the numbers come back as a List of strings.
     */
    List<String> generateLoanerNumbers(long numberOfRequestedLoaners);

    /**
     * This map and the reservation-info map below are both keyed by Long loaner id.
     */
    Map<Long, LoanerBasicInfoDTO> fetchLoanerNamesAndNumbersByIds(AgencyId agencyId, Collection<Long> loanerIds);

    Map<Long, LoanerReservationInfo> fetchLoanerReservationInfoByIds(Collection<Long> loanerIds);

    /**
     * Returns a List for one loaner number, so the type allows several ids.
     */
    List<Long> fetchLoanerIdByNumber(AgencyId agencyId, String loanerNumber);

    List<ImportLoanerInfo> fetchLoanerInfoByNumbers(AgencyId agencyId, List<String> csvLoanerNumbers);

    EmailAddressEntity fetchEmailById(AgencyId agencyId, Long emailId);

    void deleteEmailById(Long emailId);

    List<EmailAddressEntity> fetchPreferredAndVerifiedEmailAdresses(AgencyId agencyId, String itemIdentifier);

    /**
     * Takes the loaner id as a String, unlike the Long ids elsewhere in this interface, so callers
     * holding a Long must convert it.
     */
    List<EmailAddressEntity> fetchPreferredEmailAdresses(AgencyId agencyId, String loanerId);

    LoanerGuardianEntity fetchLoanerGuardiansByIdAndAgency(AgencyId agencyId, Long id);

    boolean isLoanerAbsent(long loanerId);

    /**
     * Takes and returns a List<Long> of loaner ids.
     */
    List<Long> filterAbsentLoanerIds(List<Long> loanerIds);

    Map<Long, LoanerGroupsAndAbsence> fetchLoanerGroupsAndAbsenceByLoanerIds(AgencyId agencyId, Collection<Long> loanerIds);

    /**
     * absentToPresentDaysBack is a primitive int, so it cannot be null.
     */
    List<Long> fetchLoanerIdsByChangeInAbsenceState(AgencyId agencyId, LocalDate now, int absentToPresentDaysBack);

    List<Long> fetchLoanerIdsByLoanerGroup(Long loanerGroupId);

    List<Long> findLoanersPartOfAnotherSpecialGroup(Long loanerGroupId, List<Long> loanerClassIdsToMove);

    List<Long> findLoanersNotPartOfAnotherSpecialGroup(Long loanerGroupId);

    List<Long> fetchAllLoanerIdsByAgency(AgencyId agencyId);

    List<Long> fetchAllLoanerGuardianIdsByAgency(AgencyId agencyId);

    List<LoanerGuardianEntity> findLoanerGuardians(Collection<Long> loanerGuardianIds);

    List<Long> fetchAllLoanerIdsByPickupBranch(BranchId branchId);

    List<Long> fetchLoanerIdsByGroupsAndBranches(AgencyId agencyId,List<Long> loanerGroupIds,List<BranchId> branchIds);

    void updatePreferredLanguageByLoanerIds(AgencyId agencyId, List<Long> allLoanerIds, String languageCode);

    List<Long> fetchLoanersByLoanerGroupRule(LoanerGroupRuleEntity loanerGroupRuleEntity);

    List<LoanerEntity> getAllLoanersIncludedInLoanerGroups(Set<Long> excludedLoanerGroupIds);

    List<Long> getInactiveLoaners(AgencyId agencyId, LocalDateTime expiry);

    /**
     * Both parameters are BranchId, so swapping source and target compiles silently; keep the
     * declared order.
     */
    void migrateLoanersToNewBranch(BranchId sourceBranchId, BranchId targetBranchId);

    Map<String, LoanerEntity> fetchLoanerNumbersAndLoanersOfExistingLoaners(AgencyId agencyId, List<String> loanerNumbers);

    List<String> fetchExistingCprsInAgency(AgencyId agencyId, String itemIdentifier);

    Map<String, LibraryLoanerEntity> fetchLibraryLoanersByLibraryIds(AgencyId agencyId, Set<String> externalLoanerIds);

    Map<String, LoanerEntity> fetchLoanersByExternalIdentifier(AgencyId agencyId, Set<String> externalLoanerIds);

    List<LoanerIdentifierEntity> fetchLoanerIdentifiersByLoanerId(AgencyId agencyId, Long loanerId);

    /**
     * Returns a List of strings rather than a boolean.
     */
    List<String> loanerIdentifiersExist(AgencyId agencyId, List<String> identifiers);

    List<Long> fetchLoanerIdsWithConsent(AgencyId agencyId);

    LoanerEntity fetchLoanerReferenceFromEntityManager(Long loanerId);

    void verifyEmailForLoanerGuardians(Set<Long> loanerIds);

    void verifyEmailForLoaners(Set<Long> excludedLoanerIds);

    Set<Long> fetchLoanerIdsWithUnverifiedEmail(Set<Long> loanerIds);

    List<Long> fetchLoanerIdsOfLoanersTurningAdults(AgencyId agencyId);

    List<Long> fetchAdultLoanerIdsWithActiveFinancialResponsible(AgencyId agencyId);

    List<Long> fetchLoanerIdsBlockedWithReason(AgencyId agencyId, String ageInactivationReason);

    List<Long> fetchUnblockedMinorLoanerIdsWithoutActiveFinancialResponsible(AgencyId agencyId);

    /**
     * beforeDays is a boxed Integer, so a null compiles here, unlike the primitive int in
     * fetchLoanerIdsByChangeInAbsenceState.
     */
    List<Long> fetchLoanersIdsForMembershipExpirationNotification(AgencyId agencyId, Integer beforeDays);

    List<LoanerMembershipNotificationDTO> fetchLoanerMembershipNotificationModels(List<Long> loanerIds);

    List<Long> fetchLoanerIdsForAgeBracketChangeNotifications(AgencyId agencyId, Integer daysForTurningAnAdult);

    /**
     * The same DTO type is also fetched by item identifiers through the next method.
     */
    List<PatronIdBranchDTO> fetchPatronIdBranchDTOByIds(AgencyId agencyId, Collection<Long> loanerIds);

    List<PatronIdBranchDTO> fetchPatronIdBranchDTOByIdentifiers(AgencyId agencyId, Collection<String> itemIdentifiers);

    /**
     * Pairs with updateLoanerLatestActivityTime below, which takes the same entity type back.
     */
    LoanerLatestActivityTimeEntity findLoanerLatestActivityTime(Long loanerId);
    void updateLoanerLatestActivityTime(LoanerLatestActivityTimeEntity latestActivityTimeEntity);

    List<CompanyLoanerEntity> findCompanyLoanersByCvr(AgencyId agencyId, String cvr);

    List<LibraryLoanerEntity> findLibraryLoanersByCvr(AgencyId agencyId, String cvr);

    List<CompanyLoanerEntity> findAllCompanyLoanersWithCvr(AgencyId agencyId);

    List<LibraryLoanerEntity> findAllLibraryLoanersWithCvr(AgencyId agencyId);

    List<LoanerGuardianEntity> fetchGuardiansNeedingApprovalReminder(AgencyId agencyId, LocalDate linked);
}
