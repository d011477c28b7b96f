/*
 * Flattens a reservation into plain values for templates. The values come either directly through
 * the first constructor or from a ReservationInfo in the second, and are read once when the model
 * is constructed. Date fields are kept as java.time values and turned into java.util.Date on each
 * getter call, using the JVM default zone. The reservation type is stored as a translated label,
 * with the parallel or serial index appended when one exists.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.translation.client.Translations;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

public class ReservationInfoModel implements TemplateDataModel {

    private String materialNumber;
    private String pickupBranch;
    private LocalDate latestPickupDate;
    private String reservationPickupInformation;
    private LocalDate dateOfInterest;
    private Integer queueNo;
    private LocalDateTime createdTime;
    private String reservationType;
    private BasicBibliographicRecordModel bibliographicRecordModel;
    private String periodicalInfo;
    private LocalDate activationDate;
    private String notes;

    /**
     * Takes the periodical name as its last argument and stores it as periodicalInfo. Activation
     * date and notes are not parameters here, so they stay null and their getters return null for
     * models built this way.
     */
    public ReservationInfoModel(String materialNumber, String pickupBranch, LocalDate latestPickupDate, String reservationPickupInformation, LocalDate dateOfInterest, Integer queueNo, LocalDateTime createdTime, String reservationType, BasicBibliographicRecordModel bibliographicRecordModel, String periodicalName) {
        this.materialNumber = materialNumber;
        this.pickupBranch = pickupBranch;
        this.latestPickupDate = latestPickupDate;
        this.reservationPickupInformation = reservationPickupInformation;
        this.dateOfInterest = dateOfInterest;
        this.queueNo = queueNo;
        this.createdTime = createdTime;
        this.reservationType = reservationType;
        this.bibliographicRecordModel = bibliographicRecordModel;
        this.periodicalInfo = periodicalName;
    }

    /**
     * Reads the reservation through reservationInfo.getReservation() several times and also reads
     * its audit trail. The info, its reservation and that audit trail must all be non-null, or
     * construction throws a NullPointerException. The locale is used only for the bibliographic
     * record model.
     */
    public ReservationInfoModel(ReservationInfo reservationInfo, Locale locale) {
        // The stored material number is the shortened form produced from the material number
        // together with the license number, not the raw material number.
        this.materialNumber = BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(reservationInfo.getMaterialNumber(), reservationInfo.getLicenseNumber());
        this.pickupBranch = reservationInfo.getPickupBranch();
        this.latestPickupDate = reservationInfo.getReservation().getLatestPickupDate();
        this.reservationPickupInformation = reservationInfo.getReservation().getReservationPickupInformation();
        this.dateOfInterest = reservationInfo.getReservation().getDateOfInterest();
        // The queue number exposed to templates is the branch-specific one.
        this.queueNo = reservationInfo.getReservation().getBranchSpecificQueueNumber();
        this.createdTime = reservationInfo.getReservation().getAuditTrail().getCreatedTime();
        this.reservationType = getReservationTypeString(reservationInfo);
        this.bibliographicRecordModel = new BasicBibliographicRecordModel(reservationInfo.getCirculationBibliographicRecordData(), locale);
        this.periodicalInfo = reservationInfo.getPeriodicalName();
        this.activationDate = reservationInfo.getReservation().getActivationDate();
        this.notes = reservationInfo.getReservation().getNotes();
    }

    /**
     * Builds the reservation type label from a translation whose key is "desk.reservation."
     * followed by the type's string form. When a parallel or serial index exists, it is appended,
     * so a label "Enkelt" with index 2 becomes "Enkelt (#2)". With no index, the bare label is
     * returned.
     */
    private String getReservationTypeString(ReservationInfo reservationInfo) {
        ReservationEntity reservation = reservationInfo.getReservation();
        // An empty argument array passes no placeholder values to the translation.
        String reservationTypeString = Translations.translate("desk.reservation."+reservation.getType(), new Object[0]);
        if (reservationInfo.getParallelOrSerialIndex() == null) return reservationTypeString;
        return reservationTypeString + String.format(" (#%s)", reservationInfo.getParallelOrSerialIndex());
    }

    @DocTemplateDataModel(description = "10632")
    public BasicBibliographicRecordModel getBibliographicRecordModel() {
        return bibliographicRecordModel;
    }

    @DocTemplateDataModel(description = "Materialenr.", example = "LP-1000124")
    public String getMaterialNumber() {
        return materialNumber;
    }

    @DocTemplateDataModel(description = "Res. type", example = "Enkelt")
    public String getReservationType() {
        return reservationType;
    }

    @DocTemplateDataModel(description = "Afhentningsfilial", example = "Horsens Bibliotek")
    public String getPickupBranch() {
        return pickupBranch;
    }

    @DocTemplateDataModel(description = "Seneste afhentningsdato for reservationen", example = "04. juli 2015")
    public Date getLatestPickupDate() {
        // Converts the date to midnight of that day in the JVM default zone; the interest and
        // activation date getters convert their dates the same way, and each returns null when its
        // field is null.
        return (latestPickupDate != null) ? Date.from(latestPickupDate.atStartOfDay(ZoneId.systemDefault()).toInstant()) : null;
    }

    @DocTemplateDataModel(description = "Reservationsnummer for reservationen", example = "3")
    public String getReservationPickupInformation() {
        return reservationPickupInformation;
    }

    @DocTemplateDataModel(description = "Interessedato for reservationen", example = "17. april 2015")
    public Date getDateOfInterest() {
        return (dateOfInterest != null) ? Date.from(dateOfInterest.atStartOfDay(ZoneId.systemDefault()).toInstant()) : null;
    }

    @DocTemplateDataModel(description = "Kønr.", example = "3")
    public Integer getQueueNo() {
        return queueNo;
    }

    @DocTemplateDataModel(description = "Reserveret", example = "14. februar 2015")
    public Date getCreatedTime() {
        // createdTime keeps its time of day, so it is zoned directly instead of being moved to the
        // start of the day; 2015-02-14T10:30 becomes 10:30 local time on that date.
        return (createdTime != null) ? Date.from(createdTime.atZone(ZoneId.systemDefault()).toInstant()) : null;
    }

    @DocTemplateDataModel(description = "Udgave af periodika, hvis reservationen er af et periodikum", example = "Vol. 1, nr. 6, år 2015")
    public String getPeriodicalInfo() {
        return periodicalInfo;
    }

    @DocTemplateDataModel(description = "Aktiveringsdato for reservationen", example = "17. april 2015")
    public Date getActivationDate() {
        return (activationDate != null) ? Date.from(activationDate.atStartOfDay(ZoneId.systemDefault()).toInstant()) : null;
    }

    @DocTemplateDataModel(description = "Note for reservationen", example = "Dette er en note")
    public String getNotes() {
        return notes;
    }
}
