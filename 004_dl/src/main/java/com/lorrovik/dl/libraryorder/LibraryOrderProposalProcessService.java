/*
 * Processes a library order proposal, either with the agency taken from the order or with an
 * explicitly given agency.
 */
package com.lorrovik.dl.libraryorder;

import com.lorrovik.dl.api.identifiers.AgencyId;

import dk.biblstandard.acq.namespace.libraryorder.LibraryOrder;

public interface LibraryOrderProposalProcessService {
    void processLibraryOrderProposal(LibraryOrder libraryOrder) throws LibraryOrderProposalProcessException;
    void processLibraryOrderProposal(AgencyId agencyId, LibraryOrder libraryOrder) throws LibraryOrderProposalProcessException;
}
