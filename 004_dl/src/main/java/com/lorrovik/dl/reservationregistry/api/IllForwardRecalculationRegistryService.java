package com.lorrovik.dl.reservationregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;

import java.util.List;

/**
 * Service for (re)calculate forwarded reservations (e.g. related ILL forwards)
 */
public interface IllForwardRecalculationRegistryService {

    /**
     * Fetch un-fulfilled active supplying agency reservations with requested forward ILL, grouped by recordId and
     * period (recordId, periodicalYear, periodicalVolume, periodicalNumber)
     *
     * @param supplyingAgencyId supplying agency
     * @return list of recordId and period
     */
    List<IllForwardRecalculationRecord> fetchRecordsWithActiveSupplyingAgencyReservations(AgencyId supplyingAgencyId);

    /**
     * Fetch all un-fulfilled active supplying agency reservations with requested forward ILL, for specific
     * record
     *
     * @param supplyingAgencyId supplying agency
     * @param recordId          record identifier
     * @return list of reservations
     */
    List<ReservationEntity> fetchActiveSupplyingAgencyReservationsForRecord(AgencyId supplyingAgencyId, Long recordId);

}
