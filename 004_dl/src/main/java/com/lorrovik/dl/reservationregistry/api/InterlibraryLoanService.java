package com.lorrovik.dl.reservationregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.reservationregistry.domain.IllStatusRequestMessageValues;
import com.lorrovik.dl.reservationregistry.domain.InterLibraryLoanEntity;
import com.lorrovik.dl.reservationregistry.domain.InterLibraryLoanSearchCriteria;
import com.lorrovik.dl.reservationregistry.domain.StatisticsInterLibraryLoanDTO;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Service for creating and updating inter library loan reservations.
 */
public interface InterlibraryLoanService {

    /**
     * Create ILL entity
     * @param interLibraryLoanEntity the entity to be created
     * @return the created entity
     */
    InterLibraryLoanEntity createILLReservation(InterLibraryLoanEntity interLibraryLoanEntity);

    /**
     * Find reservation ids with given ILL state
     *
     * @param agencyId agency id
     * @param interLibraryLoanStatus ill status
     * @return list of reservation ids
     */
    List<Long> findReservationIdsByILLState(AgencyId agencyId, InterLibraryLoanStatus interLibraryLoanStatus);

    /**
     * Find bibliographic record id by interlibrary loan id
     *
     * @param agencyId agency id
     * @param interLibraryLoanId interlibrary loan id
     * @return bibliographic record id
     */
    String findBibliographicRecordIdByInterlibraryLoanId(AgencyId agencyId, Long interLibraryLoanId);

    /**
     * Update ILL entity
     * @param interLibraryLoanEntity the entity
     * @return The updated entity
     */
    InterLibraryLoanEntity update(InterLibraryLoanEntity interLibraryLoanEntity);

    /**
     * Fetch ILL entity by id
     * @param id id of ILL
     * @return ILL
     */
    InterLibraryLoanEntity fetchById(Long id);

    /**
     * Fetch ILL entity by agencyId and ILL id
     * @param agencyId agencyId (BAN) of ILL Entity
     * @param id id of ILL
     * @return ILL
     */
    InterLibraryLoanEntity fetchById(AgencyId agencyId, Long id);

    /**
     * Fetch ILL entity by reservationId
     * @param agencyId agencyId (BAN) of ILL Entity
     * @param reservationId id of reservation
     * @return ILL
     */
    InterLibraryLoanEntity fetchByReservationId(AgencyId agencyId, Long reservationId);

    /**
     * Fetch ILL entity by id list
     * @param agencyId agencyId (BAN) of ILL Entity
     * @param ids list of ILL ids
     * @return list of ILLEntities
     */
    List<InterLibraryLoanEntity> fetchByIds(AgencyId agencyId, List<Long> ids);

    /**
     * Fetch ILL entity by external id
     * @param externalId external id of ILL
     * @return ILL
     */
    InterLibraryLoanEntity fetchInterLibraryLoanByExternalId(AgencyId agencyId, String externalId);

    /**
     * Fetch ILL entity id by external id
     * @param agencyId agencyId (BAN) of ILL Entity
     * @param externalId external id of ILL
     * @return ILL id
     */
    Long fetchInterLibraryLoanIdByExternalId(AgencyId agencyId, String externalId);

    /**
     * Fetch ILL entities by material number
     *
     * @param agencyId       agency id
     * @param materialNumber material number
     * @return ILL list
     */
    List<InterLibraryLoanEntity> fetchInterLibraryLoansByMaterialNumber(AgencyId agencyId, String materialNumber);

    /**
     * Find ILL ids for auto transition by agency and state
     */
    List<Long> findInterlibraryLoanIdsForAutoTransition(AgencyId interlibraryLoanAgengyId, InterLibraryLoanStatus interLibraryLoanStatus, int transitionUpdateLimit);

    /**
     * Fetch ILL list
     * @return ILL list
     */
    List<InterLibraryLoanEntity> fetchInterLibraryLoansBySearchCriteria(AgencyId agencyId, InterLibraryLoanSearchCriteria criteria);

    /**
     * Collects values for ILL status request messages for the given interlibrary loan agency.
     */
    List<IllStatusRequestMessageValues> findInterlibraryLoansForStatusRequest(AgencyId interlibraryLoanAgencyId);

    /**
     * Fetch ILL pickups and material per state
     *
     * @param agencyId agency id
     * @param from from date
     * @param to to date
     * @param illStates list of states to count
     * @return map of counts per state
     */
    Map<String, Long> fetchILLMaterialStatistics(AgencyId agencyId, LocalDate from, LocalDate to, List<String> illStates);

    /**
     * Anonymizes ILLs of the agency in relation to the given archive limit timestamp.
     */
    void anonymizeOldInterLibraryLoans(AgencyId agencyId, LocalDateTime archiveLimit);

    /**
     * Collect loaners for active Inter library loans
     *
     * @param loanerIds loaner list
     * @return loaner IDs
     */
    Set<Long> getLoanersWithActiveInterLibraryLoans(List<Long> loanerIds);

    /**
     * Fetch all ILL ids for agency
     *
     * @param agencyId agency id
     * @return ILL ids
     */
    List<Long> fetchInterlibraryLoanIdsForAgency(AgencyId agencyId);

    /**
     * Anonymize list of Loaners
     * @param agencyId agencyId (BAN)
     * @param loanerIds loaner ids
     */
    void anonymizeInterlibraryLoansByLoaners(AgencyId agencyId, List<Long> loanerIds);

    /**
     * Fetch statistics of ILLs modified between dates by agency
     *
     * @param agencyId agency id
     * @param from     modified from
     * @param to       modified to
     * @return set of ILL statistics DTOs
     */
    Set<StatisticsInterLibraryLoanDTO> fetchILLDtosModifiedBetweenDates(AgencyId agencyId, LocalDateTime from, LocalDateTime to);

    /**
     * Generate unique request id for ILL
     * @return String value for request id
     */
    String generateRequestId();

    /**
     * Returns only ids for ILLs matching the criteria for the agency, instead of whole entities.
     */
    List<Long> fetchInterLibraryLoanIdsBySearchCriteria(AgencyId agencyId, InterLibraryLoanSearchCriteria interLibraryLoanSearchCriteria);
}
