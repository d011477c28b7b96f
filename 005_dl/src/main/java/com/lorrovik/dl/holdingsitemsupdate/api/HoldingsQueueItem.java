/*
 * Serializable contract for a queued holdings change: when it was queued, whether it marks a
 * decommission, and which item number changed.
 */
package com.lorrovik.dl.holdingsitemsupdate.api;

import java.io.Serializable;
import java.time.LocalDateTime;

public interface HoldingsQueueItem extends Serializable {

    LocalDateTime getTimestamp();

    void setTimestamp(LocalDateTime localDateTime);

    boolean isDecommissioned();

    void setDecommissioned(boolean decommissioned);

    String getChangedItemNumber();

    void setChangedItemNumber(String itemNumber);
}
