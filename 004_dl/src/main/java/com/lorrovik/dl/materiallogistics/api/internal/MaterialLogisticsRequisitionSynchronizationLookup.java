/*
 * Streams each periodical-attributes-with-record-id result to the given consumer instead of
 * returning a list.
 */
package com.lorrovik.dl.materiallogistics.api.internal;

import com.lorrovik.dl.stockmanagement.domain.PeriodicalAttributesAndRecordId;

import java.util.function.Consumer;

public interface MaterialLogisticsRequisitionSynchronizationLookup {
    void lookup(Consumer<PeriodicalAttributesAndRecordId> consumer);
}
