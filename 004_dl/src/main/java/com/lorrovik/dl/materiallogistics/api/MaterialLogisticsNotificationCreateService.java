package com.lorrovik.dl.materiallogistics.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsBibliographicRecordData;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsCancelReason;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsDiscardCode;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsOrderCreateInfo;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Creates the notifications to send to a Material Logistics System.
 */
// Ignore Too Many Methods
@SuppressWarnings("TooManyMethods")
public interface MaterialLogisticsNotificationCreateService {

    /**
     * The default faust number agreed upon with Lyngsøe.
     */
    String DEFAULT_FAUST_NUMBER_AGREED_WITH_LYNGSOE = "UKENDT";

    /**
     * Determines if material logistics integration is enabled for the given {@link AgencyId}.
     *
     * @param agencyId the {@link AgencyId} to check.
     * @return is MLS enabled for the given {@link AgencyId}
     */
    boolean isMaterialLogisticsIntegrationEnabled(AgencyId agencyId);

    /**
     * Creates a notification that an item has been discarded if the
     * current agency is Integrated with a Materiel Logistics Management System (MLMS).
     *
     * @param itemNumber  the item number
     * @param discardCode the discard code to use or {@code null} if a default code should be used
     */
    void createItemDiscardedNotification(String itemNumber, MaterialLogisticsDiscardCode discardCode);

    /**
     * Creates a notification that an item has been created or updated.
     *
     * @param material   the {@link Material} to create/update
     * @param itemNumber the item number
     */
    void createItemCreatedOrUpdatedNotification(Material material, String itemNumber);

    /**
     * Creates a notification that the id of an item has changed.
     *
     * @param oldItemNumber the old item number
     * @param newItemNumber the new item number
     */
    void createItemIdChangedNotification(String oldItemNumber, String newItemNumber);

    /**
     * Creates a notification that a bibliographic record has been created or updated for the provided {@link AgencyId}.
     *
     * @param agencyId the {@link AgencyId} of the bibliographic record
     * @param material the {@link MaterialLogisticsBibliographicRecordData}
     * @param itemNumber the item number
     */
    void createBibliographicRecordCreatedOrUpdatedNotification(AgencyId agencyId, MaterialLogisticsBibliographicRecordData material, String itemNumber);

    /**
     * Creates a notification that a bibliographic record has been deleted.
     *
     * @param bibliographicRecordId the id of the bibliographic record that has been deleted.
     */
    void createBibliographicRecordDeletedNotification(String bibliographicRecordId);

    /**
     * Creates a notification that an item has been deleted.
     *
     * @param itemNumber the item number
     */
    void createItemDeletedNotification(String itemNumber);

    /**
     * Creates a notification that a branch has been created or updated.
     *
     * @param branchId     identifier of the created or updated branch.
     * @param branchCode   code of the created or updated branch.
     * @param branchName   text of the created or updated branch.
     */
    void createBranchCreatedOrUpdatedNotification(String branchId, String branchCode, String branchName);

    /**
     * Creates a notification that a branch has been deleted.
     *
     * @param branchId identifier of the deleted branch.
     */
    void createBranchDeletedNotification(String branchId);

    /**
     * Creates a notification that a department has been created or updated.
     *
     * @param departmentId     identifier of the created or updated department.
     * @param departmentCode   code of the created or updated department.
     * @param departmentName   text of the created or updated department.
     */
    void createDepartmentCreatedOrUpdatedNotification(Long departmentId, String departmentCode, String departmentName);

    /**
     * Creates a notification that a department has been deleted.
     *
     * @param departmentId identifier of the deleted department.
     */
    void createDepartmentDeletedNotification(Long departmentId);

    /**
     * Creates a notification that a section has been created or updated.
     *
     * @param sectionId     identifier of the created or updated section.
     * @param sectionCode   code of the created or updated section.
     * @param sectionName   text of the created or updated section.
     */
    void createSectionCreatedOrUpdatedNotification(Long sectionId, String sectionCode, String sectionName);

    /**
     * Creates a notification that a section has been deleted.
     *
     * @param sectionId identifier of the deleted section.
     */
    void createSectionDeletedNotification(Long sectionId);

    /**
     * Creates a notification that a location has been created or updated.
     *
     * @param locationId     identifier of the created or updated location.
     * @param locationCode   code of the created or updated location.
     * @param locationName   text of the created or updated location.
     */
    void createLocationCreatedOrUpdatedNotification(Long locationId, String locationCode, String locationName);

    /**
     * Creates a notification that a location has been deleted.
     *
     * @param locationId identifier of the deleted location.
     */
    void createLocationDeletedNotification(Long locationId);

    /**
     * Creates a notification that a sublocation has been created or updated.
     *
     * @param sublocationId     identifier of the created or updated sublocation.
     * @param sublocationCode   code of the created or updated sublocation.
     * @param sublocationName   text of the created or updated sublocation.
     */
    void createSublocationCreatedOrUpdatedNotification(Long sublocationId, String sublocationCode, String sublocationName);

    /**
     * Creates a notification that a sublocation has been deleted.
     *
     * @param sublocationId identifier of the deleted sublocation.
     */
    void createSublocationDeletedNotification(Long sublocationId);

    /**
     * Creates a notification that a collection has been created or updated.
     *
     * @param collectionId     identifier of the created or updated collection.
     * @param collectionCode   code of the created or updated collection.
     * @param collectionName   text of the created or updated collection.
     */
    void createCollectionCreatedOrUpdatedNotification(Long collectionId, String collectionCode, String collectionName);

    /**
     * Creates a notification that a collection has been deleted.
     *
     * @param collectionId identifier of the deleted collection.
     */
    void createCollectionDeletedNotification(Long collectionId);

    /**
     * Creates a notification that a float code has been created or updated.
     *
     * @param floatCodeId     identifier of the created or updated float code.
     * @param floatCode   code of the created or updated float code.
     * @param floatCodeName   text of the created or updated float code.
     */
    void createFloatCodeCreatedOrUpdatedNotification(Long floatCodeId, String floatCode, String floatCodeName);

    /**
     * Creates a notification that a float code has been deleted.
     *
     * @param floatCodeId identifier of the deleted float code.
     */
    void createFloatCodeDeletedNotification(Long floatCodeId);

    /**
     * Creates a notification that a reservation has been created or updated
     * for the given {@link ReservationEntity} IF the current {@link AgencyId} has MLS integration configured.
     *
     * @param reservationInformation the {@link MaterialLogisticsReservationInformation}
     * @param updatedOn              the updatedOn timestamp to use to populate the notification
     */
    void createReservationCreatedOrUpdateNotification(MaterialLogisticsReservationInformation reservationInformation, LocalDateTime updatedOn);

    /**
     * Creates a notification that a booking has been created or updated
     * for the given {@link BookingEntity} IF the current {@link AgencyId} has MLS integration configured.
     *
     * @param booking         the {@link BookingEntity}
     * @param requisitionedOrCheckedOutItemNumbers the item numbers that have been requisitioned for the booking
     * @param materialGroupsByLegacyLibraIds          the {@link MaterialGroupEntity} keyed by their legacy codes from Libra
     */
    void createBookingCreatedOrUpdateNotification(BookingEntity booking, Collection<String> requisitionedOrCheckedOutItemNumbers, Map<String, MaterialGroupEntity> materialGroupsByLegacyLibraIds);

    /**
     * Creates a notification that an item has been sorted
     * IF the current {@link AgencyId} has MLS integration configured.
     *
     * @param itemNumber the item number
     * @param branchCode the branch code
     * @param departmentCode the department code
     * @param collectionCode the collection code
     */
    void createItemSortedNotification(String itemNumber, String branchCode, String departmentCode, String collectionCode);

    /**
     * Creates a notification that a reservation has been deleted
     * IF the current {@link AgencyId} has MLS integration configured,
     * including the {@link MaterialLogisticsCancelReason} if specified.
     *
     * @param agencyId           the {@link AgencyId}
     * @param reservationId      the id of the {@link ReservationEntity}
     * @param materialLogisticsCancelReason the (optional) {@link MaterialLogisticsCancelReason} to include
     */
    void createReservationDeletedNotification(AgencyId agencyId, Long reservationId, MaterialLogisticsCancelReason  materialLogisticsCancelReason);

    /**
     * Creates a notification that a booking has been deleted
     * IF the current {@link AgencyId} has MLS integration configured,
     * including the {@link MaterialLogisticsCancelReason} if specified.
     *
     * @param agencyId      the {@link AgencyId}
     * @param bookingId     the id of the {@link BookingEntity}
     * @param materialLogisticsCancelReason the (optional) {@link MaterialLogisticsCancelReason} to include
     */
    void createBookingDeletedNotification(AgencyId agencyId, Long bookingId, MaterialLogisticsCancelReason  materialLogisticsCancelReason);

    /**
     * Creates a notification that a taken requisition has been created or updated
     * for the given {@link ReservationEntity} IF the current {@link AgencyId} has MLS integration configured.
     *
     * @param reservation        the {@link ReservationEntity}
     * @param itemNumber         the item number
     * @param isRequisitionAdded if the given requisition should be added or removed
     */
    void createTakenRequisitionCreatedOrUpdatedNotification(ReservationEntity reservation, String itemNumber, boolean isRequisitionAdded);

    /**
     * Creates a notification that an item has been checked out on a reservation.
     *
     * @param itemNumber   the item number
     * @param reservationId the id of the reservation
     * @param pickupAgency the pickup agency
     */
    void createItemCheckedOutReservationNotification(String itemNumber, Long reservationId, String pickupAgency);

    /**
     * Creates a notification that an item has been checked out on a booking.
     *
     * @param itemNumber   the item number
     * @param bookingId the id of the {@link BookingEntity}
     * @param pickupAgency the pickup agency
     */
    void createItemCheckedOutBookingNotification(String itemNumber, Long bookingId, String pickupAgency);

    /**
     * Creates a notification that an item has been checked out.
     * This method may be used when we have no associated {@link ReservationEntity} or {@link BookingEntity}
     *
     * @param itemNumber   the item number
     * @param pickupAgency the pickup agency
     */
    void createItemCheckedOutNotification(String itemNumber, String pickupAgency);

    /**
     * Creates a notification that an order has been created
     * for the given {@link MaterialLogisticsOrderCreateInfo} IF the current {@link AgencyId} has MLS integration configured.
     *
     * @param orderInfo   the {@link MaterialLogisticsOrderCreateInfo}
     * @param itemNumbers the item numbers
     */
    void createOrderCreatedNotification(MaterialLogisticsOrderCreateInfo orderInfo, List<String> itemNumbers);

    /**
     * An interface used for sanitizing data of notifications.
     */
    interface NotificationSanitizer {

        /**
         * Return the left characters possible from a String.
         *
         * @param text the String to get the characters from.
         * @param len the desired length.
         * @return the left part of the String.
         */
        String left(final String text, final int len);

        /**
         * Return the left characters possible from a String, logs a warning if data gets lost.
         *
         * @param text the String to get the characters from.
         * @param maxLength the desired length.
         * @param dto the dto sanitizing the text (only used for logging information)
         * @param attributeName the attribute being sanitized (only used for logging information)
         * @return the left part of the String.
         */
        String leftAndLog(final String text, final int maxLength, Object dto, String attributeName);

        /**
         * Log warning message if original string length is greater than maximum allowed length.
         *
         * @param dto the dto sanitizing the text (only used for logging information)
         * @param attributeName the attribute being sanitized (only used for logging information)
         * @param original the original String to check for length.
         * @param actual the actual String returned from the sanitizing operation
         */
        void logWarningIfFieldIsShortened(Object dto, String attributeName, String original, String actual);
    }

    /**
     * Provides the current time for notifications.
     */
    interface SequentialTimeProvider {
        /**
         * Supplies the timestamp stamped on outgoing notifications. The name implies each call
         * returns a time in sequence, so notifications can be ordered by it; callers should take
         * the time from here rather than reading the clock themselves.
         */
        LocalDateTime getCurrentTime();
    }

}
