/*
 * Collects, in one batch, the bookable item numbers and their material groups for a list of
 * bookings. Construct it, call run(), then read the results. run() fetches the bookable items for
 * each distinct requested-from branch and record, maps those items to material ids, and maps the
 * ids to material groups. Before run() both result fields are null.
 */
package com.lorrovik.dl.bookingbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.stockmanagement.api.StockManagementService;
import com.lorrovik.dl.stockmanagement.domain.BranchAndRecord;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class BookingInfoForMaterialLogisticsNotification {
    private final AgencyId agencyId;
    private final StockManagementService stockManagementService;
    /**
     * Keyed by the distinct branch-and-record pairs of the bookings; set only by run().
     */
    private Map<BranchAndRecord, Set<String>> bookableItemsByRecordAndBranch;
    private final List<BookingEntity> bookings;
    private Map<String, MaterialGroupEntity> materialGroupsByItemNumbersMap;

    public BookingInfoForMaterialLogisticsNotification(AgencyId agencyId, StockManagementService stockManagementService, List<BookingEntity> bookings) {
        this.agencyId = agencyId;
        this.stockManagementService = stockManagementService;
        this.bookings = bookings;
    }

    public BookingInfoForMaterialLogisticsNotification run() {
        // Bookings collapse to a set of pairs first, so two bookings for the same record at the
        // same branch share one lookup.
        bookableItemsByRecordAndBranch = stockManagementService
                .fetchAvailableBookableMaterialsByRecordIds(agencyId, getBranchAndRecordsFromBookings(bookings));
        materialGroupsByItemNumbersMap = fetchMaterialGroupsByItemNumbers(agencyId, bookableItemsByRecordAndBranch);
        // Returning this allows new ...(...).run() to be chained with the getters.
        return this;
    }

    // Maps each bookable item number to the material group of its material, skipping items without a group.
    private Map<String, MaterialGroupEntity> fetchMaterialGroupsByItemNumbers(AgencyId agencyId, Map<BranchAndRecord, Set<String>> bookableItemsByRecordAndBranch){
        Map<String, Long> materialIdsByItemNumbers = stockManagementService.fetchMaterialIdsByItemNumbers(agencyId,
                bookableItemsByRecordAndBranch.values().stream().flatMap(set -> set.stream()).collect(Collectors.toList()));
        // A HashSet removes repeated material ids, as several items can map to one material.
        Map<Long, MaterialGroupEntity> materialGroupsByItemNumbers = stockManagementService
                .fetchMaterialGroupsFromMaterials(new HashSet<>(materialIdsByItemNumbers.values()));
        // Items whose material has no group are dropped rather than mapped to null; the keys come
        // from a map, so toMap never meets duplicates.
        return materialIdsByItemNumbers.entrySet()
                .stream()
                .filter(e -> materialGroupsByItemNumbers.containsKey(e.getValue()))
                .collect(Collectors.toMap(Map.Entry::getKey, e -> materialGroupsByItemNumbers.get(e.getValue())));
    }
    
    private Set<BranchAndRecord> getBranchAndRecordsFromBookings(List<BookingEntity> bookings){
        return bookings.stream().map(b -> new BranchAndRecord(b.getRequestedFromBranchId(), b.getRecordId())).collect(Collectors.toSet());
    }
    
    /**
     * Returns the items for the booking's record at its requested-from branch, or an empty set when none
     * match.
     */
    public Set<String> getBookableMaterialsForBooking(BookingEntity booking){
        // Scans the pairs linearly, matching record id and requested-from branch; before run() the
        // map is null and this call throws.
        return bookableItemsByRecordAndBranch.keySet().stream()
                .filter(br -> br.getRecordId() == booking.getRecordId() && br.getBranchId().equals(booking.getRequestedFromBranchId()))
                .findFirst()
                .map(bookableItemsByRecordAndBranch::get).orElse(Collections.emptySet());
    }
    
    public Map<String, MaterialGroupEntity> getMaterialGroupsByItemNumbersMap() {
        return materialGroupsByItemNumbersMap;
    }

    
}
