/*
 * Contract for recording, per agency, the names of delta files already handled, reading them back
 * by name or id, and deleting old records.
 */
package com.lorrovik.dl.cpr;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;
import java.util.Set;

public interface DeltaFileService {
  
  public Set<String> getHandledDeltaFiles(AgencyId agencyId);
  public void addHandledDeltaFiles(AgencyId agencyId, Set<String> deltaFilenames);
  public void deleteOldHandledDeltaFiles(AgencyId agencyId);
  public List<Long> fetchDeltaFileHandledIdsByAgencyId(AgencyId agencyId);
  
  
}
