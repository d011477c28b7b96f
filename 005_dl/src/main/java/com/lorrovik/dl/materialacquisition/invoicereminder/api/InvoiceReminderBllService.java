/*
 * Contract for turning an incoming UBL reminder document into a processing result for a given
 * agency.
 */
package com.lorrovik.dl.materialacquisition.invoicereminder.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.invoicereminder.domain.InvoiceReminderProcessingResult;

import oasis.names.specification.ubl.schema.xsd.ReminderType;

public interface InvoiceReminderBllService {

  InvoiceReminderProcessingResult convertAndProcessReminder(AgencyId agencyId, ReminderType reminder);

}
