package com.lorrovik.dl.reservationregistry.api;

import com.lorrovik.dl.reservationregistry.domain.InterlibraryLoanHistoryEntity;

import java.util.List;

/**
 * This interface contains all business logic regarding InterlibraryLoanHistory.
 */
public interface InterlibraryLoanHistoryService {
    /**
     * Gets ILL history by given ILL id
     * @param interLibraryLoanId id of ILL
     * @return ILL History list
     */
    List<InterlibraryLoanHistoryEntity> getHistoryForILL(Long interLibraryLoanId);

    /**
     * Add given entity to ILL history
     * @param entity InterlibraryLoanHistoryEntity to be stored
     */
    void addEntityToILLHistory(InterlibraryLoanHistoryEntity entity);

    /**
     * Fetch all ILL history ids for ILL ids
     *
     * @param illIds ids of ILLes
     * @return IDs of ILL History
     */
    List<Long> fetchIllHistoryIdsForIllIds(List<Long> illIds);
}
