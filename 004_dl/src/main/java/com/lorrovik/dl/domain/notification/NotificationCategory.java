/*
 * Maps each notification kind to its MessageType and to the configuration keys that control how it
 * is sent: which protocols it may use, which protocol is the default, one template key per
 * delivery protocol, which patron types are exempt, and any further settings that belong with it.
 * The enum stores only ConfigurationKey objects, not their values, so reading the actual settings
 * is up to whoever holds a configuration source. A caller typically takes a category, resolves its
 * protocol keys, and then asks getTemplateKeyForProtocol for the template key that matches the
 * chosen MessageProtocol. All state is fixed when the enum class initialises, and every constant
 * is a shared singleton.
 */
package com.lorrovik.dl.domain.notification;

import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.configuration.keys.NotificationKeys;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.configuration.types.PatronType;
import com.lorrovik.dl.domain.message.MessageProtocol;
import com.lorrovik.dl.domain.message.MessageType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/* Notification categories */
public enum NotificationCategory {
    /**
     * Every constant passes ten positional arguments in constructor order: message type,
     * supported-protocols key, the five template keys in the order SMS, email, digital post,
     * physical letter, Cicero, then default protocol, exempt patron types and the related-settings
     * list. The five template parameters share one type, so swapping two of them still compiles
     * and silently sends the wrong template for a protocol. Arrays.asList gives a fixed-size list,
     * so add or remove on it throws UnsupportedOperationException.
     */
    MATERIALLOAN_RETURN_DATE_APPROACHING(
            MessageType.MATERIALLOAN_RETURN_DATE_APPROACHING,
            NotificationKeys.materialLoanReturnDateApproachingSupportedProtocols,
            NotificationKeys.materialLoanReturnDateApproachingTemplateSms,
            NotificationKeys.materialLoanReturnDateApproachingTemplateEmail,
            NotificationKeys.materialLoanReturnDateApproachingTemplateDigitalPost,
            NotificationKeys.materialLoanReturnDateApproachingTemplatePhysicalLetter,
            NotificationKeys.materialLoanReturnDateApproachingTemplateCiceroProtocols,
            NotificationKeys.materialLoanReturnDateApproachingDefaultProtocol,
            NotificationKeys.materialLoanReturnDateApproachingExemptPatronTypes,
            Arrays.asList(
                    ConfigurationConstants.returnDateApproachingSchedulerEnabled,
                    NotificationKeys.materialLoanReturnDateApproachingDaysBeforeReturnDate
            )),

    /**
     * The related list mixes a scheduler flag from ConfigurationConstants with a day count from
     * NotificationKeys. The element type ConfigurationKey<?> is what lets keys of different value
     * types, and from different holder classes, sit in one list.
     */
    MATERIALLOAN_RETURN_DATE_EXCEEDED(
            MessageType.MATERIALLOAN_RETURN_DATE_EXCEEDED,
            NotificationKeys.materialLoanReturnDateExceededSupportedProtocols,
            NotificationKeys.materialLoanReturnDateExceededTemplateSms,
            NotificationKeys.materialLoanReturnDateExceededTemplateEmail,
            NotificationKeys.materialLoanReturnDateExceededTemplateDigitalPost,
            NotificationKeys.materialLoanReturnDateExceededTemplatePhysicalLetter,
            NotificationKeys.materialLoanReturnDateExceededTemplateCiceroProtocols,
            NotificationKeys.materialLoanReturnDateExceededDefaultProtocol,
            NotificationKeys.materialLoanReturnDateExceededExemptPatronTypes,
            Arrays.asList(
                ConfigurationConstants.returnDateExceededSchedulerEnabled,
                NotificationKeys.materialLoanReturnDateExceededDaysAfterReturnDate
            )),

    /**
     * Has the same shape as the first exceeded-date entry but its own set of keys, so each
     * reminder stage gets its own protocols, templates, exemptions and day offset. Changing one
     * stage's keys leaves the others untouched.
     */
    MATERIALLOAN_SECOND_RETURN_DATE_EXCEEDED(
            MessageType.MATERIALLOAN_SECOND_RETURN_DATE_EXCEEDED,
            NotificationKeys.materialLoanSecondReturnDateExceededSupportedProtocols,
            NotificationKeys.materialLoanSecondReturnDateExceededTemplateSms,
            NotificationKeys.materialLoanSecondReturnDateExceededTemplateEmail,
            NotificationKeys.materialLoanSecondReturnDateExceededTemplateDigitalPost,
            NotificationKeys.materialLoanSecondReturnDateExceededTemplatePhysicalLetter,
            NotificationKeys.materialLoanSecondReturnDateExceededTemplateCiceroProtocols,
            NotificationKeys.materialLoanSecondReturnDateExceededDefaultProtocol,
            NotificationKeys.materialLoanSecondReturnDateExceededExemptPatronTypes, Arrays.asList(
                ConfigurationConstants.secondReturnDateExceededSchedulerEnabled,
                NotificationKeys.materialLoanSecondReturnDateExceededDaysAfterReturnDate
            )),

    /**
     * This third stage follows the same pattern again, with its own scheduler flag and days-after
     * key. None of the stages refers to another, so adding a further stage means a new constant
     * with a complete set of keys.
     */
    MATERIALLOAN_THIRD_RETURN_DATE_EXCEEDED(
            MessageType.MATERIALLOAN_THIRD_RETURN_DATE_EXCEEDED,
            NotificationKeys.materialLoanThirdReturnDateExceededSupportedProtocols,
            NotificationKeys.materialLoanThirdReturnDateExceededTemplateSms,
            NotificationKeys.materialLoanThirdReturnDateExceededTemplateEmail,
            NotificationKeys.materialLoanThirdReturnDateExceededTemplateDigitalPost,
            NotificationKeys.materialLoanThirdReturnDateExceededTemplatePhysicalLetter,
            NotificationKeys.materialLoanThirdReturnDateExceededTemplateCiceroProtocols,
            NotificationKeys.materialLoanThirdReturnDateExceededDefaultProtocol,
            NotificationKeys.materialLoanThirdReturnDateExceededExemptPatronTypes, Arrays.asList(
                ConfigurationConstants.thirdReturnDateExceededSchedulerEnabled,
                NotificationKeys.materialLoanThirdReturnDateExceededDaysAfterReturnDate
            )),

    /**
     * Collections.singletonList yields an immutable one-element list, so
     * getAdditionalRelatedConfigurations for this constant returns exactly the delay-minutes key
     * and any attempt to change the list throws.
     */
    MATERIAL_READY_FOR_PICKUP(
            MessageType.MATERIAL_READY_FOR_PICKUP,
            NotificationKeys.materialReadyForPickupSupportedProtocols,
            NotificationKeys.materialReadyForPickupTemplateSms,
            NotificationKeys.materialReadyForPickupTemplateEmail,
            NotificationKeys.materialReadyForPickupTemplateDigitalPost,
            NotificationKeys.materialReadyForPickupTemplatePhysicalLetter,
            NotificationKeys.materialReadyForPickupTemplateCiceroProtocols,
            NotificationKeys.materialReadyForPickupDefaultProtocol,
            NotificationKeys.materialReadyForPickupExemptPatronTypes,
            Collections.singletonList(NotificationKeys.materialReadyForPickupDelayMinutes)),

    /**
     * Collections.emptyList means no further related settings. The getter then returns an empty
     * immutable list rather than null, so callers can iterate over it without a null check.
     */
    MATERIAL_CHECKED_IN(
            MessageType.MATERIAL_CHECKED_IN,
            NotificationKeys.materialCheckedInSupportedProtocols,
            NotificationKeys.materialCheckedInTemplateSms,
            NotificationKeys.materialCheckedInTemplateEmail,
            NotificationKeys.materialCheckedInTemplateDigitalPost,
            NotificationKeys.materialCheckedInTemplatePhysicalLetter,
            NotificationKeys.materialCheckedInTemplateCiceroProtocols,
            NotificationKeys.materialCheckedInDefaultProtocol,
            NotificationKeys.materialCheckedInExemptPatronTypes,
            Collections.emptyList()),

    /**
     * Like the plain checked-in category, this one lists no related settings; its protocols,
     * templates and exemptions are keyed separately from MATERIAL_CHECKED_IN.
     */
    MATERIAL_CHECKED_IN_BY_OTHER_LOANER(
            MessageType.MATERIAL_CHECKED_IN_BY_OTHER_LOANER,
            NotificationKeys.materialCheckedInByOtherLoanerSupportedProtocols,
            NotificationKeys.materialCheckedInByOtherLoanerTemplateSms,
            NotificationKeys.materialCheckedInByOtherLoanerTemplateEmail,
            NotificationKeys.materialCheckedInByOtherLoanerTemplateDigitalPost,
            NotificationKeys.materialCheckedInByOtherLoanerTemplatePhysicalLetter,
            NotificationKeys.materialCheckedInByOtherLoanerTemplateCiceroProtocols,
            NotificationKeys.materialCheckedInByOtherLoanerDefaultProtocol,
            NotificationKeys.materialCheckedInByOtherLoanerExemptPatronTypes,
            Collections.emptyList()),

    /**
     * Carries a full set of per-protocol keys but no related settings.
     */
    MATERIAL_NOT_DELIVERABLE(
            MessageType.MATERIAL_NOT_DELIVERABLE,
            NotificationKeys.materialNotDeliverableSupportedProtocols,
            NotificationKeys.materialNotDeliverableTemplateSms,
            NotificationKeys.materialNotDeliverableTemplateEmail,
            NotificationKeys.materialNotDeliverableTemplateDigitalPost,
            NotificationKeys.materialNotDeliverableTemplatePhysicalLetter,
            NotificationKeys.materialNotDeliverableTemplateCiceroProtocols,
            NotificationKeys.materialNotDeliverableDefaultProtocol,
            NotificationKeys.materialNotDeliverableExemptPatronTypes,
            Collections.emptyList()),

    /**
     * Reservation categories each get their own key set; this one and the deletion variants below
     * have empty related lists.
     */
    RESERVATION_EXPIRED(
            MessageType.RESERVATION_EXPIRED,
            NotificationKeys.reservationExpiredSupportedProtocols,
            NotificationKeys.reservationExpiredTemplateSms,
            NotificationKeys.reservationExpiredTemplateEmail,
            NotificationKeys.reservationExpiredTemplateDigitalPost,
            NotificationKeys.reservationExpiredTemplatePhysicalLetter,
            NotificationKeys.reservationExpiredTemplateCiceroProtocols,
            NotificationKeys.reservationExpiredDefaultProtocol,
            NotificationKeys.reservationExpiredExemptPatronTypes,
            Collections.emptyList()),

    /**
     * Its keys use the prefix reservationApproachingExpiration, word order reversed from the
     * constant name, and its one related key comes from ConfigurationConstants rather than
     * NotificationKeys. A search by the constant's name alone will not find these keys.
     */
    RESERVATION_EXPIRATION_APPROACHING(
            MessageType.RESERVATION_EXPIRATION_APPROACHING,
            NotificationKeys.reservationApproachingExpirationSupportedProtocols,
            NotificationKeys.reservationApproachingExpirationTemplateSms,
            NotificationKeys.reservationApproachingExpirationTemplateEmail,
            NotificationKeys.reservationApproachingExpirationTemplateDigitalPost,
            NotificationKeys.reservationApproachingExpirationTemplatePhysicalLetter,
            NotificationKeys.reservationApproachingExpirationTemplateCiceroProtocols,
            NotificationKeys.reservationApproachingExpirationDefaultProtocol,
            NotificationKeys.reservationApproachingExpirationExemptPatronTypes,
            Collections.singletonList(ConfigurationConstants.reservationDaysUntilInterestDayExpires)),

    /**
     * Has no related settings; its exemption key is non-null, unlike the booking categories
     * further down.
     */
    RESERVATION_DELETED(
            MessageType.RESERVATION_DELETED,
            NotificationKeys.reservationDeletedSupportedProtocols,
            NotificationKeys.reservationDeletedTemplateSms,
            NotificationKeys.reservationDeletedTemplateEmail,
            NotificationKeys.reservationDeletedTemplateDigitalPost,
            NotificationKeys.reservationDeletedTemplatePhysicalLetter,
            NotificationKeys.reservationDeletedTemplateCiceroProtocols,
            NotificationKeys.reservationDeletedDefaultProtocol,
            NotificationKeys.reservationDeletedExemptPatronTypes,
            Collections.emptyList()),

    /**
     * The key prefix reservationDeletedDueToMaterialUnavailable is singular where the constant
     * name says MATERIALS, so searches for the plural will miss the keys.
     */
    RESERVATION_DELETED_DUE_TO_MATERIALS_UNAVAILABLE(
            MessageType.RESERVATION_DELETED_DUE_TO_MATERIALS_UNAVAILABLE,
            NotificationKeys.reservationDeletedDueToMaterialUnavailableSupportedProtocols,
            NotificationKeys.reservationDeletedDueToMaterialUnavailableTemplateSms,
            NotificationKeys.reservationDeletedDueToMaterialUnavailableTemplateEmail,
            NotificationKeys.reservationDeletedDueToMaterialUnavailableTemplateDigitalPost,
            NotificationKeys.reservationDeletedDueToMaterialUnavailableTemplatePhysicalLetter,
            NotificationKeys.reservationDeletedDueToMaterialUnavailableTemplateCiceroProtocols,
            NotificationKeys.reservationDeletedDueToMaterialUnavailableDefaultProtocol,
            NotificationKeys.reservationDeletedDueToMaterialUnavailableExemptPatronTypes,
            Collections.emptyList()),

    /**
     * The desk and hall pickup variants each carry their own delay-minutes key, separate from
     * MATERIAL_READY_FOR_PICKUP's, so the three delays are configured independently.
     */
    MATERIAL_READY_FOR_PICKUP_AT_DESK(
            MessageType.MATERIAL_READY_FOR_PICKUP_AT_DESK,
            NotificationKeys.materialReadyForPickupAtDeskSupportedProtocols,
            NotificationKeys.materialReadyForPickupAtDeskTemplateSms,
            NotificationKeys.materialReadyForPickupAtDeskTemplateEmail,
            NotificationKeys.materialReadyForPickupAtDeskTemplateDigitalPost,
            NotificationKeys.materialReadyForPickupAtDeskTemplatePhysicalLetter,
            NotificationKeys.materialReadyForPickupAtDeskTemplateCiceroProtocols,
            NotificationKeys.materialReadyForPickupAtDeskDefaultProtocol,
            NotificationKeys.materialReadyForPickupAtDeskExemptPatronTypes,
            Collections.singletonList(NotificationKeys.materialReadyForPickupAtDeskDelayMinutes)),

    /**
     * Same shape as the desk variant, with its own template, protocol, exemption and delay keys.
     */
    MATERIAL_READY_FOR_PICKUP_AT_HALL(
            MessageType.MATERIAL_READY_FOR_PICKUP_AT_HALL,
            NotificationKeys.materialReadyForPickupAtHallSupportedProtocols,
            NotificationKeys.materialReadyForPickupAtHallTemplateSms,
            NotificationKeys.materialReadyForPickupAtHallTemplateEmail,
            NotificationKeys.materialReadyForPickupAtHallTemplateDigitalPost,
            NotificationKeys.materialReadyForPickupAtHallTemplatePhysicalLetter,
            NotificationKeys.materialReadyForPickupAtHallTemplateCiceroProtocols,
            NotificationKeys.materialReadyForPickupAtHallDefaultProtocol,
            NotificationKeys.materialReadyForPickupAtHallExemptPatronTypes,
            Collections.singletonList(NotificationKeys.materialReadyForPickupAtHallDelayMinutes)),

    /**
     * The exempt-patron-types argument is null here, so getExemptPatronTypes returns null for this
     * constant. A caller that dereferences the result without a null check throws
     * NullPointerException.
     */
    BOOKING_DELETED(
            MessageType.BOOKING_DELETED,
            NotificationKeys.bookingDeletedSupportedProtocols,
            NotificationKeys.bookingDeletedTemplateSms,
            NotificationKeys.bookingDeletedTemplateEmail,
            NotificationKeys.bookingDeletedTemplateDigitalPost,
            NotificationKeys.bookingDeletedTemplatePhysicalLetter,
            NotificationKeys.bookingDeletedTemplateCiceroProtocols,
            NotificationKeys.bookingDeletedDefaultProtocol, null,
            Collections.emptyList()),

    /**
     * Also passes null for exempt patron types, like the other booking categories; every booking
     * constant has an empty related list as well.
     */
    BOOKING_REJECTED(
            MessageType.BOOKING_REJECTED,
            NotificationKeys.bookingRejectedSupportedProtocols,
            NotificationKeys.bookingRejectedTemplateSms,
            NotificationKeys.bookingRejectedTemplateEmail,
            NotificationKeys.bookingRejectedTemplateDigitalPost,
            NotificationKeys.bookingRejectedTemplatePhysicalLetter,
            NotificationKeys.bookingRejectedTemplateCiceroProtocols,
            NotificationKeys.bookingRejectedDefaultProtocol, null,
            Collections.emptyList()),

    /**
     * Null exemption key again; code that loops over all categories and reads their exemptions has
     * to handle null for this one.
     */
    BOOKING_BEING_FULFILLED(
            MessageType.BOOKING_BEING_FULFILLED,
            NotificationKeys.bookingBeingFulfilledSupportedProtocols,
            NotificationKeys.bookingBeingFulfilledTemplateSms,
            NotificationKeys.bookingBeingFulfilledTemplateEmail,
            NotificationKeys.bookingBeingFulfilledTemplateDigitalPost,
            NotificationKeys.bookingBeingFulfilledTemplatePhysicalLetter,
            NotificationKeys.bookingBeingFulfilledTemplateCiceroProtocols,
            NotificationKeys.bookingBeingFulfilledDefaultProtocol, null,
            Collections.emptyList()),

    /**
     * Null exemption key and no related settings, the same as the other booking entries.
     */
    BOOKING_CHANGED_LOANER(
            MessageType.BOOKING_CHANGED_LOANER,
            NotificationKeys.bookingChangedLoanerSupportedProtocols,
            NotificationKeys.bookingChangedLoanerTemplateSms,
            NotificationKeys.bookingChangedLoanerTemplateEmail,
            NotificationKeys.bookingChangedLoanerTemplateDigitalPost,
            NotificationKeys.bookingChangedLoanerTemplatePhysicalLetter,
            NotificationKeys.bookingChangedLoanerTemplateCiceroProtocols,
            NotificationKeys.bookingChangedLoanerDefaultProtocol, null,
            Collections.emptyList()),

    /**
     * The last of the booking categories with a null exemption key.
     */
    BOOKING_REMINDER(
            MessageType.BOOKING_REMINDER,
            NotificationKeys.bookingReminderSupportedProtocols,
            NotificationKeys.bookingReminderTemplateSms,
            NotificationKeys.bookingReminderTemplateEmail,
            NotificationKeys.bookingReminderTemplateDigitalPost,
            NotificationKeys.bookingReminderTemplatePhysicalLetter,
            NotificationKeys.bookingReminderTemplateCiceroProtocols,
            NotificationKeys.bookingReminderDefaultProtocol, null,
            Collections.emptyList()),

    /**
     * The receipt categories return to a non-null exemption key and an empty related list.
     */
    CHECKOUT_RECEIPT(
            MessageType.CHECKOUT_RECEIPT,
            NotificationKeys.checkoutReceiptSupportedProtocols,
            NotificationKeys.checkoutReceiptTemplateSms,
            NotificationKeys.checkoutReceiptTemplateEmail,
            NotificationKeys.checkoutReceiptTemplateDigitalPost,
            NotificationKeys.checkoutReceiptTemplatePhysicalLetter,
            NotificationKeys.checkoutReceiptTemplateCiceroProtocols,
            NotificationKeys.checkoutReceiptDefaultProtocol,
            NotificationKeys.checkoutReceiptExemptPatronTypes,
            Collections.emptyList()),

    /**
     * Mirrors CHECKOUT_RECEIPT with its own check-in keys.
     */
    CHECKIN_RECEIPT(
            MessageType.CHECKIN_RECEIPT,
            NotificationKeys.checkinReceiptSupportedProtocols,
            NotificationKeys.checkinReceiptTemplateSms,
            NotificationKeys.checkinReceiptTemplateEmail,
            NotificationKeys.checkinReceiptTemplateDigitalPost,
            NotificationKeys.checkinReceiptTemplatePhysicalLetter,
            NotificationKeys.checkinReceiptTemplateCiceroProtocols,
            NotificationKeys.checkinReceiptDefaultProtocol,
            NotificationKeys.checkinReceiptExemptPatronTypes,
            Collections.emptyList()),

    /**
     * Carries a full key set with no related settings.
     */
    LOANER_CREATED(
            MessageType.LOANER_CREATED,
            NotificationKeys.loanerCreatedSupportedProtocols,
            NotificationKeys.loanerCreatedTemplateSms,
            NotificationKeys.loanerCreatedTemplateEmail,
            NotificationKeys.loanerCreatedTemplateDigitalPost,
            NotificationKeys.loanerCreatedTemplatePhysicalLetter,
            NotificationKeys.loanerCreatedTemplateCiceroProtocols,
            NotificationKeys.loanerCreatedDefaultProtocol,
            NotificationKeys.loanerCreatedExemptPatronTypes,
            Collections.emptyList()),

    /**
     * Has a full key set and an empty related list.
     */
    LOANS_STATUS(
            MessageType.LOANS_STATUS,
            NotificationKeys.loansStatusSupportedProtocols,
            NotificationKeys.loansStatusTemplateSms,
            NotificationKeys.loansStatusTemplateEmail,
            NotificationKeys.loansStatusTemplateDigitalPost,
            NotificationKeys.loansStatusTemplatePhysicalLetter,
            NotificationKeys.loansStatusTemplateCiceroProtocols,
            NotificationKeys.loansStatusDefaultProtocol,
            NotificationKeys.loansStatusExemptPatronTypes,
            Collections.emptyList()),

    /**
     * The email template key is NotificationKeys.illRenewRejected_TemplateEmail, spelled with an
     * underscore unlike its siblings, so a search using the usual naming pattern will not find it.
     */
    ILL_RENEW_REJECTED(
            MessageType.ILL_RENEW_REJECTED,
            NotificationKeys.illRenewRejectedSupportedProtocols,
            NotificationKeys.illRenewRejectedTemplateSms,
            NotificationKeys.illRenewRejected_TemplateEmail,
            NotificationKeys.illRenewRejectedTemplateDigitalPost,
            NotificationKeys.illRenewRejectedTemplatePhysicalLetter,
            NotificationKeys.illRenewRejectedTemplateCiceroProtocols,
            NotificationKeys.illRenewRejectedDefaultProtocol,
            NotificationKeys.illRenewRejectedExemptPatronTypes,
            Collections.emptyList()),

    /**
     * The constant name differs from its MessageType constant,
     * RESERVATION_ON_SHELF_EXPIRATION_APPROACHING, so code must not assume name() equals the
     * message type's name. Its keys use the prefix reservationApproachingLimitDate, and the SMS,
     * email and digital-post keys lack the word Template.
     */
    RESERVATION_ON_SHELF_APPROACHING_EXPIRATION(
        MessageType.RESERVATION_ON_SHELF_EXPIRATION_APPROACHING,
        NotificationKeys.reservationApproachingLimitDateSupportedProtocols,
        NotificationKeys.reservationApproachingLimitDateSms,
        NotificationKeys.reservationApproachingLimitDateEmail,
        NotificationKeys.reservationApproachingLimitDateDigitalPost,
        NotificationKeys.reservationApproachingLimitDateTemplatePhysicalLetter,
        NotificationKeys.reservationApproachingLimitDateTemplateCiceroProtocols,
        NotificationKeys.reservationApproachingLimitDateDefaultProtocol,
        NotificationKeys.reservationApproachingLimitDateExemptPatronTypes,
        Collections.singletonList(NotificationKeys.reservationApproachingLimitDateDaysAfterReturnDate)),

    /**
     * The keys use the short prefix autoblock rather than the full constant name.
     */
    AUTOBLOCK_LOANER(
        MessageType.AUTOBLOCK_LOANER,
        NotificationKeys.autoblockSupportedProtocols,
        NotificationKeys.autoblockTemplateSms,
        NotificationKeys.autoblockTemplateEmail,
        NotificationKeys.autoblockTemplateDigitalPost,
        NotificationKeys.autoblockTemplatePhysicalLetter,
        NotificationKeys.autoblockTemplateCiceroProtocols,
        NotificationKeys.autoblockDefaultProtocol,
        NotificationKeys.autoblockExemptPatronTypes,
        Collections.emptyList()),

    /**
     * Has the longest related list: four keys, all from ConfigurationConstants. Since it comes
     * from Arrays.asList, set() on an element would change the list that every caller of this
     * constant sees, while add and remove throw.
     */
    BALANCE_STATEMENT(
        MessageType.BALANCE_STATEMENT,
        NotificationKeys.balanceStatementSupportedProtocols,
        NotificationKeys.balanceStatementTemplateSms,
        NotificationKeys.balanceStatementTemplateEmail,
        NotificationKeys.balanceStatementTemplateDigitalPost,
        NotificationKeys.balanceStatementTemplatePhysicalLetter,
        NotificationKeys.balanceStatementTemplateCiceroProtocols,
        NotificationKeys.balanceStatementDefaultProtocol,
        NotificationKeys.balanceStatementExemptPatronTypes,
        Arrays.asList(
            ConfigurationConstants.sendBalanceStatementSchedulerEnabled,
            ConfigurationConstants.sendBalanceStatementToFrEnabled,
            ConfigurationConstants.balanceStatementInterval,
            ConfigurationConstants.balanceThresholdForAutomaticBalanceStatement)),

    /**
     * Both related keys are flags from ConfigurationConstants; no day or delay count is attached.
     */
    NEW_BALANCE(
        MessageType.NEW_BALANCE,
        NotificationKeys.newBalanceSupportedProtocols,
        NotificationKeys.newBalanceTemplateSms,
        NotificationKeys.newBalanceTemplateEmail,
        NotificationKeys.newBalanceTemplateDigitalPost,
        NotificationKeys.newBalanceTemplatePhysicalLetter,
        NotificationKeys.newBalanceTemplateCiceroProtocols,
        NotificationKeys.newBalanceDefaultProtocol,
        NotificationKeys.newBalanceExemptPatronTypes,
        Arrays.asList(
            ConfigurationConstants.sendNewBalanceEnabled,
            ConfigurationConstants.sendNewBalanceToFrEnabled)),

    /**
     * Unlike the other balance categories, it lists no related settings.
     */
    BALANCE_REMINDER(
        MessageType.BALANCE_REMINDER,
        NotificationKeys.balanceReminderSupportedProtocols,
        NotificationKeys.balanceReminderTemplateSms,
        NotificationKeys.balanceReminderTemplateEmail,
        NotificationKeys.balanceReminderTemplateDigitalPost,
        NotificationKeys.balanceReminderTemplatePhysicalLetter,
        NotificationKeys.balanceReminderTemplateCiceroProtocols,
        NotificationKeys.balanceReminderDefaultProtocol,
        NotificationKeys.balanceReminderExemptPatronTypes,
        Collections.emptyList()),

    /**
     * Its keys carry the word Template even on the supported-protocols and default-protocol keys,
     * as in reservationQueueStatusTemplateSupportedProtocols, while the exemption key does not.
     */
    RESERVATION_QUEUE_STATUS(
        MessageType.RESERVATION_QUEUE_STATUS,
        NotificationKeys.reservationQueueStatusTemplateSupportedProtocols,
        NotificationKeys.reservationQueueStatusTemplateSms,
        NotificationKeys.reservationQueueStatusTemplateEmail,
        NotificationKeys.reservationQueueStatusTemplateDigitalPost,
        NotificationKeys.reservationQueueStatusTemplatePhysicalLetter,
        NotificationKeys.reservationQueueStatusTemplateCiceroProtocols,
        NotificationKeys.reservationQueueStatusTemplateDefaultProtocol,
        NotificationKeys.reservationQueueStatusExemptPatronTypes,
        Arrays.asList(
            ConfigurationConstants.enableReservationQueueStatusNotification,
            ConfigurationConstants.reservationQueueNumberAndDaysOld)),

    /**
     * The key prefix changedPickupBranch drops the word reservation used in the constant name.
     */
    CHANGED_RESERVATION_PICKUP_BRANCH(
        MessageType.CHANGED_RESERVATION_PICKUP_BRANCH,
        NotificationKeys.changedPickupBranchTemplateSupportedProtocols,
        NotificationKeys.changedPickupBranchTemplateSms,
        NotificationKeys.changedPickupBranchTemplateEmail,
        NotificationKeys.changedPickupBranchTemplateDigitalPost,
        NotificationKeys.changedPickupBranchTemplatePhysicalLetter,
        NotificationKeys.changedPickupBranchTemplateCiceroProtocols,
        NotificationKeys.changedPickupBranchTemplateDefaultProtocol,
        NotificationKeys.changedPickupBranchExemptPatronTypes,
        Collections.emptyList()),

    /**
     * Has a complete key set like the fixed categories, with no related settings.
     */
    CUSTOM_NOTIFICATION(
        MessageType.CUSTOM_NOTIFICATION,
        NotificationKeys.customNotificationSupportedProtocols,
        NotificationKeys.customNotificationTemplateSms,
        NotificationKeys.customNotificationTemplateEmail,
        NotificationKeys.customNotificationTemplateDigitalPost,
        NotificationKeys.customNotificationTemplatePhysicalLetter,
        NotificationKeys.customNotificationTemplateCiceroProtocols,
        NotificationKeys.customNotificationDefaultProtocol,
        NotificationKeys.customNotificationExemptPatronTypes,
        Collections.emptyList()),

    /**
     * The constant name BECOMING_ADULT maps to MessageType.NOTIFICATION_ON_BECOMING_ADULT, another
     * case where the two names differ. Its single related key is an enable flag from
     * ConfigurationConstants.
     */
    BECOMING_ADULT(
        MessageType.NOTIFICATION_ON_BECOMING_ADULT,
        NotificationKeys.notificationOnBecomingAdultTemplateSupportedProtocols,
        NotificationKeys.notificationOnBecomingAdultTemplateSms,
        NotificationKeys.notificationOnBecomingAdultTemplateEmail,
        NotificationKeys.notificationOnBecomingAdultTemplateDigitalPost,
        NotificationKeys.notificationOnBecomingAdultTemplatePhysicalLetter,
        NotificationKeys.notificationOnBecomingAdultTemplateCiceroProtocols,
        NotificationKeys.notificationOnBecomingAdultTemplateDefaultProtocol,
        NotificationKeys.notificationOnBecomingAdultExemptPatronTypes,
        Collections.singletonList(ConfigurationConstants.enableNotificationOnBecomingAdult)),

    /**
     * Keys use the prefix patronPasswordReset even though the constant is PASSWORD_RESET.
     */
    PASSWORD_RESET(
        MessageType.PASSWORD_RESET,
        NotificationKeys.patronPasswordResetTemplateSupportedProtocols,
        NotificationKeys.patronPasswordResetTemplateSms,
        NotificationKeys.patronPasswordResetTemplateEmail,
        NotificationKeys.patronPasswordResetTemplateDigitalPost,
        NotificationKeys.patronPasswordResetTemplatePhysicalLetter,
        NotificationKeys.patronPasswordResetTemplateCiceroProtocols,
        NotificationKeys.patronPasswordResetTemplateDefaultProtocol,
        NotificationKeys.patronPasswordResetExemptPatronTypes,
        Collections.emptyList()),

    /**
     * Maps to MessageType.NOTIFICATION_ON_MEMBERSHIP_AGE_BRACKET_CHANGE. Its related list pairs an
     * enable flag from ConfigurationConstants with a days-before key from NotificationKeys.
     */
    MEMBERSHIP_AGE_BRACKET_CHANGE(
        MessageType.NOTIFICATION_ON_MEMBERSHIP_AGE_BRACKET_CHANGE,
        NotificationKeys.notificationOnMembershipAgeBracketChangeTemplateSupportedProtocols,
        NotificationKeys.notificationOnMembershipAgeBracketChangeTemplateSms,
        NotificationKeys.notificationOnMembershipAgeBracketChangeTemplateEmail,
        NotificationKeys.notificationOnMembershipAgeBracketChangeTemplateDigitalPost,
        NotificationKeys.notificationOnMembershipAgeBracketChangeTemplatePhysicalLetter,
        NotificationKeys.notificationOnMembershipAgeBracketChangeTemplateCiceroProtocols,
        NotificationKeys.notificationOnMembershipAgeBracketChangeTemplateDefaultProtocol,
        NotificationKeys.notificationOnMembershipAgeBracketChangeExemptPatronTypes,
        Arrays.asList(
            ConfigurationConstants.enableNotificationOnMembershipAgeBracketChange,
            NotificationKeys.notificationOnMembershipAgeBracketDaysBeforeChange)),

    /**
     * Follows the same pattern as the age-bracket entry: a differently named MessageType and a
     * flag plus a days-before key.
     */
    MEMBERSHIP_EXPIRATION(
        MessageType.NOTIFICATION_ON_MEMBERSHIP_EXPIRATION,
        NotificationKeys.notificationOnMembershipExpirationTemplateSupportedProtocols,
        NotificationKeys.notificationOnMembershipExpirationTemplateSms,
        NotificationKeys.notificationOnMembershipExpirationTemplateEmail,
        NotificationKeys.notificationOnMembershipExpirationTemplateDigitalPost,
        NotificationKeys.notificationOnMembershipExpirationTemplatePhysicalLetter,
        NotificationKeys.notificationOnMembershipExpirationTemplateCiceroProtocols,
        NotificationKeys.notificationOnMembershipExpirationTemplateDefaultProtocol,
        NotificationKeys.notificationOnMembershipExpirationExemptPatronTypes,
        Arrays.asList(
            ConfigurationConstants.enableNotificationOnMembershipExpiration,
            NotificationKeys.notificationOnMembershipExpirationDaysBeforeExpiration)),

    /**
     * The exempt-patron-types argument is null, so like the booking categories
     * getExemptPatronTypes returns null for this constant.
     */
    SUBJECT_ACCESS_REQUEST(
        MessageType.SUBJECT_ACCESS_REQUEST,
        NotificationKeys.subjectAccessRequestSupportedProtocols,
        NotificationKeys.subjectAccessRequestTemplateSms,
        NotificationKeys.subjectAccessRequestTemplateEmail,
        NotificationKeys.subjectAccessRequestTemplateDigitalPost,
        NotificationKeys.subjectAccessRequestTemplatePhysicalLetter,
        NotificationKeys.subjectAccessRequestTemplateCiceroProtocols,
        NotificationKeys.subjectAccessRequestDefaultProtocol,
        null,
        Collections.emptyList()),

    /**
     * Its one related key is a delay in days, where the pickup categories use minutes.
     */
    DECEASED_STATUS(
        MessageType.DECEASED_STATUS,
        NotificationKeys.deceasedStatusTemplateSupportedProtocols,
        NotificationKeys.deceasedStatusTemplateSms,
        NotificationKeys.deceasedStatusTemplateEmail,
        NotificationKeys.deceasedStatusTemplateDigitalPost,
        NotificationKeys.deceasedStatusTemplatePhysicalLetter,
        NotificationKeys.deceasedStatusTemplateCiceroProtocols,
        NotificationKeys.deceasedStatusDefaultProtocol,
        NotificationKeys.deceasedStatusExemptPatronTypes,
        Collections.singletonList(NotificationKeys.deceasedStatusDelayDays)),

    /**
     * Carries a full key set and an empty related list.
     */
    PATRON_STATUS(
        MessageType.PATRON_STATUS,
        NotificationKeys.patronStatusSupportedProtocols,
        NotificationKeys.patronStatusTemplateSms,
        NotificationKeys.patronStatusTemplateEmail,
        NotificationKeys.patronStatusTemplateDigitalPost,
        NotificationKeys.patronStatusTemplatePhysicalLetter,
        NotificationKeys.patronStatusTemplateCiceroProtocols,
        NotificationKeys.patronStatusDefaultProtocol,
        NotificationKeys.patronStatusExemptPatronTypes,
        Collections.emptyList()),

    /**
     * The last constant ends with the semicolon that closes the constant list. Constants added
     * later go before it, separated by commas. Inserting one in the middle changes ordinal() and
     * the values() order of every constant after it.
     */
    SERVICE_MESSAGE(
        MessageType.SERVICE_MESSAGE,
        NotificationKeys.serviceMessageSupportedProtocols,
        NotificationKeys.serviceMessageTemplateSms,
        NotificationKeys.serviceMessageTemplateEmail,
        NotificationKeys.serviceMessageTemplateDigitalPost,
        NotificationKeys.serviceMessageTemplatePhysicalLetter,
        NotificationKeys.serviceMessageTemplateCiceroProtocols,
        NotificationKeys.serviceMessageDefaultProtocol,
        NotificationKeys.serviceMessageExemptPatronTypes,
        Collections.emptyList());

    /**
     * Identifies the message kind for this category; for several constants its name differs from
     * the constant's own name.
     */
    private final MessageType messageType;
    /**
     * Resolves to protocol names as strings, while template lookup takes a MessageProtocol, so
     * turning one into the other happens outside this enum.
     */
    private final ConfigurationKey<List<String>> supportedProtocols;
    /**
     * The five template keys have no getters of their own and can only be reached through
     * getTemplateKeyForProtocol.
     */
    private final ConfigurationKey<FreemarkerTemplate> smsTemplate;
    private final ConfigurationKey<FreemarkerTemplate> emailTemplate;
    private final ConfigurationKey<FreemarkerTemplate> digitalPostTemplate;
    private final ConfigurationKey<FreemarkerTemplate> physicalLetterTemplate;
    private final ConfigurationKey<FreemarkerTemplate> ciceroProtocolsTemplate;
    /**
     * Resolves to a single protocol name as a string, in the same form as the supported-protocols
     * list.
     */
    private final ConfigurationKey<String> defaultProtocol;
    /**
     * Null for the booking categories and SUBJECT_ACCESS_REQUEST; non-null for all the others.
     */
    private final ConfigurationKey<List<PatronType>> exemptPatronTypes;
    /**
     * Non-null for every declared constant, but its concrete type varies: an empty list, a
     * singleton list or a fixed-size Arrays.asList list, and none of them can grow.
     */
    private final List<ConfigurationKey<?>> additionalRelatedConfigurations;

    /**
     * Enum constructors are implicitly private, so only the constant declarations above call this.
     * It stores each argument as given, with no copying and no null checks, which is how the null
     * exemption keys reach the field unchanged.
     */
    NotificationCategory(MessageType messageType,
                         ConfigurationKey<List<String>> supportedProtocols,
                         ConfigurationKey<FreemarkerTemplate> smsTemplate,
                         ConfigurationKey<FreemarkerTemplate> emailTemplate,
                         ConfigurationKey<FreemarkerTemplate> digitalPostTemplate,
                         ConfigurationKey<FreemarkerTemplate> physicalLetterTemplate,
                         ConfigurationKey<FreemarkerTemplate> ciceroProtocolsTemplate,
                         ConfigurationKey<String> defaultProtocol,
                         ConfigurationKey<List<PatronType>> exemptPatronTypes,
                         List<ConfigurationKey<?>> additionalRelatedConfigurations) {
        this.messageType = messageType;
        this.supportedProtocols = supportedProtocols;
        this.smsTemplate = smsTemplate;
        this.emailTemplate = emailTemplate;
        this.digitalPostTemplate = digitalPostTemplate;
        this.physicalLetterTemplate = physicalLetterTemplate;
        this.ciceroProtocolsTemplate = ciceroProtocolsTemplate;
        this.defaultProtocol = defaultProtocol;
        this.exemptPatronTypes = exemptPatronTypes;
        this.additionalRelatedConfigurations = additionalRelatedConfigurations;
    }

    /**
     * Returns the message type given at construction.
     */
    public MessageType getMessageType() {
        return messageType;
    }

    /**
     * Returns the key itself, not the list it resolves to.
     */
    public ConfigurationKey<List<String>> getSupportedProtocols() {
        return supportedProtocols;
    }

    /**
     * Like the other getters, this returns a key, so the caller still has to resolve it against
     * configuration.
     */
    public ConfigurationKey<String> getDefaultProtocol() {
        return defaultProtocol;
    }

    /**
     * Returns the stored list itself rather than a copy, so every caller shares one instance per
     * constant.
     */
    public List<ConfigurationKey<?>> getAdditionalRelatedConfigurations() {
        return additionalRelatedConfigurations;
    }

    /**
     * Picks one of the five stored template keys by protocol. For example, CHECKOUT_RECEIPT with
     * EMAIL returns NotificationKeys.checkoutReceiptTemplateEmail, and MATERIAL_CHECKED_IN with
     * CICERO returns NotificationKeys.materialCheckedInTemplateCiceroProtocols.
     */
    public ConfigurationKey<FreemarkerTemplate> getTemplateKeyForProtocol(MessageProtocol protocol) {
        // Switching on a null enum value throws NullPointerException before any case is checked,
        // so a null protocol never reaches the default branch.
        switch (protocol) {
            case DIGITAL_POST:
                return digitalPostTemplate;
            case EMAIL:
                return emailTemplate;
            case SMS:
                return smsTemplate;
            case CICERO:
                return ciceroProtocolsTemplate;
            case PHYSICAL_LETTER:
                return physicalLetterTemplate;
            // Any MessageProtocol value without a case lands here, so a protocol added to
            // MessageProtocol makes this method throw until a case and template field are added
            // for it.
            default:
                throw new IllegalArgumentException("Unknown protocol " + protocol);
        }
    }

    /**
     * May return null, as noted for the field, so callers need a null check before resolving the
     * key.
     */
    public ConfigurationKey<List<PatronType>> getExemptPatronTypes() {
        return exemptPatronTypes;
    }
}
