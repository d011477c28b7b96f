package com.lorrovik.dl.reservationregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.states.InterlibraryLoanRequestStatus;
import com.lorrovik.dl.reservationregistry.domain.InterlibraryLoanRequestEntity;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

/**
 * Service to manage Inter library loan requests.
 */
public interface InterlibraryLoanRequestService {

    /**
     * Create InterlibraryLoanRequest.
     *
     * @param interlibraryLoanRequest ord and creator already set
     * @return request entity with created timestamp and creator set
     */
    InterlibraryLoanRequestEntity createRequest(InterlibraryLoanRequestEntity interlibraryLoanRequest);

    /**
     * Fetch InterlibraryLoanRequest by foreign agency reservation number.
     *
     * @param remoteAgencyId remote agency id (i.e. the agency which received the request)
     * @param externalReservationNumber external reservation number
     * @return the request, or null if not found
     */
    InterlibraryLoanRequestEntity fetchRequestByExternalReservationNumber(AgencyId remoteAgencyId, String externalReservationNumber);

    /**
     * Fetch InterlibraryLoanRequests by foreign agency reservation number list.
     *
     * @param remoteAgencyId remote agency id
     * @param externalReservationNumbers external reservation number list
     * @return list of requests
     */
    List<InterlibraryLoanRequestEntity> fetchRequestsByExternalReservationNumbers(AgencyId remoteAgencyId, Collection<String> externalReservationNumbers);

    /**
     * Fetch non-finished InterlibraryLoanRequest which is forward requested for a given foreign agency reservation number. The request can be for our agency or remote agency.
     */
    InterlibraryLoanRequestEntity fetchRequestByForwardRequestedForExternalReservationNumber(AgencyId forwardRequestedAgencyId, String forwardRequestedExternalReservationNumber);

    /**
     * Fetch non-finished InterlibraryLoanRequests which has forward request sent from this agency.
     *
     * @param remoteAgencyId remote (current) agency id
     * @return InterlibraryLoanRequestEntity list
     */
    List<InterlibraryLoanRequestEntity> fetchRequestsWithForwardRequested(AgencyId remoteAgencyId);

    /**
     * Create new InterlibraryLoanRequest or update state of existing by foreign agency reservation number.
     *
     * @param remoteAgencyId remote agency id
     * @param externalReservationNumber external reservation number
     * @param status new status of request
     * @return the created or updated request
     */
    InterlibraryLoanRequestEntity updateOrCreateRequest(AgencyId remoteAgencyId, String externalReservationNumber, String ord, String creator, String forwardRequestedAgencyId, String forwardRequestedReservationNumber, InterlibraryLoanRequestStatus status);

    /**
     * Create new InterlibraryLoanRequest or update state of existing by foreign agency reservation number with callback for additional changes.
     *
     * @param remoteAgencyId remote agency id
     * @param externalReservationNumber external reservation number
     * @param status new status of request
     * @return the created or updated request
     */
    InterlibraryLoanRequestEntity updateOrCreateRequest(AgencyId remoteAgencyId, String externalReservationNumber, String ord, String creator, String forwardRequestedAgencyId, String forwardRequestedReservationNumber, InterlibraryLoanRequestStatus status, Consumer<InterlibraryLoanRequestEntity> onCreate);

    /**
     * Fetch all ILL request ids for agency
     *
     * @param agencyId agency id
     * @return list of ILL ids
     */
    List<Long> fetchIllRequestIdsForAgency(AgencyId agencyId);
}
