/*
 * Declares the one step that turns a received LibraryShipNotice for a given agency into a
 * ShipNoticeEntity. It fails with InvalidShipNoticeException or AgencyNotFoundException instead of
 * returning a result.
 */
package com.lorrovik.dl.shipnotice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.shipnotice.domain.AgencyNotFoundException;
import com.lorrovik.dl.shipnotice.domain.InvalidShipNoticeException;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeEntity;

import dk.biblstandard.acq.namespace.libraryshipnotice.LibraryShipNotice;

public interface ProcessShipNoticeService {
    ShipNoticeEntity processShipNotice(LibraryShipNotice libraryShipNotice, AgencyId agencyId) throws InvalidShipNoticeException, AgencyNotFoundException;
}
