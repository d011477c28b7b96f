package com.lorrovik.dl.bookingbll.domain;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Result of locking records for a booking basket.
 */
public class BookingBasketLockResult {

    /**
     * Information about a single record in a lock result.
     */
    public static class LockEntry {
        /**
         * Entries created through the two-argument constructor always have a null userId.
         */
        private final String bibliographicRecordId;
        /** When the lock expires. Null if no lock timestamp info is available. */
        private final LocalDateTime expiresAt;
        /** The user holding the lock. Null if no lock owner info is available. */
        private final String userId;

        public LockEntry(String bibliographicRecordId, LocalDateTime expiresAt) {
            this(bibliographicRecordId, expiresAt, null);
        }

        public LockEntry(String bibliographicRecordId, LocalDateTime expiresAt, String userId) {
            this.bibliographicRecordId = bibliographicRecordId;
            this.expiresAt = expiresAt;
            this.userId = userId;
        }

        public String getBibliographicRecordId() {
            return bibliographicRecordId;
        }

        public LocalDateTime getExpiresAt() {
            return expiresAt;
        }

        /**
         * Getter for the {@code expiresInSeconds} property which is derived from the {@code expiresAt} property.
         *
         * @param now the comparison time.
         * @return the number of seconds remaining until the lock expires. Null if the expiration time is unknown.
         */
        public Long getExpiresInSeconds(LocalDateTime now) {
            // Unknown expiry stays null so callers can tell "no info" apart from "already
            // expired".
            if (expiresAt == null) {
                return null;
            }
            // Clamped at zero, so a lock that expired 30 seconds before now reports 0 rather than
            // -30. Fractions are dropped: 90.7 seconds remaining gives 90.
            return Math.max(0L, Duration.between(now, expiresAt).getSeconds());
        }

        /** Returns the user holding the lock, or null if not available. */
        public String getUserId() {
            return userId;
        }
    }

    /**
     * Records locked by this request; addLocked never sets a user, so getUserId is null for these
     * entries.
     */
    private final List<LockEntry> locked = new ArrayList<>();
    /**
     * Records that could not be locked because another lock already held them.
     */
    private final List<String> alreadyLocked = new ArrayList<>();

    public void addLocked(String bibliographicRecordId, LocalDateTime expiresAt) {
        locked.add(new LockEntry(bibliographicRecordId, expiresAt));
    }

    public void addAlreadyLocked(String bibliographicRecordId) {
        alreadyLocked.add(bibliographicRecordId);
    }

    public List<LockEntry> getLocked() {
        // Read-only views backed by the live lists, so later add calls show through to earlier
        // callers.
        return Collections.unmodifiableList(locked);
    }

    public List<String> getAlreadyLocked() {
        return Collections.unmodifiableList(alreadyLocked);
    }

    /**
     * Only alreadyLocked decides success; an empty result with nothing locked counts as allLocked.
     */
    public boolean hasFailures() {
        return !alreadyLocked.isEmpty();
    }

    /**
     * Always the negation of hasFailures.
     */
    public boolean allLocked() {
        return alreadyLocked.isEmpty();
    }
}
