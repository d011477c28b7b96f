/*
 * Moves an interlibrary loan to a new status. It can go to one given target, optionally with a
 * staff note added to its history entry, or to the first of several candidate statuses that is
 * safe to reach.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.reservationregistry.domain.InterLibraryLoanEntity;

public interface ILLStateTransitionService {

    void transition(final InterLibraryLoanEntity interLibraryLoanEntity, final InterLibraryLoanStatus targetState);

    public void transitionWithHistoryEntryNote(final InterLibraryLoanEntity interLibraryLoanEntity,
                            final InterLibraryLoanStatus targetState,
                            final String libraryStaffNote);

    /**
     * The candidates are tried in the order they are passed. The overloads below find the loan
     * from an agency plus either an ILL id or a reservation id, instead of taking the entity.
     */
    public boolean transitionToFirstSafeTargetState(final InterLibraryLoanEntity interLibraryLoanEntity,
                                                    final InterLibraryLoanStatus... targetStates);

    public boolean transitionToFirstSafeTargetState(final AgencyId agencyId,
                                                   final Long illId,
                                                   final InterLibraryLoanStatus... targetStates);

    public boolean transitionToFirstSafeTargetStateByReservationId(AgencyId agencyId,
                                                                   Long reservationId,
                                                                   InterLibraryLoanStatus... targetStates);
}
