/*
 * Contract for paged message queue searches within one agency, filtered by message and loaner
 * parameters.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;

public interface SearchMessage {

    PaginationResult<MessageQueueDTO> search(AgencyId agencyId,
            PaginationQuery<MessageAndLoanerSearchParameters> query);

}
