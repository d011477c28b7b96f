// Stand-in for the library system's server (not part of the code): ReservationSearchResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.Interval;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerReservationInfo;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.reservationsearch.api.ReservationSearchBibliographicRecordData;
import com.lorrovik.dl.reservationsearch.api.ReservationSearchParameters;
import com.lorrovik.dl.reservationsearch.api.ReservationSearchResource;
import com.lorrovik.dl.reservationsearch.api.ReservationSearchResultInfo;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalAttributesAndRecordId;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/** Searches the stored reservations: each criterion that is set must hold. */
public class ReservationSearchResourceStandIn extends StandInResource implements ReservationSearchResource {

    public ReservationSearchResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public PaginationResult<ReservationSearchResultInfo> search(AgencyId agencyId, PaginationQuery<ReservationSearchParameters> paginationQuery) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        ReservationSearchParameters p = paginationQuery.getServiceArgument() != null
            ? paginationQuery.getServiceArgument() : new ReservationSearchParameters();
        List<ReservationSearchResultInfo> found = data.reservations(r -> true).stream()
            .filter(r -> matches(data, p, r))
            .sorted(Comparator.comparing(ReservationEntity::getId))
            .map(r -> info(data, r))
            .filter(i -> p.getMinimumNumberOfReservationsOfRecord() == null
                || i.getNumberOfReservationsOfRecord() >= p.getMinimumNumberOfReservationsOfRecord())
            .filter(i -> p.getMinimumNumberOfMaterialsAvailableForReservations() == null
                || i.getNumberOfAvailableMaterials() >= p.getMinimumNumberOfMaterialsAvailableForReservations())
            .toList();
        return DeskData.page(found, paginationQuery);
    }

    @Override
    public List<ReservationSearchResultInfo> getReservationSearchResultInfos(AgencyId agencyId, List<Long> reservationIds) {
        LoanerDeskData data = new LoanerDeskData(store(), agency(agencyId));
        return reservationIds.stream().map(data::reservation).flatMap(Optional::stream).map(r -> info(data, r)).toList();
    }

    static boolean matches(LoanerDeskData data, ReservationSearchParameters p, ReservationEntity r) {
        LocalDate created = r.getAuditTrail().getCreatedTime() == null ? null : r.getAuditTrail().getCreatedTime().toLocalDate();
        LocalDate modified = r.getAuditTrail().getModifiedTime() == null ? created : r.getAuditTrail().getModifiedTime().toLocalDate();
        PeriodicalAttributesAndRecordId issue = p.getFaustNumberPeriodicalAttributesAndRecordId();
        return (p.getReservationId() == null || p.getReservationId().equals(r.getId()))
            && (empty(p.getReservationStates()) ? r.getState() != ReservationState.DELETED : p.getReservationStates().contains(r.getState()))
            && (empty(p.getPatronIds()) || p.getPatronIds().contains(r.getLoanerId()))
            && (blank(p.getPatronNumber()) || data.loanerByIdentifier(p.getPatronNumber())
                .map(l -> l.getId().equals(r.getLoanerId())).orElse(false))
            && (blank(p.getFaustNumber()) || data.desk().record(r.getRecordId())
                .map(rec -> p.getFaustNumber().trim().equals(rec.getFaustNo())).orElse(false))
            && (blank(p.getMaterialNumber()) || data.desk().material(p.getMaterialNumber().trim())
                .map(m -> Objects.equals(m.getRecordId(), r.getRecordId())
                    && (r.getMaterialId() == null || r.getMaterialId().equals(m.getId()))).orElse(false))
            && (empty(p.getPickupBranches()) || p.getPickupBranches().contains(r.getPickupBranch()))
            && (empty(p.getReservationTypes()) || r.getType() != null && p.getReservationTypes().contains(r.getType().name()))
            && (p.getControlReservationFilter() == null || p.getControlReservationFilter().equals(Boolean.TRUE.equals(r.isControlReservation())))
            && (p.getSpecialHandlingFilter() == null || p.getSpecialHandlingFilter().equals(Boolean.TRUE.equals(r.isSpecialHandling())))
            && (blank(p.getReservationsCreatedByUserName()) || p.getReservationsCreatedByUserName().equals(r.getAuditTrail().getCreatedBy()))
            && (blank(p.getPickupNumber()) || p.getPickupNumber().trim().equals(r.getReservationPickupInformation()))
            && within(p.getCreationDateInterval(), created)
            && within(p.getModificationDateInterval(), modified)
            && within(p.getInterestDateInterval(), r.getDateOfInterest())
            && within(p.getQueueNumberInterval(), r.getQueueNumber())
            && within(p.getQueueNumberModificationDateInterval(), r.getQueueNumberChangedTime() == null ? null : r.getQueueNumberChangedTime().toLocalDate())
            && (issue == null || part(issue.getPeriodicalYear(), r.getPeriodicalYear()) && part(issue.getPeriodicalVolume(), r.getPeriodicalVolume())
                && part(issue.getPeriodicalNumber(), r.getPeriodicalNumber()));
    }

    /** A periodical year, volume or number asked for must be the reservation's; one left out or blank narrows nothing. */
    static boolean part(String wanted, String value) {
        return blank(wanted) || wanted.trim().equals(value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T extends Comparable> boolean within(Interval<T> interval, T value) {
        if (interval == null || interval.from().isEmpty() && interval.to().isEmpty()) {
            return true;
        }
        return value != null && interval.from().map(f -> f.compareTo(value) <= 0).orElse(true)
            && interval.to().map(t -> t.compareTo(value) >= 0).orElse(true);
    }

    private static boolean empty(java.util.Collection<?> values) {
        return values == null || values.isEmpty();
    }

    private static boolean blank(String text) {
        return text == null || text.isBlank();
    }

    /** The reservation with its record, its loaner and the record's counts of reservations and materials. */
    static ReservationSearchResultInfo info(LoanerDeskData data, ReservationEntity r) {
        ReservationSearchResultInfo info = new ReservationSearchResultInfo(r);
        CirculationBibliographicRecordData record = data.desk().brData(r.getRecordId());
        ReservationSearchBibliographicRecordData bibliographic = new ReservationSearchBibliographicRecordData();
        bibliographic.setTitle(record.getTitle());
        bibliographic.setAuthor(record.getAuthor());
        bibliographic.setRecordId(record.getRecordId());
        info.setBibliographicRecordData(bibliographic);
        info.setNumberOfReservationsOfRecord(data.reservations(o -> o.path("recordId").asText().equals(String.valueOf(r.getRecordId())))
            .stream().filter(o -> o.getState() != null && o.getState().isActive()).count());
        List<Material> materials = data.desk().materials(m -> m.path("recordId").asText().equals(String.valueOf(r.getRecordId()))
            && !m.path("state").asText().equals(MaterialState.DISCARDED.name()));
        info.setNumberOfMaterialsInHolding(materials.size());
        info.setNumberOfAvailableMaterials(materials.stream().filter(m -> m.getState() == MaterialState.AVAILABLE).count());
        data.loaner(r.getLoanerId()).ifPresent((LoanerEntity l) -> info.setLoanerInfo(new LoanerReservationInfo(l.getId(), l.getName(),
            l.getLoanerNumber(), l.getAbsenceFromDate(), l.getAbsenceToDate(), l.getPickupBranchId())));
        return info;
    }
}
