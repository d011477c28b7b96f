package com.lorrovik.dl.stockmanagement.api;

import com.lorrovik.dl.api.identifiers.BranchId;

import java.util.Optional;

/**
 * Returns branch names from a cache, so callers accept stale or missing values in exchange for no
 * database access.
 */
public interface BranchNameService {
    /**
     * Get the name of a branch without querying the database.
     * The query can produce stale results and does not guarantee that the branch with the specified id exists.
     *
     * @return Empty optional if values are not loaded in cache. May contain a stale value.
     */
    Optional<String> getCachedBranchName(BranchId branchId);
}
