/*
 * Two-level lookup from record id, then placement id, to a timestamp, filled through
 * addLatestProcessedTime and read through getLatestProcessedTime, which yields null for any
 * unknown pair.
 */
package com.lorrovik.dl.stockmanagement.domain.pickuplist;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

/** Caches the latest processed time per record id and placement id. */
public class LatestProcessedTimeIdentifier {
  Map<Long, Map<Long, LocalDateTime>> recordId2PlacementId2CheckedInDate = new HashMap<>();

  public LocalDateTime getLatestProcessedTime(Long recordId, Long placementId) {
    return recordId2PlacementId2CheckedInDate.get(recordId) == null
        ? null
        : recordId2PlacementId2CheckedInDate.get(recordId).get(placementId);
  }

  public void addLatestProcessedTime(
      Long recordId, Long placementId, LocalDateTime latestProcessedTime) {
    // The inner map is created only for a record's first placement; adding the same pair again
    // overwrites the stored time without comparing the two.
    recordId2PlacementId2CheckedInDate.putIfAbsent(recordId, new HashMap<>());
    recordId2PlacementId2CheckedInDate.get(recordId).put(placementId, latestProcessedTime);
  }

  public boolean isEmpty() {
    return recordId2PlacementId2CheckedInDate.isEmpty();
  }
}
