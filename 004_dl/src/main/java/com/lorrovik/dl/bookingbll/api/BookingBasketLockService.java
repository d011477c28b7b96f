/*
 * Declares locks on material numbers, held per agency and user for a booking basket, with a bulk
 * acquire, release of one lock or of all a user's locks, and purging of expired locks or of a
 * whole agency's locks.
 */
package com.lorrovik.dl.bookingbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bookingbll.domain.BookingBasketLockResult;

import java.util.Set;

public interface BookingBasketLockService {
    BookingBasketLockResult acquireLocks(AgencyId agencyId, String userId, Set<String> materialNumbers);
    void releaseLock(AgencyId agencyId, String userId, String materialNumber);
    void releaseAllLocksForUser(AgencyId agencyId, String userId);
    void deleteAllExpiredLocks();
    void deleteAllForAgency(AgencyId agencyId);

}
