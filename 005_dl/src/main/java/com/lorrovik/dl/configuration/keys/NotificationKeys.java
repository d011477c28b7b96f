/*
 * Declares the configuration keys that drive patron notifications as static constants, grouped by
 * notification kind. A full group has a supported-protocols list, five FreemarkerTemplate keys
 * (SMS, email, digital post, physical letter and CiceroProtocols), a default-protocol String and,
 * for most kinds, a list of exempt PatronType values; some kinds add an Integer timing key. Four
 * private factory methods build the repeated shapes, each pairing the given string with
 * AGENCY_AND_GLOBAL, a new type handler and the shared CATEGORY. Timing, digital-post,
 * physical-letter and mail OAuth keys come instead from ConfigurationConstants factories. Every
 * key is created once, in declaration order, when the class initializes, and callers reach the
 * keys only through the public fields.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.DigitalPostSystem;
import com.lorrovik.dl.configuration.ModifierLevel;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.configuration.types.PatronType;
import com.lorrovik.dl.configuration.types.PhysicalLetterConfiguration;
import com.lorrovik.dl.configuration.types.oauth.email.config.EmailOAuthConfiguration;

import jakarta.enterprise.context.Dependent;

import java.util.List;

/**
 * The configuration keys of patron notifications. Each kind of notification (see
 * NotificationCategory) has the protocols it may be sent by, one template per protocol, the
 * protocol used by default, the patron types it is not sent to, and sometimes a delay. All are set
 * per agency; the key name is "notification." followed by the constant's name.
 */
@ConfigurationKeyRepository
@Dependent
public class NotificationKeys {

    /**
     * Every key in the class is given this same category, both through the four local helpers and
     * through the ConfigurationConstants calls, so changing it moves all of them at once. It must
     * stay declared above the key fields. Static fields initialize in textual order, and an enum
     * constant is not a compile-time constant that Java inlines. A helper that ran before this
     * line would therefore read null here and store that null in every key it built.
     */
    private static final ConfigurationCategory CATEGORY = ConfigurationCategory.PATRON_COMMUNICATION;

    /**
     * First full group, and the shape most groups repeat: protocols, five templates, default
     * protocol and exempt patron types, eight keys in all. Each key string is "notification." plus
     * the field name, for example "notification." + "materialLoanReturnDateApproaching" +
     * "DefaultProtocol" gives "notification.materialLoanReturnDateApproachingDefaultProtocol". The
     * Java field name is only a handle for code. The string is what ConfigurationKey receives, so
     * renaming a field leaves its key unchanged, while editing a string changes the key itself.
     * This group adds a ninth, Integer key at its end.
     */
    public static final ConfigurationKey<List<String>> materialLoanReturnDateApproachingSupportedProtocols =
            supportedProtocols("notification.materialLoanReturnDateApproachingSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanReturnDateApproachingTemplateSms =
            template("notification.materialLoanReturnDateApproachingTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanReturnDateApproachingTemplateEmail =
            template("notification.materialLoanReturnDateApproachingTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanReturnDateApproachingTemplateDigitalPost =
            template("notification.materialLoanReturnDateApproachingTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanReturnDateApproachingTemplatePhysicalLetter =
            template("notification.materialLoanReturnDateApproachingTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanReturnDateApproachingTemplateCiceroProtocols =
            template("notification.materialLoanReturnDateApproachingTemplateCiceroProtocols");
    public static final ConfigurationKey<String> materialLoanReturnDateApproachingDefaultProtocol =
            defaultProtocol("notification.materialLoanReturnDateApproachingDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> materialLoanReturnDateApproachingExemptPatronTypes =
            exemptPatronTypes("notification.materialLoanReturnDateApproachingExemptPatronTypes");
    /**
     * Built by ConfigurationConstants.createInternalIntegerKey rather than a local helper, so its
     * modifier level and type handler are chosen there and not fixed to AGENCY_AND_GLOBAL as in
     * the keys above. The value type is a bare Integer with no unit of its own. That it counts
     * days before the return date comes only from the name, so a stored 3 is just the Integer 3
     * until the code that reads it applies a meaning.
     */
    public static final ConfigurationKey<Integer> materialLoanReturnDateApproachingDaysBeforeReturnDate =
            ConfigurationConstants.createInternalIntegerKey("notification.materialLoanReturnDateApproachingDaysBeforeReturnDate", CATEGORY);

    /**
     * Same nine-key layout as the approaching group, but its Integer key is named for days after
     * the return date instead of before. This group and the Second and Third groups below differ
     * only in the stage word inside each key string. Each overdue stage can therefore have its own
     * protocols, templates, default, exemptions and timing, and none of these values is shared
     * between stages.
     */
    public static final ConfigurationKey<List<String>> materialLoanReturnDateExceededSupportedProtocols =
            supportedProtocols("notification.materialLoanReturnDateExceededSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanReturnDateExceededTemplateSms =
            template("notification.materialLoanReturnDateExceededTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanReturnDateExceededTemplateEmail =
            template("notification.materialLoanReturnDateExceededTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanReturnDateExceededTemplateDigitalPost =
            template("notification.materialLoanReturnDateExceededTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanReturnDateExceededTemplatePhysicalLetter =
            template("notification.materialLoanReturnDateExceededTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanReturnDateExceededTemplateCiceroProtocols =
            template("notification.materialLoanReturnDateExceededTemplateCiceroProtocols");
    public static final ConfigurationKey<String> materialLoanReturnDateExceededDefaultProtocol =
            defaultProtocol("notification.materialLoanReturnDateExceededDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> materialLoanReturnDateExceededExemptPatronTypes =
            exemptPatronTypes("notification.materialLoanReturnDateExceededExemptPatronTypes");
    /**
     * Timing for the first overdue stage, built the same way as the approaching key, through
     * createInternalIntegerKey with the shared CATEGORY. The "days after" unit is carried only by
     * the name; the key itself holds a plain Integer.
     */
    public static final ConfigurationKey<Integer> materialLoanReturnDateExceededDaysAfterReturnDate =
            ConfigurationConstants.createInternalIntegerKey("notification.materialLoanReturnDateExceededDaysAfterReturnDate", CATEGORY);

    /**
     * Second overdue stage. The keys mirror the first stage with "Second" inserted after
     * "materialLoan". For example, the protocols key is
     * "notification.materialLoanSecondReturnDateExceededSupportedProtocols". Because only that one
     * word separates the stages, a string copied from the first stage without the word would give
     * two fields the identical key string.
     */
    public static final ConfigurationKey<List<String>> materialLoanSecondReturnDateExceededSupportedProtocols =
            supportedProtocols("notification.materialLoanSecondReturnDateExceededSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanSecondReturnDateExceededTemplateSms =
            template("notification.materialLoanSecondReturnDateExceededTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanSecondReturnDateExceededTemplateEmail =
            template("notification.materialLoanSecondReturnDateExceededTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanSecondReturnDateExceededTemplateDigitalPost =
            template("notification.materialLoanSecondReturnDateExceededTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanSecondReturnDateExceededTemplatePhysicalLetter =
            template("notification.materialLoanSecondReturnDateExceededTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanSecondReturnDateExceededTemplateCiceroProtocols =
            template("notification.materialLoanSecondReturnDateExceededTemplateCiceroProtocols");
    public static final ConfigurationKey<String> materialLoanSecondReturnDateExceededDefaultProtocol =
            defaultProtocol("notification.materialLoanSecondReturnDateExceededDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> materialLoanSecondReturnDateExceededExemptPatronTypes =
            exemptPatronTypes("notification.materialLoanSecondReturnDateExceededExemptPatronTypes");
    /**
     * Timing for the second stage. It is a separate Integer from the first stage's key, so each
     * stage's day count is configured on its own and neither is derived from the other.
     */
    public static final ConfigurationKey<Integer> materialLoanSecondReturnDateExceededDaysAfterReturnDate =
            ConfigurationConstants.createInternalIntegerKey("notification.materialLoanSecondReturnDateExceededDaysAfterReturnDate", CATEGORY);

    /**
     * Third overdue stage, the last one declared here. Its nine keys follow the same suffixes as
     * the first two stages. When adding a fourth stage, copy this block and change the stage word
     * in both the field names and the key strings, because the two are not linked by code.
     */
    public static final ConfigurationKey<List<String>> materialLoanThirdReturnDateExceededSupportedProtocols =
            supportedProtocols("notification.materialLoanThirdReturnDateExceededSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanThirdReturnDateExceededTemplateSms =
            template("notification.materialLoanThirdReturnDateExceededTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanThirdReturnDateExceededTemplateEmail =
            template("notification.materialLoanThirdReturnDateExceededTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanThirdReturnDateExceededTemplateDigitalPost =
            template("notification.materialLoanThirdReturnDateExceededTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanThirdReturnDateExceededTemplatePhysicalLetter =
            template("notification.materialLoanThirdReturnDateExceededTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> materialLoanThirdReturnDateExceededTemplateCiceroProtocols =
            template("notification.materialLoanThirdReturnDateExceededTemplateCiceroProtocols");
    public static final ConfigurationKey<String> materialLoanThirdReturnDateExceededDefaultProtocol =
            defaultProtocol("notification.materialLoanThirdReturnDateExceededDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> materialLoanThirdReturnDateExceededExemptPatronTypes =
            exemptPatronTypes("notification.materialLoanThirdReturnDateExceededExemptPatronTypes");
    /**
     * Timing for the third stage, again a bare Integer from createInternalIntegerKey; nothing here
     * orders it against the first and second stage values.
     */
    public static final ConfigurationKey<Integer> materialLoanThirdReturnDateExceededDaysAfterReturnDate =
            ConfigurationConstants.createInternalIntegerKey("notification.materialLoanThirdReturnDateExceededDaysAfterReturnDate", CATEGORY);

    /**
     * Notice that reserved material can be collected. It has the full eight keys plus a delay. Its
     * pickup-at-desk and pickup-at-hall variants further down are separate groups with their own
     * strings, so configuring this group does not configure them.
     */
    public static final ConfigurationKey<List<String>> materialReadyForPickupSupportedProtocols =
            supportedProtocols("notification.materialReadyForPickupSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupTemplateSms =
            template("notification.materialReadyForPickupTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupTemplateEmail =
            template("notification.materialReadyForPickupTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupTemplateDigitalPost =
            template("notification.materialReadyForPickupTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupTemplatePhysicalLetter =
            template("notification.materialReadyForPickupTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupTemplateCiceroProtocols =
            template("notification.materialReadyForPickupTemplateCiceroProtocols");
    public static final ConfigurationKey<String> materialReadyForPickupDefaultProtocol =
            defaultProtocol("notification.materialReadyForPickupDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> materialReadyForPickupExemptPatronTypes =
            exemptPatronTypes("notification.materialReadyForPickupExemptPatronTypes");
    /**
     * Delay for the ready-for-pickup notice. The name gives the unit as minutes, unlike the
     * day-based timing keys elsewhere in the class; the key type alone does not tell them apart,
     * since all are Integer.
     */
    public static final ConfigurationKey<Integer> materialReadyForPickupDelayMinutes =
            ConfigurationConstants.createInternalIntegerKey("notification.materialReadyForPickupDelayMinutes", CATEGORY);

    /**
     * Checked-in notice. It has eight keys and, unlike the loan-reminder groups above, no Integer
     * timing key. Code that needs a delay for this kind has no field here to read.
     */
    public static final ConfigurationKey<List<String>> materialCheckedInSupportedProtocols =
            supportedProtocols("notification.materialCheckedInSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> materialCheckedInTemplateSms =
            template("notification.materialCheckedInTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> materialCheckedInTemplateEmail =
            template("notification.materialCheckedInTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> materialCheckedInTemplateDigitalPost =
            template("notification.materialCheckedInTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> materialCheckedInTemplatePhysicalLetter =
            template("notification.materialCheckedInTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> materialCheckedInTemplateCiceroProtocols =
            template("notification.materialCheckedInTemplateCiceroProtocols");
    public static final ConfigurationKey<String> materialCheckedInDefaultProtocol =
            defaultProtocol("notification.materialCheckedInDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> materialCheckedInExemptPatronTypes =
            exemptPatronTypes("notification.materialCheckedInExemptPatronTypes");

    /**
     * Variant of the checked-in notice for material returned by another loaner. It is a group of
     * its own, so its templates and exemptions are set separately from those of the plain
     * checked-in group just above.
     */
    public static final ConfigurationKey<List<String>> materialCheckedInByOtherLoanerSupportedProtocols =
            supportedProtocols("notification.materialCheckedInByOtherLoanerSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> materialCheckedInByOtherLoanerTemplateSms =
            template("notification.materialCheckedInByOtherLoanerTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> materialCheckedInByOtherLoanerTemplateEmail =
            template("notification.materialCheckedInByOtherLoanerTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> materialCheckedInByOtherLoanerTemplateDigitalPost =
            template("notification.materialCheckedInByOtherLoanerTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> materialCheckedInByOtherLoanerTemplatePhysicalLetter =
            template("notification.materialCheckedInByOtherLoanerTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> materialCheckedInByOtherLoanerTemplateCiceroProtocols =
            template("notification.materialCheckedInByOtherLoanerTemplateCiceroProtocols");
    public static final ConfigurationKey<String> materialCheckedInByOtherLoanerDefaultProtocol =
            defaultProtocol("notification.materialCheckedInByOtherLoanerDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> materialCheckedInByOtherLoanerExemptPatronTypes =
            exemptPatronTypes("notification.materialCheckedInByOtherLoanerExemptPatronTypes");

    /**
     * Notice that material cannot be delivered. The layout is the standard eight keys, with the
     * strings formed as "notification.materialNotDeliverable" plus the suffix, for example
     * "...TemplateEmail".
     */
    public static final ConfigurationKey<List<String>> materialNotDeliverableSupportedProtocols =
            supportedProtocols("notification.materialNotDeliverableSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> materialNotDeliverableTemplateSms =
            template("notification.materialNotDeliverableTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> materialNotDeliverableTemplateEmail =
            template("notification.materialNotDeliverableTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> materialNotDeliverableTemplateDigitalPost =
            template("notification.materialNotDeliverableTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> materialNotDeliverableTemplatePhysicalLetter =
            template("notification.materialNotDeliverableTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> materialNotDeliverableTemplateCiceroProtocols =
            template("notification.materialNotDeliverableTemplateCiceroProtocols");
    public static final ConfigurationKey<String> materialNotDeliverableDefaultProtocol =
            defaultProtocol("notification.materialNotDeliverableDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> materialNotDeliverableExemptPatronTypes =
            exemptPatronTypes("notification.materialNotDeliverableExemptPatronTypes");

    /**
     * Reservation-expired notice. It has eight keys and no timing key, so when it is sent is not
     * set by anything in this class.
     */
    public static final ConfigurationKey<List<String>> reservationExpiredSupportedProtocols =
            supportedProtocols("notification.reservationExpiredSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> reservationExpiredTemplateSms =
            template("notification.reservationExpiredTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> reservationExpiredTemplateEmail =
            template("notification.reservationExpiredTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> reservationExpiredTemplateDigitalPost =
            template("notification.reservationExpiredTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> reservationExpiredTemplatePhysicalLetter =
            template("notification.reservationExpiredTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> reservationExpiredTemplateCiceroProtocols =
            template("notification.reservationExpiredTemplateCiceroProtocols");
    public static final ConfigurationKey<String> reservationExpiredDefaultProtocol =
            defaultProtocol("notification.reservationExpiredDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> reservationExpiredExemptPatronTypes =
            exemptPatronTypes("notification.reservationExpiredExemptPatronTypes");

    /**
     * Notice for a reservation nearing expiry. Despite the name suggesting a lead time, this group
     * declares no Integer key. The only reservation group with a timing key is
     * reservationApproachingLimitDate further down.
     */
    public static final ConfigurationKey<List<String>> reservationApproachingExpirationSupportedProtocols =
            supportedProtocols("notification.reservationApproachingExpirationSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> reservationApproachingExpirationTemplateSms =
            template("notification.reservationApproachingExpirationTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> reservationApproachingExpirationTemplateEmail =
            template("notification.reservationApproachingExpirationTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> reservationApproachingExpirationTemplateDigitalPost =
            template("notification.reservationApproachingExpirationTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> reservationApproachingExpirationTemplatePhysicalLetter =
            template("notification.reservationApproachingExpirationTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> reservationApproachingExpirationTemplateCiceroProtocols =
            template("notification.reservationApproachingExpirationTemplateCiceroProtocols");
    public static final ConfigurationKey<String> reservationApproachingExpirationDefaultProtocol =
            defaultProtocol("notification.reservationApproachingExpirationDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> reservationApproachingExpirationExemptPatronTypes =
            exemptPatronTypes("notification.reservationApproachingExpirationExemptPatronTypes");

    /**
     * Reservation-deleted notice, with the standard eight keys. Deletion because material is
     * unavailable has its own group directly below, with its own strings.
     */
    public static final ConfigurationKey<List<String>> reservationDeletedSupportedProtocols =
            supportedProtocols("notification.reservationDeletedSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> reservationDeletedTemplateSms =
            template("notification.reservationDeletedTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> reservationDeletedTemplateEmail =
            template("notification.reservationDeletedTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> reservationDeletedTemplateDigitalPost =
            template("notification.reservationDeletedTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> reservationDeletedTemplatePhysicalLetter =
            template("notification.reservationDeletedTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> reservationDeletedTemplateCiceroProtocols =
            template("notification.reservationDeletedTemplateCiceroProtocols");
    public static final ConfigurationKey<String> reservationDeletedDefaultProtocol =
            defaultProtocol("notification.reservationDeletedDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> reservationDeletedExemptPatronTypes =
            exemptPatronTypes("notification.reservationDeletedExemptPatronTypes");

    /**
     * Separate from the plain reservation-deleted group, so a different template and default
     * protocol can be set for this cause. Its key strings are the longest prefix in the
     * reservation set, for example
     * "notification.reservationDeletedDueToMaterialUnavailableDefaultProtocol".
     */
    public static final ConfigurationKey<List<String>> reservationDeletedDueToMaterialUnavailableSupportedProtocols =
            supportedProtocols("notification.reservationDeletedDueToMaterialUnavailableSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> reservationDeletedDueToMaterialUnavailableTemplateSms =
            template("notification.reservationDeletedDueToMaterialUnavailableTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> reservationDeletedDueToMaterialUnavailableTemplateEmail =
            template("notification.reservationDeletedDueToMaterialUnavailableTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> reservationDeletedDueToMaterialUnavailableTemplateDigitalPost =
            template("notification.reservationDeletedDueToMaterialUnavailableTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> reservationDeletedDueToMaterialUnavailableTemplatePhysicalLetter =
            template("notification.reservationDeletedDueToMaterialUnavailableTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> reservationDeletedDueToMaterialUnavailableTemplateCiceroProtocols =
            template("notification.reservationDeletedDueToMaterialUnavailableTemplateCiceroProtocols");
    public static final ConfigurationKey<String> reservationDeletedDueToMaterialUnavailableDefaultProtocol =
            defaultProtocol("notification.reservationDeletedDueToMaterialUnavailableDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> reservationDeletedDueToMaterialUnavailableExemptPatronTypes =
            exemptPatronTypes("notification.reservationDeletedDueToMaterialUnavailableExemptPatronTypes");

    /**
     * Pickup-at-desk variant of the ready-for-pickup notice. It has nine keys, including its own
     * delay, and none of them fall back on the general ready-for-pickup keys within this class.
     */
    public static final ConfigurationKey<List<String>> materialReadyForPickupAtDeskSupportedProtocols =
            supportedProtocols("notification.materialReadyForPickupAtDeskSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupAtDeskTemplateSms =
            template("notification.materialReadyForPickupAtDeskTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupAtDeskTemplateEmail =
            template("notification.materialReadyForPickupAtDeskTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupAtDeskTemplateDigitalPost =
            template("notification.materialReadyForPickupAtDeskTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupAtDeskTemplatePhysicalLetter =
            template("notification.materialReadyForPickupAtDeskTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupAtDeskTemplateCiceroProtocols =
            template("notification.materialReadyForPickupAtDeskTemplateCiceroProtocols");
    public static final ConfigurationKey<String> materialReadyForPickupAtDeskDefaultProtocol =
            defaultProtocol("notification.materialReadyForPickupAtDeskDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> materialReadyForPickupAtDeskExemptPatronTypes =
            exemptPatronTypes("notification.materialReadyForPickupAtDeskExemptPatronTypes");
    /**
     * Minutes delay for the desk variant. It is an Integer independent of
     * materialReadyForPickupDelayMinutes, so the two variants can be given different delays.
     */
    public static final ConfigurationKey<Integer> materialReadyForPickupAtDeskDelayMinutes =
            ConfigurationConstants.createInternalIntegerKey("notification.materialReadyForPickupAtDeskDelayMinutes", CATEGORY);

    /**
     * Pickup-at-hall variant, with the same nine-key shape as the desk variant. Only "AtHall" in
     * the strings separates the two.
     */
    public static final ConfigurationKey<List<String>> materialReadyForPickupAtHallSupportedProtocols =
            supportedProtocols("notification.materialReadyForPickupAtHallSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupAtHallTemplateSms =
            template("notification.materialReadyForPickupAtHallTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupAtHallTemplateEmail =
            template("notification.materialReadyForPickupAtHallTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupAtHallTemplateDigitalPost =
            template("notification.materialReadyForPickupAtHallTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupAtHallTemplatePhysicalLetter =
            template("notification.materialReadyForPickupAtHallTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> materialReadyForPickupAtHallTemplateCiceroProtocols =
            template("notification.materialReadyForPickupAtHallTemplateCiceroProtocols");
    public static final ConfigurationKey<String> materialReadyForPickupAtHallDefaultProtocol =
            defaultProtocol("notification.materialReadyForPickupAtHallDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> materialReadyForPickupAtHallExemptPatronTypes =
            exemptPatronTypes("notification.materialReadyForPickupAtHallExemptPatronTypes");
    /**
     * Minutes delay for the hall variant, built through createInternalIntegerKey like the other
     * timing keys.
     */
    public static final ConfigurationKey<Integer> materialReadyForPickupAtHallDelayMinutes =
            ConfigurationConstants.createInternalIntegerKey("notification.materialReadyForPickupAtHallDelayMinutes", CATEGORY);

    /**
     * First of five booking groups, running from here to bookingReminder. Each has seven keys:
     * protocols, five templates and a default protocol. None declares an exempt-patron-types key,
     * so a caller looking for patron exemptions for a booking notice has no constant to pass.
     */
    public static final ConfigurationKey<List<String>> bookingDeletedSupportedProtocols =
            supportedProtocols("notification.bookingDeletedSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> bookingDeletedTemplateSms =
            template("notification.bookingDeletedTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> bookingDeletedTemplateEmail =
            template("notification.bookingDeletedTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> bookingDeletedTemplateDigitalPost =
            template("notification.bookingDeletedTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> bookingDeletedTemplatePhysicalLetter =
            template("notification.bookingDeletedTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> bookingDeletedTemplateCiceroProtocols =
            template("notification.bookingDeletedTemplateCiceroProtocols");
    public static final ConfigurationKey<String> bookingDeletedDefaultProtocol =
            defaultProtocol("notification.bookingDeletedDefaultProtocol");

    /**
     * Booking-rejected notice. It has the seven-key booking shape, with no exempt patron types and
     * no timing.
     */
    public static final ConfigurationKey<List<String>> bookingRejectedSupportedProtocols =
            supportedProtocols("notification.bookingRejectedSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> bookingRejectedTemplateSms =
            template("notification.bookingRejectedTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> bookingRejectedTemplateEmail =
            template("notification.bookingRejectedTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> bookingRejectedTemplateDigitalPost =
            template("notification.bookingRejectedTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> bookingRejectedTemplatePhysicalLetter =
            template("notification.bookingRejectedTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> bookingRejectedTemplateCiceroProtocols =
            template("notification.bookingRejectedTemplateCiceroProtocols");
    public static final ConfigurationKey<String> bookingRejectedDefaultProtocol =
            defaultProtocol("notification.bookingRejectedDefaultProtocol");

    /**
     * Notice that a booking is being fulfilled. It has the seven-key booking shape; the key
     * strings start "notification.bookingBeingFulfilled".
     */
    public static final ConfigurationKey<List<String>> bookingBeingFulfilledSupportedProtocols =
            supportedProtocols("notification.bookingBeingFulfilledSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> bookingBeingFulfilledTemplateSms =
            template("notification.bookingBeingFulfilledTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> bookingBeingFulfilledTemplateEmail =
            template("notification.bookingBeingFulfilledTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> bookingBeingFulfilledTemplateDigitalPost =
            template("notification.bookingBeingFulfilledTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> bookingBeingFulfilledTemplatePhysicalLetter =
            template("notification.bookingBeingFulfilledTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> bookingBeingFulfilledTemplateCiceroProtocols =
            template("notification.bookingBeingFulfilledTemplateCiceroProtocols");
    public static final ConfigurationKey<String> bookingBeingFulfilledDefaultProtocol =
            defaultProtocol("notification.bookingBeingFulfilledDefaultProtocol");

    /**
     * Notice for a booking whose loaner changed. It has the seven-key booking shape, with the
     * strings built from "bookingChangedLoaner".
     */
    public static final ConfigurationKey<List<String>> bookingChangedLoanerSupportedProtocols =
            supportedProtocols("notification.bookingChangedLoanerSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> bookingChangedLoanerTemplateSms =
            template("notification.bookingChangedLoanerTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> bookingChangedLoanerTemplateEmail =
            template("notification.bookingChangedLoanerTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> bookingChangedLoanerTemplateDigitalPost =
            template("notification.bookingChangedLoanerTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> bookingChangedLoanerTemplatePhysicalLetter =
            template("notification.bookingChangedLoanerTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> bookingChangedLoanerTemplateCiceroProtocols =
            template("notification.bookingChangedLoanerTemplateCiceroProtocols");
    public static final ConfigurationKey<String> bookingChangedLoanerDefaultProtocol =
            defaultProtocol("notification.bookingChangedLoanerDefaultProtocol");

    /**
     * Booking reminder. Although it is a reminder, this group declares no Integer timing key,
     * unlike the loan reminders above; only the seven booking keys exist.
     */
    public static final ConfigurationKey<List<String>> bookingReminderSupportedProtocols =
            supportedProtocols("notification.bookingReminderSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> bookingReminderTemplateSms =
            template("notification.bookingReminderTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> bookingReminderTemplateEmail =
            template("notification.bookingReminderTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> bookingReminderTemplateDigitalPost =
            template("notification.bookingReminderTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> bookingReminderTemplatePhysicalLetter =
            template("notification.bookingReminderTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> bookingReminderTemplateCiceroProtocols =
            template("notification.bookingReminderTemplateCiceroProtocols");
    public static final ConfigurationKey<String> bookingReminderDefaultProtocol =
            defaultProtocol("notification.bookingReminderDefaultProtocol");

    /**
     * Checkout receipt. Unlike the booking groups it has the eight-key shape, including exempt
     * patron types, and it has no timing key.
     */
    public static final ConfigurationKey<List<String>> checkoutReceiptSupportedProtocols =
            supportedProtocols("notification.checkoutReceiptSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> checkoutReceiptTemplateSms =
            template("notification.checkoutReceiptTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> checkoutReceiptTemplateEmail =
            template("notification.checkoutReceiptTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> checkoutReceiptTemplateDigitalPost =
            template("notification.checkoutReceiptTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> checkoutReceiptTemplatePhysicalLetter =
            template("notification.checkoutReceiptTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> checkoutReceiptTemplateCiceroProtocols =
            template("notification.checkoutReceiptTemplateCiceroProtocols");
    public static final ConfigurationKey<String> checkoutReceiptDefaultProtocol =
            defaultProtocol("notification.checkoutReceiptDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> checkoutReceiptExemptPatronTypes =
            exemptPatronTypes("notification.checkoutReceiptExemptPatronTypes");

    /**
     * Check-in receipt, the counterpart of the checkout receipt. The two groups are kept apart by
     * "checkout" versus "checkin" in the strings.
     */
    public static final ConfigurationKey<List<String>> checkinReceiptSupportedProtocols =
            supportedProtocols("notification.checkinReceiptSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> checkinReceiptTemplateSms =
            template("notification.checkinReceiptTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> checkinReceiptTemplateEmail =
            template("notification.checkinReceiptTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> checkinReceiptTemplateDigitalPost =
            template("notification.checkinReceiptTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> checkinReceiptTemplatePhysicalLetter =
            template("notification.checkinReceiptTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> checkinReceiptTemplateCiceroProtocols =
            template("notification.checkinReceiptTemplateCiceroProtocols");
    public static final ConfigurationKey<String> checkinReceiptDefaultProtocol =
            defaultProtocol("notification.checkinReceiptDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> checkinReceiptExemptPatronTypes =
            exemptPatronTypes("notification.checkinReceiptExemptPatronTypes");

    /**
     * Notice sent when a loaner is created. It has the standard eight keys, with strings formed
     * from "notification.loanerCreated".
     */
    public static final ConfigurationKey<List<String>> loanerCreatedSupportedProtocols =
            supportedProtocols("notification.loanerCreatedSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> loanerCreatedTemplateSms =
            template("notification.loanerCreatedTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> loanerCreatedTemplateEmail =
            template("notification.loanerCreatedTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> loanerCreatedTemplateDigitalPost =
            template("notification.loanerCreatedTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> loanerCreatedTemplatePhysicalLetter =
            template("notification.loanerCreatedTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> loanerCreatedTemplateCiceroProtocols =
            template("notification.loanerCreatedTemplateCiceroProtocols");
    public static final ConfigurationKey<String> loanerCreatedDefaultProtocol =
            defaultProtocol("notification.loanerCreatedDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> loanerCreatedExemptPatronTypes =
            exemptPatronTypes("notification.loanerCreatedExemptPatronTypes");

    /**
     * Loan status notice. The prefix is the plural "loansStatus", and every string in the group
     * uses that exact spelling.
     */
    public static final ConfigurationKey<List<String>> loansStatusSupportedProtocols =
            supportedProtocols("notification.loansStatusSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> loansStatusTemplateSms =
            template("notification.loansStatusTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> loansStatusTemplateEmail =
            template("notification.loansStatusTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> loansStatusTemplateDigitalPost =
            template("notification.loansStatusTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> loansStatusTemplatePhysicalLetter =
            template("notification.loansStatusTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> loansStatusTemplateCiceroProtocols =
            template("notification.loansStatusTemplateCiceroProtocols");
    public static final ConfigurationKey<String> loansStatusDefaultProtocol =
            defaultProtocol("notification.loansStatusDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> loansStatusExemptPatronTypes =
            exemptPatronTypes("notification.loansStatusExemptPatronTypes");

    /**
     * Notice that an ill renewal was rejected. It has eight keys. One template field, the email
     * one just below, is spelled with an underscore.
     */
    public static final ConfigurationKey<List<String>> illRenewRejectedSupportedProtocols =
            supportedProtocols("notification.illRenewRejectedSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> illRenewRejectedTemplateSms =
            template("notification.illRenewRejectedTemplateSms");
    /**
     * Both the field and its key string contain "_Template", unlike the other four templates here,
     * which use "Template" directly after "illRenewRejected". Anything that refers to this key by
     * its string must use "notification.illRenewRejected_TemplateEmail" exactly as written.
     */
    public static final ConfigurationKey<FreemarkerTemplate> illRenewRejected_TemplateEmail =
            template("notification.illRenewRejected_TemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> illRenewRejectedTemplateDigitalPost =
            template("notification.illRenewRejectedTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> illRenewRejectedTemplatePhysicalLetter =
            template("notification.illRenewRejectedTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> illRenewRejectedTemplateCiceroProtocols =
            template("notification.illRenewRejectedTemplateCiceroProtocols");
    public static final ConfigurationKey<String> illRenewRejectedDefaultProtocol =
            defaultProtocol("notification.illRenewRejectedDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> illRenewRejectedExemptPatronTypes =
            exemptPatronTypes("notification.illRenewRejectedExemptPatronTypes");

    /**
     * Reservation limit-date notice. It has nine keys, and it is the only reservation group with
     * an Integer timing key. Three of its template names depart from the usual pattern; see below.
     */
    public static final ConfigurationKey<List<String>> reservationApproachingLimitDateSupportedProtocols =
            supportedProtocols("notification.reservationApproachingLimitDateSupportedProtocols");
    /**
     * This key and the next two carry no "Template" in their names:
     * "notification.reservationApproachingLimitDateSms", "...Email" and "...DigitalPost". The
     * physical-letter and CiceroProtocols keys in the same group do include "Template", so the
     * five template strings do not share one suffix form.
     */
    public static final ConfigurationKey<FreemarkerTemplate> reservationApproachingLimitDateSms =
            template("notification.reservationApproachingLimitDateSms");
    public static final ConfigurationKey<FreemarkerTemplate> reservationApproachingLimitDateEmail =
            template("notification.reservationApproachingLimitDateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> reservationApproachingLimitDateDigitalPost =
            template("notification.reservationApproachingLimitDateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> reservationApproachingLimitDateTemplatePhysicalLetter =
            template("notification.reservationApproachingLimitDateTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> reservationApproachingLimitDateTemplateCiceroProtocols =
            template("notification.reservationApproachingLimitDateTemplateCiceroProtocols");
    public static final ConfigurationKey<String> reservationApproachingLimitDateDefaultProtocol =
            defaultProtocol("notification.reservationApproachingLimitDateDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> reservationApproachingLimitDateExemptPatronTypes =
            exemptPatronTypes("notification.reservationApproachingLimitDateExemptPatronTypes");
    /**
     * Timing key for the limit-date notice, created with createInternalIntegerKey. Its name speaks
     * of days after a return date even though the group concerns reservations. The value is a
     * plain Integer, and the name is used exactly as it stands.
     */
    public static final ConfigurationKey<Integer> reservationApproachingLimitDateDaysAfterReturnDate =
            ConfigurationConstants.createInternalIntegerKey("notification.reservationApproachingLimitDateDaysAfterReturnDate", CATEGORY);

    /**
     * Autoblock notice. It has the standard eight keys, with strings formed from
     * "notification.autoblock".
     */
    public static final ConfigurationKey<List<String>> autoblockSupportedProtocols =
            supportedProtocols("notification.autoblockSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> autoblockTemplateSms =
            template("notification.autoblockTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> autoblockTemplateEmail =
            template("notification.autoblockTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> autoblockTemplateDigitalPost =
            template("notification.autoblockTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> autoblockTemplatePhysicalLetter =
            template("notification.autoblockTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> autoblockTemplateCiceroProtocols =
            template("notification.autoblockTemplateCiceroProtocols");
    public static final ConfigurationKey<String> autoblockDefaultProtocol =
            defaultProtocol("notification.autoblockDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> autoblockExemptPatronTypes =
            exemptPatronTypes("notification.autoblockExemptPatronTypes");

    /**
     * Balance statement notice. It has eight keys. It is one of three balance-related groups, the
     * others being newBalance and balanceReminder, each with its own strings.
     */
    public static final ConfigurationKey<List<String>> balanceStatementSupportedProtocols =
            supportedProtocols("notification.balanceStatementSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> balanceStatementTemplateSms =
            template("notification.balanceStatementTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> balanceStatementTemplateEmail =
            template("notification.balanceStatementTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> balanceStatementTemplateDigitalPost =
            template("notification.balanceStatementTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> balanceStatementTemplatePhysicalLetter =
            template("notification.balanceStatementTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> balanceStatementTemplateCiceroProtocols =
            template("notification.balanceStatementTemplateCiceroProtocols");
    public static final ConfigurationKey<String> balanceStatementDefaultProtocol =
            defaultProtocol("notification.balanceStatementDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> balanceStatementExemptPatronTypes =
            exemptPatronTypes("notification.balanceStatementExemptPatronTypes");

    /**
     * Notice of a new balance. It has eight keys, separate from the balance statement group, so
     * the two can use different templates and default protocols.
     */
    public static final ConfigurationKey<List<String>> newBalanceSupportedProtocols =
            supportedProtocols("notification.newBalanceSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> newBalanceTemplateSms =
            template("notification.newBalanceTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> newBalanceTemplateEmail =
            template("notification.newBalanceTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> newBalanceTemplateDigitalPost =
            template("notification.newBalanceTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> newBalanceTemplatePhysicalLetter =
            template("notification.newBalanceTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> newBalanceTemplateCiceroProtocols =
            template("notification.newBalanceTemplateCiceroProtocols");
    public static final ConfigurationKey<String> newBalanceDefaultProtocol =
            defaultProtocol("notification.newBalanceDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> newBalanceExemptPatronTypes =
            exemptPatronTypes("notification.newBalanceExemptPatronTypes");

    /**
     * Balance reminder. It has eight keys and, unlike the loan reminders, no Integer timing key.
     */
    public static final ConfigurationKey<List<String>> balanceReminderSupportedProtocols =
            supportedProtocols("notification.balanceReminderSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> balanceReminderTemplateSms =
            template("notification.balanceReminderTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> balanceReminderTemplateEmail =
            template("notification.balanceReminderTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> balanceReminderTemplateDigitalPost =
            template("notification.balanceReminderTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> balanceReminderTemplatePhysicalLetter =
            template("notification.balanceReminderTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> balanceReminderTemplateCiceroProtocols =
            template("notification.balanceReminderTemplateCiceroProtocols");
    public static final ConfigurationKey<String> balanceReminderDefaultProtocol =
            defaultProtocol("notification.balanceReminderDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> balanceReminderExemptPatronTypes =
            exemptPatronTypes("notification.balanceReminderExemptPatronTypes");

    /**
     * Reservation queue status notice. Here "Template" appears in the protocols and
     * default-protocol strings, as in
     * "notification.reservationQueueStatusTemplateSupportedProtocols", but not in the exempt key
     * "notification.reservationQueueStatusExemptPatronTypes". The strings must be used as written.
     */
    public static final ConfigurationKey<List<String>> reservationQueueStatusTemplateSupportedProtocols =
            supportedProtocols("notification.reservationQueueStatusTemplateSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> reservationQueueStatusTemplateSms =
            template("notification.reservationQueueStatusTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> reservationQueueStatusTemplateEmail =
            template("notification.reservationQueueStatusTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> reservationQueueStatusTemplateDigitalPost =
            template("notification.reservationQueueStatusTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> reservationQueueStatusTemplatePhysicalLetter =
            template("notification.reservationQueueStatusTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> reservationQueueStatusTemplateCiceroProtocols =
            template("notification.reservationQueueStatusTemplateCiceroProtocols");
    public static final ConfigurationKey<String> reservationQueueStatusTemplateDefaultProtocol =
            defaultProtocol("notification.reservationQueueStatusTemplateDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> reservationQueueStatusExemptPatronTypes =
            exemptPatronTypes("notification.reservationQueueStatusExemptPatronTypes");

    /**
     * Changed pickup branch notice. It uses the same naming as the queue status group: "Template"
     * sits in the protocols and default-protocol strings, but not in the exempt-types string.
     */
    public static final ConfigurationKey<List<String>> changedPickupBranchTemplateSupportedProtocols =
            supportedProtocols("notification.changedPickupBranchTemplateSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> changedPickupBranchTemplateSms =
            template("notification.changedPickupBranchTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> changedPickupBranchTemplateEmail =
            template("notification.changedPickupBranchTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> changedPickupBranchTemplateDigitalPost =
            template("notification.changedPickupBranchTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> changedPickupBranchTemplatePhysicalLetter =
            template("notification.changedPickupBranchTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> changedPickupBranchTemplateCiceroProtocols =
            template("notification.changedPickupBranchTemplateCiceroProtocols");
    public static final ConfigurationKey<String> changedPickupBranchTemplateDefaultProtocol =
            defaultProtocol("notification.changedPickupBranchTemplateDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> changedPickupBranchExemptPatronTypes =
            exemptPatronTypes("notification.changedPickupBranchExemptPatronTypes");

    /**
     * Custom notification. It has the standard eight keys, so its templates, protocols and
     * exemptions are configured like those of any other kind.
     */
    public static final ConfigurationKey<List<String>> customNotificationSupportedProtocols =
            supportedProtocols("notification.customNotificationSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> customNotificationTemplateSms =
            template("notification.customNotificationTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> customNotificationTemplateEmail =
            template("notification.customNotificationTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> customNotificationTemplateDigitalPost =
            template("notification.customNotificationTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> customNotificationTemplatePhysicalLetter =
            template("notification.customNotificationTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> customNotificationTemplateCiceroProtocols =
            template("notification.customNotificationTemplateCiceroProtocols");
    public static final ConfigurationKey<String> customNotificationDefaultProtocol =
            defaultProtocol("notification.customNotificationDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> customNotificationExemptPatronTypes =
            exemptPatronTypes("notification.customNotificationExemptPatronTypes");

    /**
     * Notice sent on becoming adult. Because the field names already begin with "notification",
     * every string repeats the word, for example "notification." +
     * "notificationOnBecomingAdultTemplateSms" gives
     * "notification.notificationOnBecomingAdultTemplateSms".
     */
    public static final ConfigurationKey<List<String>> notificationOnBecomingAdultTemplateSupportedProtocols =
            supportedProtocols("notification.notificationOnBecomingAdultTemplateSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnBecomingAdultTemplateSms =
            template("notification.notificationOnBecomingAdultTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnBecomingAdultTemplateEmail =
            template("notification.notificationOnBecomingAdultTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnBecomingAdultTemplateDigitalPost =
            template("notification.notificationOnBecomingAdultTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnBecomingAdultTemplatePhysicalLetter =
            template("notification.notificationOnBecomingAdultTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnBecomingAdultTemplateCiceroProtocols =
            template("notification.notificationOnBecomingAdultTemplateCiceroProtocols");
    public static final ConfigurationKey<String> notificationOnBecomingAdultTemplateDefaultProtocol =
            defaultProtocol("notification.notificationOnBecomingAdultTemplateDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> notificationOnBecomingAdultExemptPatronTypes =
            exemptPatronTypes("notification.notificationOnBecomingAdultExemptPatronTypes");

    /**
     * Patron password reset notice. It has eight keys, with "Template" inside the protocols and
     * default-protocol strings, as in the queue status group.
     */
    public static final ConfigurationKey<List<String>> patronPasswordResetTemplateSupportedProtocols =
            supportedProtocols("notification.patronPasswordResetTemplateSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> patronPasswordResetTemplateSms =
            template("notification.patronPasswordResetTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> patronPasswordResetTemplateEmail =
            template("notification.patronPasswordResetTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> patronPasswordResetTemplateDigitalPost =
            template("notification.patronPasswordResetTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> patronPasswordResetTemplatePhysicalLetter =
            template("notification.patronPasswordResetTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> patronPasswordResetTemplateCiceroProtocols =
            template("notification.patronPasswordResetTemplateCiceroProtocols");
    public static final ConfigurationKey<String> patronPasswordResetTemplateDefaultProtocol =
            defaultProtocol("notification.patronPasswordResetTemplateDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> patronPasswordResetExemptPatronTypes =
            exemptPatronTypes("notification.patronPasswordResetExemptPatronTypes");

    /**
     * Notice of a membership age-bracket change. It has eight keys, and its timing key is declared
     * separately just after the group, with a name that does not share the group's prefix exactly.
     */
    public static final ConfigurationKey<List<String>> notificationOnMembershipAgeBracketChangeTemplateSupportedProtocols =
            supportedProtocols("notification.notificationOnMembershipAgeBracketChangeTemplateSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnMembershipAgeBracketChangeTemplateSms =
            template("notification.notificationOnMembershipAgeBracketChangeTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnMembershipAgeBracketChangeTemplateEmail =
            template("notification.notificationOnMembershipAgeBracketChangeTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnMembershipAgeBracketChangeTemplateDigitalPost =
            template("notification.notificationOnMembershipAgeBracketChangeTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnMembershipAgeBracketChangeTemplatePhysicalLetter =
            template("notification.notificationOnMembershipAgeBracketChangeTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnMembershipAgeBracketChangeTemplateCiceroProtocols =
            template("notification.notificationOnMembershipAgeBracketChangeTemplateCiceroProtocols");
    public static final ConfigurationKey<String> notificationOnMembershipAgeBracketChangeTemplateDefaultProtocol =
            defaultProtocol("notification.notificationOnMembershipAgeBracketChangeTemplateDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> notificationOnMembershipAgeBracketChangeExemptPatronTypes =
            exemptPatronTypes("notification.notificationOnMembershipAgeBracketChangeExemptPatronTypes");

    /**
     * Days-before timing for the age-bracket notice. Its string is
     * "notification.notificationOnMembershipAgeBracketDaysBeforeChange", which has no "Change"
     * after "Bracket", unlike the group's other strings. It is built through
     * createInternalIntegerKey like the other timing keys.
     */
    public static final ConfigurationKey<Integer> notificationOnMembershipAgeBracketDaysBeforeChange =
            ConfigurationConstants.createInternalIntegerKey("notification.notificationOnMembershipAgeBracketDaysBeforeChange", CATEGORY);

    /**
     * Membership expiration notice. It has eight keys plus a days-before timing key at the end,
     * following the same doubled "notification." prefix as the other notificationOn groups.
     */
    public static final ConfigurationKey<List<String>> notificationOnMembershipExpirationTemplateSupportedProtocols =
            supportedProtocols("notification.notificationOnMembershipExpirationTemplateSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnMembershipExpirationTemplateSms =
            template("notification.notificationOnMembershipExpirationTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnMembershipExpirationTemplateEmail =
            template("notification.notificationOnMembershipExpirationTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnMembershipExpirationTemplateDigitalPost =
            template("notification.notificationOnMembershipExpirationTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnMembershipExpirationTemplatePhysicalLetter =
            template("notification.notificationOnMembershipExpirationTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> notificationOnMembershipExpirationTemplateCiceroProtocols =
            template("notification.notificationOnMembershipExpirationTemplateCiceroProtocols");
    public static final ConfigurationKey<String> notificationOnMembershipExpirationTemplateDefaultProtocol =
            defaultProtocol("notification.notificationOnMembershipExpirationTemplateDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> notificationOnMembershipExpirationExemptPatronTypes =
            exemptPatronTypes("notification.notificationOnMembershipExpirationExemptPatronTypes");
    /**
     * Lead time before membership expiration, a plain Integer. The "days" unit comes only from the
     * name.
     */
    public static final ConfigurationKey<Integer> notificationOnMembershipExpirationDaysBeforeExpiration =
            ConfigurationConstants.createInternalIntegerKey("notification.notificationOnMembershipExpirationDaysBeforeExpiration", CATEGORY);

    /**
     * Subject access request notice. Like the booking groups it has seven keys and no
     * exempt-patron-types key, so no patron type can be excluded through this class for this kind.
     */
    public static final ConfigurationKey<List<String>> subjectAccessRequestSupportedProtocols =
            supportedProtocols("notification.subjectAccessRequestSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> subjectAccessRequestTemplateSms =
            template("notification.subjectAccessRequestTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> subjectAccessRequestTemplateEmail =
            template("notification.subjectAccessRequestTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> subjectAccessRequestTemplateDigitalPost =
            template("notification.subjectAccessRequestTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> subjectAccessRequestTemplatePhysicalLetter =
            template("notification.subjectAccessRequestTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> subjectAccessRequestTemplateCiceroProtocols =
            template("notification.subjectAccessRequestTemplateCiceroProtocols");
    public static final ConfigurationKey<String> subjectAccessRequestDefaultProtocol =
            defaultProtocol("notification.subjectAccessRequestDefaultProtocol");

    /**
     * Deceased status notice. It has eight keys plus a delay. "Template" appears in the protocols
     * string, "notification.deceasedStatusTemplateSupportedProtocols", but not in the
     * default-protocol or exempt strings.
     */
    public static final ConfigurationKey<List<String>> deceasedStatusTemplateSupportedProtocols =
            supportedProtocols("notification.deceasedStatusTemplateSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> deceasedStatusTemplateSms =
            template("notification.deceasedStatusTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> deceasedStatusTemplateEmail =
            template("notification.deceasedStatusTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> deceasedStatusTemplateDigitalPost =
            template("notification.deceasedStatusTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> deceasedStatusTemplatePhysicalLetter =
            template("notification.deceasedStatusTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> deceasedStatusTemplateCiceroProtocols =
            template("notification.deceasedStatusTemplateCiceroProtocols");
    public static final ConfigurationKey<String> deceasedStatusDefaultProtocol =
            defaultProtocol("notification.deceasedStatusDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> deceasedStatusExemptPatronTypes =
            exemptPatronTypes("notification.deceasedStatusExemptPatronTypes");
    /**
     * Delay for the deceased status notice. Its name gives days, while the ready-for-pickup delays
     * give minutes. Both are bare Integer keys, so the unit a reader applies must match the name.
     */
    public static final ConfigurationKey<Integer> deceasedStatusDelayDays =
            ConfigurationConstants.createInternalIntegerKey("notification.deceasedStatusDelayDays", CATEGORY);

    /**
     * Patron status notice. It has the standard eight keys, with strings formed from
     * "notification.patronStatus".
     */
    public static final ConfigurationKey<List<String>> patronStatusSupportedProtocols =
            supportedProtocols("notification.patronStatusSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> patronStatusTemplateSms =
            template("notification.patronStatusTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> patronStatusTemplateEmail =
            template("notification.patronStatusTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> patronStatusTemplateDigitalPost =
            template("notification.patronStatusTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> patronStatusTemplatePhysicalLetter =
            template("notification.patronStatusTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> patronStatusTemplateCiceroProtocols =
            template("notification.patronStatusTemplateCiceroProtocols");
    public static final ConfigurationKey<String> patronStatusDefaultProtocol =
            defaultProtocol("notification.patronStatusDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> patronStatusExemptPatronTypes =
            exemptPatronTypes("notification.patronStatusExemptPatronTypes");

    /**
     * Service message notice, the last per-kind group. It has eight keys. The three keys after it
     * belong to no single notification kind.
     */
    public static final ConfigurationKey<List<String>> serviceMessageSupportedProtocols =
            supportedProtocols("notification.serviceMessageSupportedProtocols");
    public static final ConfigurationKey<FreemarkerTemplate> serviceMessageTemplateSms =
            template("notification.serviceMessageTemplateSms");
    public static final ConfigurationKey<FreemarkerTemplate> serviceMessageTemplateEmail =
            template("notification.serviceMessageTemplateEmail");
    public static final ConfigurationKey<FreemarkerTemplate> serviceMessageTemplateDigitalPost =
            template("notification.serviceMessageTemplateDigitalPost");
    public static final ConfigurationKey<FreemarkerTemplate> serviceMessageTemplatePhysicalLetter =
            template("notification.serviceMessageTemplatePhysicalLetter");
    public static final ConfigurationKey<FreemarkerTemplate> serviceMessageTemplateCiceroProtocols =
            template("notification.serviceMessageTemplateCiceroProtocols");
    public static final ConfigurationKey<String> serviceMessageDefaultProtocol =
            defaultProtocol("notification.serviceMessageDefaultProtocol");
    public static final ConfigurationKey<List<PatronType>> serviceMessageExemptPatronTypes =
            exemptPatronTypes("notification.serviceMessageExemptPatronTypes");
    /**
     * One configuration for sending notification mail, shared by all kinds, since none of the
     * groups above declares its own. It is built by createInternalJsonKey with
     * EmailOAuthConfiguration.class passed in, so the key's value type is fixed to that class
     * rather than a String.
     */
    public static final ConfigurationKey<EmailOAuthConfiguration> sendNotificationMailOAuthConfiguration =
            ConfigurationConstants.createInternalJsonKey("notification.sendNotificationMailOAuthConfiguration", EmailOAuthConfiguration.class, CATEGORY);
    /**
     * Selects one DigitalPostSystem constant, shared by every DigitalPost template above. It is
     * made by createInternalEnumKey with the enum's class, so only values of that enum fit the
     * key's type.
     */
    public static final ConfigurationKey<DigitalPostSystem> digitalPostSystem =
            ConfigurationConstants.createInternalEnumKey("notification.digitalPostSystem", DigitalPostSystem.class, CATEGORY);
    /**
     * Settings for physical letters, shared by every PhysicalLetter template above. Like the mail
     * OAuth key, it is a JSON key typed to its own class, PhysicalLetterConfiguration.
     */
    public static final ConfigurationKey<PhysicalLetterConfiguration> physicalLetterConfiguration =
            ConfigurationConstants.createInternalJsonKey("notification.physicalLetterConfiguration", PhysicalLetterConfiguration.class, CATEGORY);

    /**
     * Every member is static, so an instance would hold nothing. Keeping the constructor private
     * stops ordinary code from creating one with new.
     */
    private NotificationKeys() {
        // Restricts instantiation
    }

    /**
     * Names of the protocols the notification may be sent by, stored as a JSON list.
     */
    private static ConfigurationKey<List<String>> supportedProtocols(String key) {
        // A new handler object is made on each call, so no two protocol-list keys share a handler
        // instance. The boolean argument and CATEGORY are passed the same way in all four helpers,
        // which keeps the keys of every kind uniform.
        return new ConfigurationKey<>(key, ModifierLevel.AGENCY_AND_GLOBAL, new SupportedNotificationProtocolsConfigurationTypeHandler(), false, CATEGORY);
    }

    /**
     * Builds the key naming the protocol used when no other is chosen. Its value is a single
     * String, read through DefaultNotificationProtocolConfigurationTypeHandler, and it uses the
     * same modifier level and category as the protocol list it pairs with.
     */
    private static ConfigurationKey<String> defaultProtocol(String key) {
        return new ConfigurationKey<>(key, ModifierLevel.AGENCY_AND_GLOBAL, new DefaultNotificationProtocolConfigurationTypeHandler(), false, CATEGORY);
    }

    private static ConfigurationKey<List<PatronType>> exemptPatronTypes(String key) {
        // The PatronType class token tells the generic handler which enum its list holds, and the
        // diamond infers MultiEnumConfigurationTypeHandler<PatronType>, which matches the
        // List<PatronType> return type. An empty list would be a valid value of that type.
        return new ConfigurationKey<>(key, ModifierLevel.AGENCY_AND_GLOBAL, new MultiEnumConfigurationTypeHandler<>(PatronType.class), false, CATEGORY);
    }

    /**
     * Used for every template field in the class, including the differently named ones such as
     * reservationApproachingLimitDateSms and illRenewRejected_TemplateEmail. The key string passed
     * in is used unchanged, so whatever spelling the caller gives becomes the key.
     */
    private static ConfigurationKey<FreemarkerTemplate> template(String key) {
        return new ConfigurationKey<>(key, ModifierLevel.AGENCY_AND_GLOBAL, new FreemarkerTemplateConfigurationTypeHandler(), false, CATEGORY);
    }
}
