package com.lorrovik.dl.api.notification;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.BasicBibliographicRecordModelData;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.template.model.CheckinReceiptLoanerPrintModel;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The interface for all loan reminder notifications.
 */
public interface MaterialLoanNotificationService {

    /**
     * Notifies loaners that the return date for the given material loans has been exceeded.
     *
     * @param agencyId The agency id.
     * @param loans    Loans that have exceeded their return date.
     * @return the id of the loaners which have been notified.
     */
    Set<Long> notifyReturnDateExceeded(AgencyId agencyId, List<MaterialLoanEntity> loans);

    /**
     * Notifies loaners that the second return date for the given material loans has been exceeded.
     *
     * @param agencyId The agency id.
     * @param loans    Loans that have exceeded their return date.
     * @return the id of the loaners which have been notified.
     */
    Set<Long> notifySecondReturnDateExceeded(AgencyId agencyId, List<MaterialLoanEntity> loans);

    /**
     * Notifies loaners that the third return date for the given material loans has been exceeded.
     *
     * @param agencyId The agency id.
     * @param loans    Loans that have exceeded their return date.
     * @return the id of the loaners which have been notified.
     */
    Set<Long> notifyThirdReturnDateExceeded(AgencyId agencyId, List<MaterialLoanEntity> loans);

    /**
     * Notifies loaners that the return date for the given material loans is approaching.
     *
     * @param agencyId The agency id.
     * @param loans    Loans that are close to their return date.
     * @return the id of the loaners which have been notified.
     */
    Set<Long> notifyReturnDateApproaching(AgencyId agencyId, List<MaterialLoanEntity> loans);

    /**
     * Notifies loaners of upcoming homebound deliveries.
     *
     * @param agencyId           The agency id.
     * @param loans              The material loans that triggers the notifications.
     * @param deliveryDatesBySId Map of next delivery dates per schedule id
     */
    void notifyHomeboundDeliveryDateApproaching(AgencyId agencyId, List<MaterialLoanEntity> loans, Map<Long, LocalDate> deliveryDatesBySId);

    /**
     * Notifies the loaner of a loan when the material is checked in by another loaner.
     *
     * @param agencyId      The agency id.
     * @param materialLoan  This loan
     * @param bibRecord     Bibliographic record of the material
     * @param whereBorrowed A description of where the material was borrowed
     * @param checkinTime   Point in time of checkin
     * @return whether the notification was sent.
     */
    boolean notifyMaterialCheckedInByOtherLoaner(AgencyId agencyId, MaterialLoanEntity materialLoan, BasicBibliographicRecordModelData bibRecord, String whereBorrowed, LocalDateTime checkinTime);

    /**
     * Notifies the loaner that checks the material in.
     *
     * @param agencyId      The agency id.
     * @param loaner        Loaner that checks in material
     * @param bibRecord     Bibliographic record of the material
     * @param checkinTime   Point in time of checkin
     * @param whereBorrowed A description of where the material was borrowed
     * @return whether the notification was sent.
     */
    boolean notifyMaterialCheckedIn(AgencyId agencyId, LoanerEntity loaner, BasicBibliographicRecordModelData bibRecord, LocalDateTime checkinTime, String whereBorrowed);

    /**
     * Notifies loaners that they have successfully checked out material.
     *
     * @param agencyId        The agency id.
     * @param checkoutResults The checkout result.
     * @param materialLoaner  The loaner.
     * @param branchId        The branch.
     */
    void notifyCheckoutReceipt(AgencyId agencyId, List<CheckoutResponse> checkoutResults, LoanerSummary materialLoaner, BranchId branchId);

    /**
     * Notifies loaners that material has been checked in.
     *
     * @param agencyId                       The agency id.
     * @param loanerId                       The loaner id.
     * @param checkinReceiptLoanerPrintModel The print model containing loan etc infos
     */
    void notifyCheckinReceipt(AgencyId agencyId, Long loanerId, CheckinReceiptLoanerPrintModel checkinReceiptLoanerPrintModel);


    /**
     * Send print model of all patrons loans to the specified loaners
     *
     * @param agencyId  The agency id.
     * @param loanerIds The IDs of the loaners to send status to.
     * @return true if successful
     */
    boolean notifyUnfilteredLoansStatus(AgencyId agencyId, List<Long> loanerIds);

    /**
     * Send print model of a patrons loans to the specified loaners
     *
     * @param agencyId     The agency id.
     * @param showOverdue  boolean show overdue loans in loans status?
     * @param showUpcoming boolean show upcoming loans in loans status?
     * @param loanerIds    The IDs of the loaners to send status to.
     * @return true if successful
     */
    boolean notifyLoansStatus(AgencyId agencyId, boolean showOverdue, boolean showUpcoming, List<Long> loanerIds);

    /**
     * Send print model of a patrons loans to the specified loaners
     *
     * @param agencyId    The agency id.
     * @param filter      String describing the loan status filter requested
     * @param showOverdue boolean show overdue loans in loans status?
     * @param loanerIds   The IDs of the loaners requesting a status e-mail.
     */
    void notifyPatronStatus(AgencyId agencyId, String filter, boolean showOverdue, List<Long> loanerIds);

    /**
     * Notifies loaner about an unsuccessful ill-renewal
     *
     * @param agencyId     The agency id
     * @param materialLoan the loan that is attempted to renew
     * @param loanerId     The loaner id
     */
    void notifyIllRenewRejected(AgencyId agencyId, MaterialLoanEntity materialLoan, Long loanerId);
}
