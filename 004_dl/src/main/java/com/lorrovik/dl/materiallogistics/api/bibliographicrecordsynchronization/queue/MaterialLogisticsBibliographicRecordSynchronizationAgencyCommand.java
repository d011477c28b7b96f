/*
 * Queue command that names an agency and says whether its bibliographic record sync should be
 * full. Jackson builds it from the JSON properties "agencyId" and "fullSync", and the agency id is
 * passed on to AgencyCommand.
 */
package com.lorrovik.dl.materiallogistics.api.bibliographicrecordsynchronization.queue;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.mdb.AgencyCommand;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MaterialLogisticsBibliographicRecordSynchronizationAgencyCommand extends AgencyCommand {
    private boolean fullSync;

    /**
     * If "fullSync" is absent from the JSON, the primitive parameter is bound as false rather than
     * null.
     */
    @JsonCreator
    public MaterialLogisticsBibliographicRecordSynchronizationAgencyCommand(
            @JsonProperty("agencyId") AgencyId agencyId,
            @JsonProperty("fullSync") boolean fullSync) {
        super(agencyId);
        this.fullSync = fullSync;
    }

    public boolean isFullSync() {
        return fullSync;
    }

    public void setFullSync(boolean fullSync) {
        this.fullSync = fullSync;
    }
}
