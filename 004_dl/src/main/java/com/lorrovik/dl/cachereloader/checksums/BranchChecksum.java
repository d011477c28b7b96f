/*
 * Pairs a checksum with a branch identifier parsed from its string form.
 */
package com.lorrovik.dl.cachereloader.checksums;

import com.lorrovik.dl.api.identifiers.BranchId;

public class BranchChecksum extends PartitionedChecksum<BranchId> {

  public BranchChecksum(String branchISIL, String checksum) {
    super(branchISIL, checksum);
  }

  @Override
  protected BranchId convertStringToPartitionType(String partitionAsString) {
    // Runs inside the base constructor, so it must not rely on subclass fields.
    return BranchId.valueOf(partitionAsString);
  }
}
