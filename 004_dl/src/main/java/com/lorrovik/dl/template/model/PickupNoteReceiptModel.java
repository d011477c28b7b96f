/*
 * Collects what a pickup-note template prints when reserved material is returned: reservation
 * details, bibliographic record, loaner and item data. The constructor wraps the reservation
 * pickup info and builds a loaner model only when a loaner is given. It also builds the
 * bibliographic model in the loaner's preferred language, or in the JVM default locale when there
 * is none. Most getters return a field of this class when it is set and otherwise fall back to the
 * wrapped reservation model. When neither has a value they return null, or false for the boolean
 * getters.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.bibliographicrecord.domain.BasicBibliographicRecordModelData;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.reservation.domain.ReservationPickupInfo;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

/**
 * Container for the values returned when printing a pickup note for returned reserved material.
 */
@DocTemplate(
        chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "Reservationsnote",
        description = "Reservationsnote som genereres ved aflevering af reserveret materiale",
        configurationKeys = @DocTemplate.ConfigurationKey(
                key = "smartclient.template.print.pickup.note",
                description = "Print af reservationsnote, som kan lægges ved materiale. Udskrives på bonprinter."
        )
)
public class PickupNoteReceiptModel implements TemplateDataModel
{
    /**
     * Non-null after construction, because the constructor always creates a new model from its
     * argument.
     */
    private ReservationPickupInfoModel reservationPickupInfo;
    private BasicBibliographicRecordModel basicBibliographicRecordInfo;
    private LoanerModel loanerInfo;

    /**
     * Values that, when set, take priority over the reservation model. The constructor sets only
     * itemNumber and periodicalName; the private setters below are the only writers of the rest.
     */
    private String itemNumber;
    private String periodicalName;
    private String branchName;
    private boolean pickupNotificationSent;
    private String reservationPickupInformation;
    private LocalDate latestPickupDate;
    private LocalDate dateOfInterest;

    /**
     * Suppresses the SpotBugs report on the constructor, which calls getPreferredLanguage twice on
     * the loaner model.
     */
    @SuppressFBWarnings(value = "PRMC_POSSIBLY_REDUNDANT_METHOD_CALLS")
    public PickupNoteReceiptModel(final ReservationPickupInfo reservationPickupInfo,
                                  final BasicBibliographicRecordModelData basicBibliographicRecordModelData,
                                  final LoanerEntity loaner,
                                  final String itemNumber,
                                  final String periodicalName,
                                  final BranchEntity loanerBranch)
    {
        this.reservationPickupInfo = new ReservationPickupInfoModel(reservationPickupInfo);
        // A null loaner leaves loanerInfo null, which the template sees through getLoanerInfo and
        // which sends the record model to the default locale below.
        this.loanerInfo = loaner == null ? null : new LoanerModel(loaner, loanerBranch);
        this.itemNumber = itemNumber;
        this.periodicalName = periodicalName;
        // The preferred language is read as a BCP 47 tag: "da" gives a Danish locale for the
        // record model. No loaner or no preferred language falls back to the JVM default locale.
        if (this.loanerInfo != null && this.loanerInfo.getPreferredLanguage() != null) {
            basicBibliographicRecordInfo = new BasicBibliographicRecordModel(basicBibliographicRecordModelData, Locale.forLanguageTag(this.loanerInfo.getPreferredLanguage()));
        }
        else {
            basicBibliographicRecordInfo = new BasicBibliographicRecordModel(basicBibliographicRecordModelData, Locale.getDefault());
        }
    }

    private void setLatestPickupDate(LocalDate latestPickupDate)
    {
        this.latestPickupDate = latestPickupDate;
    }

    private void setDateOfInterest(LocalDate dateOfInterest)
    {
        this.dateOfInterest = dateOfInterest;
    }

    private void setPeriodicalName(String periodicalName)
    {
        this.periodicalName = periodicalName;
    }

    private void setReservationPickupInformation(String reservationPickupInformation)
    {
        this.reservationPickupInformation = reservationPickupInformation;
    }

    private void setBranchName(String branchName)
    {
        this.branchName = branchName;
    }

    private void setPickupNotificationSent(boolean pickupNotificationSent)
    {
        this.pickupNotificationSent = pickupNotificationSent;
    }

    @DocTemplateDataModel(description = "Basale bibliografisk post informationer")
    public BasicBibliographicRecordModel getBasicBibliographicRecordInfo()
    {
        return basicBibliographicRecordInfo;
    }

    @DocTemplateDataModel(description = "Materialets materialenummer", example = "123456789")
    public String getItemNumber()
    {
        return itemNumber;
    }

    @DocTemplateDataModel(description = "Reservationens låner")
    public LoanerModel getLoanerInfo()
    {
        return loanerInfo;
    }

    @DocTemplateDataModel(description = "Udgave af periodika, hvis reservationen er af et periodikum", example = "Vol. 1, nr. 6, år 2015")
    public String getPeriodicalName()
    {
        // A periodical name given to the constructor wins even when it is an empty string; only
        // null falls back to the reservation model.
        if (periodicalName != null) {
            return periodicalName;
        }

        if (reservationPickupInfo != null && reservationPickupInfo.getReservationModel() != null) {
            return reservationPickupInfo.getReservationModel().getPeriodicalName();
        }

        return null;
    }

    @DocTemplateDataModel(description = "Sand hvis reservationen er af et periodikum, ellers falsk", example = "true")
    public boolean isPeriodical()
    {
        // Unlike getPeriodicalName, an empty name is not enough here. With "" the check falls
        // through to the reservation model's own flag, so an empty name can still report either
        // true or false.
        if (periodicalName != null && !periodicalName.isEmpty()) {
            return true;
        }

        if (reservationPickupInfo != null && reservationPickupInfo.getReservationModel() != null) {
            return reservationPickupInfo.getReservationModel().isPeriodical();
        }

        return false;
    }

    @DocTemplateDataModel(description = "Interessedato for reservationen", example = "17. april 2015")
    public Date getDateOfInterest()
    {
        if (dateOfInterest != null) {
            // The LocalDate override becomes midnight of that day in the JVM default zone:
            // 2015-04-17 gives 00:00 on 17 April local time. Templates then get the same Date type
            // that the reservation model returns.
            return Date.from(dateOfInterest.atStartOfDay(ZoneId.systemDefault()).toInstant());
        }

        if (reservationPickupInfo != null && reservationPickupInfo.getReservationModel() != null) {
            return reservationPickupInfo.getReservationModel().getDateOfInterest();
        }

        return null;
    }

    @DocTemplateDataModel(description = "Seneste afhentningsdato for reservationen", example = "04. juli 2015")
    public Date getLatestPickupDate()
    {
        if (latestPickupDate != null) {
            // Uses the same midnight-in-default-zone conversion as getDateOfInterest, so both
            // dates format alike in the template.
            return Date.from(latestPickupDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
        }

        if (reservationPickupInfo != null && reservationPickupInfo.getReservationModel() != null) {
            return reservationPickupInfo.getReservationModel().getLatestPickupDate();
        }

        return null;
    }

    @DocTemplateDataModel(description = "Reservationsnummer for reservationen", example = "3")
    public String getReservationPickupInformation()
    {
        if (reservationPickupInformation != null) {
            return reservationPickupInformation;
        }

        if (reservationPickupInfo != null && reservationPickupInfo.getReservationModel() != null) {
            return reservationPickupInfo.getReservationModel().getReservationPickupInformation();
        }

        return null;
    }

    @DocTemplateDataModel(description = "Filialens navn", example = "Horsens Bibliotek")
    public String getBranchName()
    {
        if (branchName != null) {
            return branchName;
        }

        // Each link in the chain is checked, so a reservation without a pickup branch yields null
        // instead of throwing.
        if (reservationPickupInfo != null && reservationPickupInfo.getReservationModel() != null && reservationPickupInfo.getReservationModel().getPickupBranch() != null) {
            return reservationPickupInfo.getReservationModel().getPickupBranch().getName();
        }

        return null;
    }

    @DocTemplateDataModel(description = "Er der afsendt en notifikation om at Reservationen er klar til afhentning?", example = "true")
    public boolean isPickupNotificationSent()
    {
        // This reverses the priority used elsewhere: the wrapped pickup info, always present after
        // construction, decides, and the field is read only when that info is null.
        if (reservationPickupInfo != null) {
            return reservationPickupInfo.isPickupNotificationSent();
        }

        return pickupNotificationSent;
    }

    @DocTemplateDataModel(description = "Note til reservation", example = "Til læsekreds", translation = "templateModel.example.reservationNotes")
    public String getNotes()
    {
        // No override field exists for notes, so they come only from the reservation model.
        if (reservationPickupInfo != null && reservationPickupInfo.getReservationModel() != null) {
            return reservationPickupInfo.getReservationModel().getNotes();
        }

        return null;
    }
}
