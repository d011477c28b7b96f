/*
 * Shared state for the reservations part of a bibliographic record's detailed view. It holds the
 * record id, the selected periodical year, volume and number, and observable lists for binding to
 * tables. A filtered view over the reservation rows hides deleted reservations once
 * refreshReservationFilter has been called. extractEditionsWithReservations keeps the periodical
 * editions that have at least one reservation. With the no-editions flag set, it also stores the
 * reservations that match no edition and puts a synthetic edition row first for them.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model;

import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributes;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalEdition;
import com.lorrovik.dl.translation.client.Translations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;

import jakarta.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

/**
 * One instance is shared under injection, so the record and periodical values stay in place until
 * they are set again.
 */
@Singleton
public class BibliographicRecordReservationsModel {

    private RecordId recordId;
    private String periodicalYear;
    private String periodicalNumber;
    private String periodicalVolume;
    /**
     * Stays null until extractEditionsWithReservations runs with shouldAddNoEditionsRow true. The
     * copying getter needs that call to have happened first.
     */
    private List<ReservationInfo> reservationInfosWithNoMatchingEdition;

    /**
     * Id given to the synthetic edition row so it can be told apart from real editions.
     */
    public static final String RESERVATIONS_WITH_NO_EDITIONS = "RESERVATIONS_WITH_NO_EDITIONS";

    private final ObservableList<ReservationModel> reservationInfoList = FXCollections.observableArrayList();
    private final ObservableList<PeriodicalEdition> periodicalReservationList = FXCollections.observableArrayList();
    /**
     * The initial predicate accepts every row, so nothing is hidden until refreshReservationFilter
     * installs the real predicate.
     */
    private FilteredList<ReservationModel> reservationInfoFilteredList = new FilteredList<>(reservationInfoList, reservationModel-> true);

    private Property<String> numberOfMaterialsText = new SimpleStringProperty("");
    private Property<String> loanedMaterialsText = new SimpleStringProperty("");
    private Property<String> reservedMaterialsText = new SimpleStringProperty("");
    private Property<String> reservableMaterialsText = new SimpleStringProperty("");

    public Property<String> getNumberOfMaterialsText() {
        return numberOfMaterialsText;
    }

    public Property<String> getLoanedMaterialsText() {
        return loanedMaterialsText;
    }

    public Property<String> getReservedMaterialsText() {
        return reservedMaterialsText;
    }

    public Property<String> getReservableMaterialsText() {
        return reservableMaterialsText;
    }

    public ObservableList<ReservationModel> getReservationInfoList() {
        return reservationInfoList;
    }

    public FilteredList<ReservationModel> getReservationInfoFilteredList() {
        return reservationInfoFilteredList;
    }

    /**
     * Setting the predicate makes the filtered list re-evaluate every row against it. From then
     * on, rows whose reservation state is DELETED are left out.
     */
    public void refreshReservationFilter() {
        reservationInfoFilteredList.setPredicate(this::reservationInfoShouldBeDisplayed);
    }

    private boolean reservationInfoShouldBeDisplayed(final ReservationModel reservationModel) {
        return reservationModel.getReservationInfo().getReservation().getState() != ReservationState.DELETED;
    }

    public RecordId getRecordId() {
        return recordId;
    }

    public void setRecordId(final RecordId recordId) {
        this.recordId = recordId;
    }

    private void setPeriodicalNumber(final String periodicalNumber) {
        this.periodicalNumber = periodicalNumber;
    }

    private void setPeriodicalVolume(final String periodicalVolume) {
        this.periodicalVolume = periodicalVolume;
    }

    private void setPeriodicalYear(final String periodicalYear) {
        this.periodicalYear = periodicalYear;
    }

    public String getPeriodicalNumber() {
        return periodicalNumber;
    }

    public String getPeriodicalVolume() {
        return periodicalVolume;
    }

    public String getPeriodicalYear() {
        return periodicalYear;
    }

    public ObservableList<PeriodicalEdition> getPeriodicalReservationList() {
        return periodicalReservationList;
    }

    /**
     * Keeps the input order of editions that match any reservation on period number, volume and
     * year. For example, editions E1 (2020/3/1) and E2 (2021/1/1) with reservations R1 on 2020/3/1
     * and R2 on 2019/9/9 give [E1]. With the flag set they give [no-editions row, E1], and R2 is
     * stored as unmatched. Without the flag, the stored unmatched list is left as it was.
     */
    public List<PeriodicalEdition> extractEditionsWithReservations(final Collection<PeriodicalEdition> periodicalEditions, final Collection<ReservationInfo> reservationsOnRecordId, final boolean shouldAddNoEditionsRow) {

        final List<PeriodicalEdition> periodicalEditionsWithReservations = periodicalEditions.stream()
                .filter(edition -> doesEditionHaveReservation(edition, reservationsOnRecordId))
                .collect(Collectors.toList());

        if (shouldAddNoEditionsRow){
            reservationInfosWithNoMatchingEdition = getReservationInfosWithNoMatchingEdition(periodicalEditions, reservationsOnRecordId);
            if (!reservationInfosWithNoMatchingEdition.isEmpty()) {
                // The translated "no editions" text plus the marker id make this row stand for the
                // unmatched reservations. Inserting at index 0 makes it the first row.
                final PeriodicalEdition addEditionForReservationsWithoutEdition = new PeriodicalEdition(Translations.translate("bibliographicview.periodicalreservations.noeditions"), "xx", "xx", null, RESERVATIONS_WITH_NO_EDITIONS);
                periodicalEditionsWithReservations.add(0, addEditionForReservationsWithoutEdition);
            }
        }
        return periodicalEditionsWithReservations;
    }

    /**
     * returns a copy of the list
     */
    public List<ReservationInfo> getReservationInfosWithNoMatchingEdition() {
        return new ArrayList<>(reservationInfosWithNoMatchingEdition);
    }

    /**
     * Each reservation is checked against every edition, and it is kept only when none matches.
     */
    private List<ReservationInfo> getReservationInfosWithNoMatchingEdition(final Collection<PeriodicalEdition> periodicalEditions, final Iterable<ReservationInfo> reservationsOnRecordId) {

        final List<ReservationInfo> reservationInfosWithNoMatchingEdition = new ArrayList<>();

        reservationsOnRecordId.forEach(reservationInfo -> {

            final Optional<PeriodicalEdition> periodicalEditionWithReservation = periodicalEditions.stream()
                    .filter(periodicalEdition -> isReservationForEdition(reservationInfo.getReservation(), periodicalEdition))
                    .findFirst();

            if (!periodicalEditionWithReservation.isPresent()) {
                reservationInfosWithNoMatchingEdition.add(reservationInfo);
            }
        });
        return reservationInfosWithNoMatchingEdition;
    }

    boolean doesEditionHaveReservation(PeriodicalEdition edition, Collection<ReservationInfo> reservationInfos) {
        return reservationInfos.stream()
                .anyMatch(reservationInfo -> isReservationForEdition(reservationInfo.getReservation(), edition));
    }

    /**
     * All three attributes must match, ignoring case, so "Vol A" and "vol a" are equal.
     * StringUtils treats two nulls as equal and a null against a value as unequal.
     */
    public static boolean isReservationForEdition(final HasPeriodicalAttributes reservationEntity, final PeriodicalEdition periodicalEdition) {
        return StringUtils.equalsIgnoreCase(reservationEntity.getPeriodicalNumber(), periodicalEdition.getNumber())
                && StringUtils.equalsIgnoreCase(reservationEntity.getPeriodicalVolume(), periodicalEdition.getVolume())
                && StringUtils.equalsIgnoreCase(reservationEntity.getPeriodicalYear(), periodicalEdition.getYear());
    }

    /**
     * Arguments come in year, volume, number order, which differs from the order of the fields.
     */
    public void setPeriodicalInformation(final String periodicalYear, final String periodicalVolume, final String periodicalNumber) {
        setPeriodicalYear(periodicalYear);
        setPeriodicalVolume(periodicalVolume);
        setPeriodicalNumber(periodicalNumber);
    }
}
