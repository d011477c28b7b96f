/*
 * Declares two per-agency entry points: running the consumer workflow and deleting old sent
 * content.
 */
package com.lorrovik.dl.innkrevingsetaten;

import com.lorrovik.dl.api.identifiers.AgencyId;

public interface InnkrevingsetatenService {

    void consumerWorkflow(AgencyId agencyId);

    void deleteOldSentContent(AgencyId agencyId);
}
