/*
 * Declares moving a bibliographic record between two faust numbers, with an added boolean flag.
 */
package com.lorrovik.dl.bibliographicrecordbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

public interface MoveBibliographicRecordBllService {

  void moveBibliographicRecord(AgencyId agencyid, String fromFaustnumber, String toFaustnumber, boolean bool);

}
