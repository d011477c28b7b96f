// Stand-in for the library system's server (not part of the code): the pickup list of the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.reservation.domain.PickupListBibliographicRecordInfo;
import com.lorrovik.dl.reservation.domain.PickupListSearchCriteria;
import com.lorrovik.dl.reservation.domain.PickupListSearchResult;
import com.lorrovik.dl.reservationregistry.domain.PickupListReservationStatus;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationLoanerId;
import com.lorrovik.dl.reservationregistry.domain.ReservationPickupListCriteria;
import com.lorrovik.dl.reservationregistry.domain.ReservationPickupListResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/**
 * The active reservations (not yet on the reservation shelf) that match the criteria, one row per
 * record (and periodical issue, or reserved material) with the available materials that can fill
 * them on the placements asked for. Reservations with no such material are left out, unless the
 * criteria ask to leave out those that have home material: then only those without are listed.
 */
final class PickupList {
    /** How long a reservation marked as being processed stays held. */
    static final int PROCESSING_HOURS = 24;

    private PickupList() {
    }

    static List<PickupListSearchResult> search(LoanerDeskData data, PickupListSearchCriteria criteria) {
        ReservationPickupListCriteria rc = criteria.getReservationCriteria() != null
            ? criteria.getReservationCriteria() : new ReservationPickupListCriteria();
        Map<String, List<ReservationEntity>> groups = new LinkedHashMap<>();
        for (ReservationEntity r : data.reservations(n -> ReservationState.ACTIVE.name().equals(n.path("state").asText()))) {
            if (matches(data, r, rc, criteria)) {
                groups.computeIfAbsent(r.getRecordId() + "|" + r.getMaterialId() + "|" + r.getPeriodicalYear() + "|"
                    + r.getPeriodicalVolume() + "|" + r.getPeriodicalNumber(), k -> new ArrayList<>()).add(r);
            }
        }
        List<PickupListSearchResult> rows = new ArrayList<>();
        for (List<ReservationEntity> group : groups.values()) {
            ReservationEntity first = group.get(0);
            List<Material> materials = data.desk().materials(m -> MaterialState.AVAILABLE.name().equals(m.path("state").asText())
                    && m.path("recordId").asText().equals(String.valueOf(first.getRecordId()))).stream()
                .filter(m -> first.getMaterialId() == null || first.getMaterialId().equals(m.getId()))
                .filter(m -> samePeriodical(first, m) && onPlacement(m, criteria)).toList();
            if (criteria.isExcludeReservationsWithHomeMaterial() != materials.isEmpty()) {
                continue;
            }
            rows.add(row(data, group, materials));
        }
        return rows;
    }

    /** Holds the reservations for the signed-in employee for {@link #PROCESSING_HOURS}. */
    static void markBeingProcessed(LoanerDeskData data, List<Long> reservationIds, String employee) {
        for (Long id : reservationIds) {
            ReservationEntity reservation = data.existingReservation(id);
            reservation.setBeingProcessedTimeStamp(LocalDateTime.now().plusHours(PROCESSING_HOURS));
            reservation.setBeingProcessedPersonName(employee);
            data.saveReservation(reservation);
        }
    }

    private static boolean matches(LoanerDeskData data, ReservationEntity r, ReservationPickupListCriteria rc, PickupListSearchCriteria c) {
        LocalDate created = r.getAuditTrail() != null && r.getAuditTrail().getCreatedTime() != null
            ? r.getAuditTrail().getCreatedTime().toLocalDate() : null;
        PickupListReservationStatus status = rc.getReservationStatus();
        return (empty(rc.getPickupLocations()) || rc.getPickupLocations().contains(r.getPickupBranch()))
            && (rc.getFromDate() == null || created != null && !created.isBefore(rc.getFromDate()))
            && (rc.getToDate() == null || created != null && !created.isAfter(rc.getToDate()))
            && (status == null || status == PickupListReservationStatus.ALL || (status == PickupListReservationStatus.BEING_PROCESSED) == r.isBeingProcessed())
            && (blank(rc.getBeingProcessedBy()) || r.isBeingProcessed() && r.getBeingProcessedPersonName() != null
                && r.getBeingProcessedPersonName().toLowerCase().contains(rc.getBeingProcessedBy().trim().toLowerCase()))
            && (blank(rc.getClassification()) || classificationOf(data, r).startsWith(rc.getClassification().trim()))
            && (empty(rc.getClassificationsList()) || rc.getClassificationsList().stream().anyMatch(classificationOf(data, r)::startsWith))
            && (empty(rc.getMaterialTypes()) || r.getMaterialTypes().isEmpty() || r.getMaterialTypes().stream().anyMatch(rc.getMaterialTypes()::contains))
            && (empty(rc.getReservationTypes()) || r.getType() != null && rc.getReservationTypes().contains(r.getType().name()))
            && (empty(c.getLoanerGroupIds()) || data.loaner(r.getLoanerId()).map(l -> l.getLoanerGroups().stream()
                .map(LoanerGroupEntity::getId).anyMatch(c.getLoanerGroupIds()::contains)).orElse(false));
    }

    /** The record's classification value (e.g. "83.8"), or the reservation's own. */
    private static String classificationOf(LoanerDeskData data, ReservationEntity r) {
        return data.desk().recordNode(r.getRecordId()).map(n -> n.path("classification").asText(null))
            .or(() -> java.util.Optional.ofNullable(r.getClassification())).orElse("");
    }

    private static boolean samePeriodical(ReservationEntity r, Material m) {
        return (r.getPeriodicalYear() == null || r.getPeriodicalYear().equals(m.getPeriodicalYear()))
            && (r.getPeriodicalVolume() == null || r.getPeriodicalVolume().equals(m.getPeriodicalVolume()))
            && (r.getPeriodicalNumber() == null || r.getPeriodicalNumber().equals(m.getPeriodicalNumber()));
    }

    private static boolean onPlacement(Material m, PickupListSearchCriteria c) {
        PlacementEntity p = m.getActivePlacementEntity();
        return (empty(c.getMaterialgroupIds()) || c.getMaterialgroupIds().contains(m.getActiveMaterialGroupId()))
            && (empty(c.getPlacementBranches()) || p != null && p.getBranch() != null && c.getPlacementBranches().stream()
                .map(BranchEntity::getBranchId).anyMatch(b -> Objects.equals(b, p.getBranch().getBranchId())))
            && in(c.getDepartmentIds(), p, PlacementEntity::getDepartment) && in(c.getSectionIds(), p, PlacementEntity::getSection)
            && in(c.getLocationIds(), p, PlacementEntity::getLocation) && in(c.getSublocationIds(), p, PlacementEntity::getSublocation);
    }

    /** The placement has one of the descriptors at that level; the "none" choice (-1) matches a placement without one. */
    private static boolean in(List<Long> ids, PlacementEntity p, Function<PlacementEntity, ? extends PlacementDescriptorEntity> level) {
        return empty(ids) || ids.contains(p == null || level.apply(p) == null ? PlacementDescriptorEntity.NO_PLACEMENT_DESCRIPTOR_ID : level.apply(p).getId());
    }

    private static PickupListSearchResult row(LoanerDeskData data, List<ReservationEntity> group, List<Material> materials) {
        ReservationEntity first = group.get(0);
        ReservationPickupListResult reservationData = new ReservationPickupListResult();
        reservationData.setRecordId(first.getRecordId());
        reservationData.setMaterialId(first.getMaterialId());
        reservationData.setPeriodicalYear(first.getPeriodicalYear());
        reservationData.setPeriodicalVolume(first.getPeriodicalVolume());
        reservationData.setPeriodicalNumber(first.getPeriodicalNumber());
        reservationData.setNotes(first.getNotes());
        reservationData.setType(first.getType());
        reservationData.setControlReservation(first.isControlReservation());
        reservationData.setDiscardReservation(first.isDiscardReservation());
        reservationData.setExternalReservationNumber(first.getExternalReservationNumber());
        boolean processed = group.stream().anyMatch(ReservationEntity::isBeingProcessed);
        reservationData.setReservationStatus(processed ? PickupListReservationStatus.BEING_PROCESSED : PickupListReservationStatus.AVAILABLE);
        group.stream().filter(ReservationEntity::isBeingProcessed).map(ReservationEntity::getBeingProcessedPersonName)
            .filter(Objects::nonNull).findFirst().ifPresent(reservationData::setResponsiblePersonName);
        for (ReservationEntity r : group) {
            reservationData.getReservationLoanerIds().add(new ReservationLoanerId(r.getId(), r.getLoanerId(), r.getPickupBranch(), r.getQueueNumber()));
        }
        PickupListSearchResult row = new PickupListSearchResult();
        row.setReservationData(reservationData);
        data.desk().record(first.getRecordId()).ifPresent(record -> {
            PickupListBibliographicRecordInfo info = new PickupListBibliographicRecordInfo();
            info.setFaust(record.getFaustNo());
            info.setTitle(record.getTitle());
            info.setAuthor(record.getAuthor());
            info.setClassification(record.getClassification());
            info.setPublishedInYear(record.getPublisedInYear());
            info.setMaterialTypes(record.getMaterialTypes());
            row.setRecordInfo(info);
        });
        row.setNumberOfMaterialsReadyForPickUpOnPlacements(materials.size());
        if (!materials.isEmpty()) {
            Material material = materials.get(0);
            row.setMaterialNumber(material.getItemNumber());
            row.setMaterialCategory(material.getMaterialCategory());
            row.setPlacement(material.getActivePlacementEntity());
            row.setHasMultipleLocations(materials.stream().map(m -> placementKey(m.getActivePlacementEntity())).distinct().count() > 1);
        }
        return row;
    }

    private static String placementKey(PlacementEntity p) {
        return p == null ? "" : String.join("|", String.valueOf(p.getBranch() == null ? null : p.getBranch().getBranchId()),
            id(p.getDepartment()), id(p.getSection()), id(p.getLocation()), id(p.getSublocation()));
    }

    private static String id(PlacementDescriptorEntity descriptor) {
        return descriptor == null ? "" : String.valueOf(descriptor.getId());
    }

    private static boolean empty(List<?> list) {
        return list == null || list.isEmpty();
    }

    private static boolean blank(String text) {
        return text == null || text.isBlank();
    }
}
