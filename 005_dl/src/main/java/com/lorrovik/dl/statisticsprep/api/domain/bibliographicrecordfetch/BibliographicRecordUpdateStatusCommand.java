/*
 * Command naming an agency and the id of a fetch status entity; Jackson builds it through the
 * annotated constructor from the JSON properties agencyId and fetchStatusEntityId.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.mdb.AgencyCommand;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class BibliographicRecordUpdateStatusCommand extends AgencyCommand {

    private Long fetchStatusEntityId;

    @JsonCreator
    public BibliographicRecordUpdateStatusCommand(@JsonProperty("agencyId") AgencyId agencyId,
        @JsonProperty("fetchStatusEntityId") Long fetchStatusEntityId) {
        // The agency is held by AgencyCommand; only the entity id is kept here.
        super(agencyId);
        this.fetchStatusEntityId = fetchStatusEntityId;
    }

    public Long getFetchStatusEntityId() {
        return fetchStatusEntityId;
    }

    public void setFetchStatusEntityId(Long fetchStatusEntityId) {
        this.fetchStatusEntityId = fetchStatusEntityId;
    }
}
