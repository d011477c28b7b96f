/*
 * Declares the one operation that copies a bibliographic record into an agency's catalogue, taking
 * the agency id and copy arguments and returning a copy result.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.CopyBibliographicRecordArgs;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.CopyBibliographicRecordResult;

public interface CiceroCatalogueCopyBibliographicRecordService {
    CopyBibliographicRecordResult copyRecordToCatalogue(AgencyId agencyId, CopyBibliographicRecordArgs copyBibliographicRecordArgs);
}
