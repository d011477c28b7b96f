/*
 * Declares the delivery content operations: id lookup per agency, creation, fetch by agency and
 * generated date, fetch by agency and mail-sent flag, update and deletion.
 */
package com.lorrovik.dl.innkrevingsetaten;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.time.LocalDate;
import java.util.List;

public interface InnkrevingsetatenDeliveryContentService {

    List<Long> findDeliveryContentIdsForAgency(AgencyId agencyId);

    InnkrevingsetatenDeliveryContentEntity create(InnkrevingsetatenDeliveryContentEntity deliveryContent);

    InnkrevingsetatenDeliveryContentEntity getDeliveryContentForDate(AgencyId agencyId,
                                                                     LocalDate generatedDate);

    /**
     * isSent is compared with mailSent, so false gives content still waiting to be mailed and true
     * gives content already mailed.
     */
    List<InnkrevingsetatenDeliveryContentEntity> getDeliveryContentWithSpecificMailSentStatus(AgencyId agency,
                                                                                              Boolean isSent);

    InnkrevingsetatenDeliveryContentEntity update(InnkrevingsetatenDeliveryContentEntity deliveryContent);

    void delete(InnkrevingsetatenDeliveryContentEntity deliveryContent);

}
