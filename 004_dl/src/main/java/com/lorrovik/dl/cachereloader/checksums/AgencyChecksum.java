/*
 * Pairs a checksum with an agency identifier parsed from its string form.
 */
package com.lorrovik.dl.cachereloader.checksums;

import com.lorrovik.dl.api.identifiers.AgencyId;

public class AgencyChecksum extends PartitionedChecksum<AgencyId> {

  public AgencyChecksum(String agencyISIL, String checksum) {
    super(agencyISIL, checksum);
  }

  @Override
  protected AgencyId convertStringToPartitionType(String partitionAsString) {
    // Called from the base constructor, before this subclass has finished initialising.
    return AgencyId.valueOf(partitionAsString);
  }
}
