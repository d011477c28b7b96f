package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;

/**
 * Service that can act as an entrypoint for the {@link MaterialLogisticsReservationInformation}.
 */
public interface MaterialLogisticsReservationService {

    /**
     * Creates a list of {@link MaterialLogisticsReservationInformation} that correspond
     * to the given parameters.
     *
     * @param agencyId the {@link AgencyId}
     * @param reservationId the id of the reservation
     * @param materialGroupLegacyIdentifier the legacy identifier of the material group
     * @param branchCode the branch identifier
     * @param language the language identifier
     * @return the list of {@link MaterialLogisticsReservationInformation}
     */
    List<MaterialLogisticsReservationInformation> calculateReservationInformation(AgencyId agencyId,
                                                                                  Long reservationId,
                                                                                  String materialGroupLegacyIdentifier,
                                                                                  String branchCode,
                                                                                  String language);
}
