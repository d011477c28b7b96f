/*
 * Holds a checksum keyed by a partition value that each subclass parses from text; a static helper
 * turns many of them into a partition-to-checksum map.
 */
package com.lorrovik.dl.cachereloader.checksums;

import java.util.Collection;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class PartitionedChecksum<PartitionT> {

  private PartitionT partitionType;

  private String checksum;

  protected PartitionedChecksum(String partitionAsString, String checksum) {
    // Dispatches to the subclass parser before any subclass field has been set.
    partitionType = convertStringToPartitionType(partitionAsString);
    this.checksum = checksum;
  }

  public PartitionT getPartition() {
    return partitionType;
  }

  public String getChecksum() {
    return checksum;
  }

  protected abstract PartitionT convertStringToPartitionType(String partitionAsString);

  /**
   * Collectors.toMap throws IllegalStateException on a repeated partition and NullPointerException
   * on a null checksum.
   */
  public static <T> Map<T, String> toChecksumMap(Collection<? extends PartitionedChecksum<T>> checksums) {
    return checksums.stream().collect(Collectors.toMap(PartitionedChecksum::getPartition,
        PartitionedChecksum::getChecksum));
  }
}
