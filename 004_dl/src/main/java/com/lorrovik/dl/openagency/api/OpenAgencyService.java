/*
 * Declares lookups of agency data: profile names for an agency, registry or library details for
 * one ISIL, and VIP library entries from a date.
 */
package com.lorrovik.dl.openagency.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.openagency.domain.AgencyLibraryInfo;
import com.lorrovik.dl.openagency.domain.AgencyRegistryInfo;
import com.lorrovik.dl.openagency.domain.VipLibraryInfo;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

public interface OpenAgencyService {
  public List<String> searchProfiles(AgencyId agencyId);
  public Optional<AgencyRegistryInfo> getRegistryInfo(String isil);
  public Optional<AgencyLibraryInfo> getLibraryInfo(String isil);
  /**
   * Overloads getRegistryInfo by parameter type and yields a list of VipLibraryInfo rather than an
   * Optional.
   */
  public List<VipLibraryInfo> getRegistryInfo(LocalDate ejnrFromDate);
}
