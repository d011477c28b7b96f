/*
 * Declares the storage operations for scheduler run records: creating and updating a record,
 * listing one agency's record ids, loading a record by id, and finding the latest completed delta
 * interval end for an agency and transfer direction.
 */
package com.lorrovik.dl.xrechnunginvoice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.xrechnunginvoice.domain.FTPInvoiceSchedulerStatusEntity;
import com.lorrovik.dl.xrechnunginvoice.domain.FTPTransferType;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;

public interface FTPInvoiceSchedulerStatusService {
	
	FTPInvoiceSchedulerStatusEntity create(FTPInvoiceSchedulerStatusEntity schedulerStatus);
	
	FTPInvoiceSchedulerStatusEntity update(FTPInvoiceSchedulerStatusEntity schedulerStatus);
	
	List<Long> fetchFTPInvoiceSchedulerStatusIdsByAgencyId(AgencyId agencyId);
	
	FTPInvoiceSchedulerStatusEntity getSchedulerStatusById(Long id);

	Optional<LocalDateTime> getLastSuccessfulDeltaIntervalEnd(AgencyId agencyId, FTPTransferType transferType);
}
