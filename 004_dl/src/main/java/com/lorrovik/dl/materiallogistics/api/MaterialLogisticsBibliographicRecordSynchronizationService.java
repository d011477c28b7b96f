package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.materiallogistics.api.bibliographicrecordsynchronization.queue.MaterialLogisticsBibliographicRecordSynchronizationAgencyCommand;

/**
 * The service providing functions to do the actual Synchronization of Bibliographic Records.
 */
public interface MaterialLogisticsBibliographicRecordSynchronizationService {

    /**
     * Sends the given bibliographic record synchronization command for an agency.
     *
     * @param command the {@link MaterialLogisticsBibliographicRecordSynchronizationAgencyCommand} to send
     */
    void sendMaterialLogisticsBibliographicRecordSynchronizationAgencyCommand(MaterialLogisticsBibliographicRecordSynchronizationAgencyCommand command);

}
