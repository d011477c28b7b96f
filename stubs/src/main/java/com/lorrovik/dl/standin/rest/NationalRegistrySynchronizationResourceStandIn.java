// Stand-in for the library system's server (not part of the code): NationalRegistrySynchronizationResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.loaner.api.NationalRegistrySynchronizationResource;
import com.lorrovik.dl.loaner.api.SyncConsentState;
import com.lorrovik.dl.loaner.domain.ConsentChangeDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import java.util.List;

public class NationalRegistrySynchronizationResourceStandIn extends StandInResource implements NationalRegistrySynchronizationResource {

    public NationalRegistrySynchronizationResourceStandIn(StandInContext context) {
        super(context);
    }

    /** The queue of consent actions waiting for the national registry; each entry a loaner and its action. */
    static final String QUEUE = "nationalRegistryQueue";

    /** An entry of the queue; processed by the registry's synchronization, never by the stand-in. */
    public record QueueEntry(Long id, Long loanerId, SyncConsentState action, boolean processed) {
    }

    @Override
    public void insertAddingConsentAction(AgencyId agencyId, LoanerEntity patron) {
        queue(agencyId, patron, SyncConsentState.ADD_CONSENT);
    }

    @Override
    public void removePreviousUnprocessedEntries(AgencyId agencyId, LoanerEntity patron) {
        for (QueueEntry entry : entries(agencyId, patron.getId())) {
            if (!entry.processed()) {
                store().delete(agency(agencyId), QUEUE, "id", entry.id());
            }
        }
    }

    @Override
    public void handleConsentChange(AgencyId agencyId, ConsentChangeDTO consentChangeDTO) {
        // a kept consent changes nothing; an added or removed one replaces what still waits
        SyncConsentState state = consentChangeDTO.getSyncConsentState();
        if (state != SyncConsentState.KEEP_CONSENT) {
            removePreviousUnprocessedEntries(agencyId, consentChangeDTO.getLoaner());
            queue(agencyId, consentChangeDTO.getLoaner(), state);
        }
    }

    List<QueueEntry> entries(AgencyId agencyId, Long loanerId) {
        return store().list(agency(agencyId), QUEUE, QueueEntry.class,
            n -> n.path("loanerId").asText().equals(String.valueOf(loanerId)));
    }

    private void queue(AgencyId agencyId, LoanerEntity patron, SyncConsentState action) {
        if (patron == null || patron.getId() == null) {
            throw new LibraryException(ErrorType.INVALID_PARAMETER, "A consent action needs a saved loaner");
        }
        store().append(agency(agencyId), QUEUE, List.of(new QueueEntry(store().newId(), patron.getId(), action, false)));
    }
}
