/*
 * Declares the business operations behind the loaner endpoints: summaries, statuses, creating,
 * updating and deleting loaners, search, notifications, export rows, guardian lookups, blocking
 * and pin-code changes. Most methods take an AgencyId first. fetchLoanerSummaries,
 * fetchLoanerSummary(LoanerEntity), the three export fetches, fetchMunicipalityByCode and
 * blockLoanerAndApplyLoanerGroupRules take none. Several operations come as overloads that accept
 * either a LoanerEntity or a LoanerEntityUpdateDTO.
 */
package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.importexport.domain.GuardianExportDTO;
import com.lorrovik.dl.importexport.domain.LoanerExportDTO;
import com.lorrovik.dl.importexport.domain.LoanerSecondaryAddressExportDTO;
import com.lorrovik.dl.loaner.domain.CustomNotificationDTO;
import com.lorrovik.dl.loaner.domain.DeleteLoanerError;
import com.lorrovik.dl.loaner.domain.LoanerEntityUpdateDTO;
import com.lorrovik.dl.loaner.domain.LoanerGroupAndLoaners;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loaner.domain.LoanersBatchUpdateDTO;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.loanerregistry.domain.LibraryLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.SearchParametersDTO;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.LoanerSummaryForBooking;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;
import com.lorrovik.dl.materialloan.domain.SlideStatusDetails;
import com.lorrovik.dl.organisation.MunicipalityEntity;

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public interface LoanerService {

    LoanerSummary fetchActiveLoanerSummary(AgencyId agencyId, String patronId);

    LoanerSummary fetchLoanerSummary(AgencyId agencyId, String librarycardnumber);

    /**
     * Java picks this overload for a long argument and the one above for a String, so the
     * argument's type decides which lookup runs.
     */
    LoanerSummary fetchLoanerSummary(AgencyId agencyId, long loanerId);

    /**
     * Takes a Set, so any duplicate IDs collapse before the call, and it takes no AgencyId.
     */
    List<LoanerSummary> fetchLoanerSummaries(Set<Long> loanerIds);

    LoanerSummary fetchLoanerSummary(LoanerEntity loaner);

    boolean activeLoanerIdentifierExists(AgencyId agencyId, String loanerIdentifierNumber);

    LoanerSummaryForBooking fetchLoanerSummaryForBooking(AgencyId agencyId, String librarycardnumber);

    List<MaterialLoanInfo> fetchMaterialLoanInfoForLoaner(AgencyId agencyId, long loanerId);

    LoanerStatus fetchLoanerStatus(AgencyId agencyId, long loanerId);

    /**
     * List counterpart of fetchLoanerStatus; since the parameter is a List rather than a Set, its
     * type does not remove duplicate IDs.
     */
    List<LoanerStatus> fetchLoanerStatuses(AgencyId agencyId, List<Long> loanerIds);

    List<SlideStatusDetails> fetchLoanerStatusDescriptionForSlide(AgencyId agencyId, long loanerId);

    List<MaterialLoanStatusDetails> fetchLoanerStatusDescription(AgencyId agencyId, long loanerId);

    /**
     * Returns errors keyed by loaner ID, and forceDeleteLoaners below takes the same map type as
     * its input.
     */
    Map<Long, Set<DeleteLoanerError>> deleteLoaners(AgencyId agencyId, List<Long> loanerIds);

    void forceDeleteLoaners(AgencyId agencyId, Map<Long, Set<DeleteLoanerError>> loanerErrorsByLoanerId);

    List<Long> findLoanerIdsByGuardian(AgencyId agencyId, String firstName, String lastName);

    LoanerEntity updateLoaner(AgencyId agencyId, LoanerEntity loaner);

    LoanerEntity changePatronType(AgencyId agencyId, Long loanerId, LoanerEntity loaner);

    /**
     * One of three updateLoaner overloads, taking an entity, a DTO, or a DTO plus the
     * materialEventsAllChanged flag; Java chooses among them by argument types.
     */
    LoanerEntity updateLoaner(AgencyId agencyId, LoanerEntityUpdateDTO loanerEntityUpdate);

    LoanerEntity updateLoaner(AgencyId agencyId, LoanerEntityUpdateDTO loanerEntityUpdate, boolean materialEventsAllChanged);

    void updateLoaners(AgencyId agencyId, LoanersBatchUpdateDTO loanersBatchUpdate);

    /**
     * Three create variants follow: entity, entity through createLoanerWithoutPatronIdAutoFill,
     * and DTO.
     */
    LoanerEntity createLoaner(AgencyId agencyId, LoanerEntity loaner);

    LoanerEntity createLoanerWithoutPatronIdAutoFill(AgencyId agencyId, LoanerEntity loaner);

    LoanerEntity createLoaner(AgencyId agencyId, LoanerEntityUpdateDTO loanerCreate);

    LoanerEntity fetchHomeboundDeliveryLoaner(AgencyId agencyId, String loanerIdentifierNumber);

    Collection<LoanerGroupAndLoaners> fetchLoanerGroupsAndLoaners(AgencyId agencyId, List<LoanerGroupEntity> loaners);

    LibraryLoanerEntity fetchLibraryLoaner(AgencyId agencyId, String loanerIdentifierNumber);

    /**
     * The three export fetches take only loaner IDs and return one DTO type each, for loaners,
     * secondary addresses and guardians.
     */
    List<LoanerExportDTO> fetchLoanerExportDTO(List<Long> loanerIds);

    List<LoanerSecondaryAddressExportDTO> fetchLoanerSecondaryAddressExportDTO(List<Long> loanerIds);

    List<GuardianExportDTO> fetchLoanerFinancialResponsibleExportDTO(List<Long> loanerIds);

    PaginationResult<SearchLoanerResult> search(AgencyId agencyId, PaginationQuery<SearchParametersDTO> qVO);

    boolean isLoanerInformationRetrievableByGuardian(AgencyId agencyId, Long loanerId, String personIdentifier);

    /**
     * Wraps the list in an Optional, so callers have to handle an empty Optional and an empty list
     * as separate outcomes.
     */
    Optional<List<PersonLoanerEntity>> getPersonLoanersForGuardianIdentifier(AgencyId agencyId,
                                                                                    String guardianIdentifier);

    void sendCustomNotifications(AgencyId agencyId, CustomNotificationDTO customNotification);

    /**
     * The loaner identifier is a Long here, the same type the resource binds from the query.
     */
    String previewCustomNotification(AgencyId agencyId, Long loanerIdentifierNumber, String configurationKey,
            String title, String message);

    void generateLoanerLibraryCard(AgencyId agencyId, PersonLoanerEntity personLoaner);

    MunicipalityEntity fetchMunicipalityByCode(String municipalityCode);

    void changePincode(AgencyId agencyId, Long loanerId, String newPinCode);
    /**
     * Takes no AgencyId, unlike the unblock method on the next line, and passes the block start
     * date and reason separately from the entity.
     */
    void blockLoanerAndApplyLoanerGroupRules(LoanerEntity loaner, LocalDate blockFromDate, String reason);
    void unblockLoanerAndApplyLoanerGroupRules(AgencyId agencyId, LoanerEntity loaner);
    void updateMinorBlockingBasedOnFRState(AgencyId agencyId, LoanerEntity minor);
    /**
     * Has the same parameters as previewCustomNotification without title and message; the send
     * method that follows takes no configurationKey.
     */
    String previewSubjectAccessRequest(AgencyId agencyId, Long loanerIdentifierNumber, String configurationKey);
    void sendSubjectAccessRequest(AgencyId agencyId, Long loanerIdentifierNumber);
}
