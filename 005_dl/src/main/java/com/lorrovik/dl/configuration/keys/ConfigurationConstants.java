/*
 * Each public static final field is built once, during class initialisation, by one of the factory
 * methods below. Every factory ends in createKey, which passes the name, modifier level, type
 * handler, external flag and category to the ConfigurationKey constructor. The handler a factory
 * creates fixes the key's value type, and the field's generic type must match it. Static
 * initialisers run in textual order, so the keyboard intent keys in the static block are created
 * after the client and system keys and before the DBC keys. The public factories are meant for
 * other key classes; the private ones can only be called here.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.configuration.CiceroNotificationProtocol;
import com.lorrovik.dl.configuration.ConfigurationCategory;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.ModifierLevel;
import com.lorrovik.dl.configuration.types.AdjustableEndpoint;
import com.lorrovik.dl.configuration.types.AgencyWhitelistedIPsConfiguration;
import com.lorrovik.dl.configuration.types.BooleanAndIntegerValueConfiguration;
import com.lorrovik.dl.configuration.types.CvrConfiguration;
import com.lorrovik.dl.configuration.types.DatawarehouseHostConfiguration;
import com.lorrovik.dl.configuration.types.EntityAutoDeleteConfiguration;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.configuration.types.InvoiceApprovalConfiguration;
import com.lorrovik.dl.configuration.types.LibraryCardNumberSequenceConfiguration;
import com.lorrovik.dl.configuration.types.LibrisIntegrationConfiguration;
import com.lorrovik.dl.configuration.types.LoanerInterest;
import com.lorrovik.dl.configuration.types.LocalizedDataMap;
import com.lorrovik.dl.configuration.types.NewsletterConfiguration;
import com.lorrovik.dl.configuration.types.OverdriveIntegrationConfiguration;
import com.lorrovik.dl.configuration.types.PersonInformationIntegrationType;
import com.lorrovik.dl.configuration.types.ReservationQueueNumberAndDaysOld;
import com.lorrovik.dl.configuration.types.ReservationRevivalConfiguration;
import com.lorrovik.dl.configuration.types.SearchableAgency;
import com.lorrovik.dl.configuration.types.Tag;
import com.lorrovik.dl.configuration.types.WhitelistedSelfServiceClients;
import com.lorrovik.dl.configuration.types.oauth.email.config.EmailOAuthConfiguration;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardIntentParser;

import jakarta.enterprise.context.Dependent;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The configuration keys shared by the whole system, and the factories the other key
 * repositories build their keys with.
 * <ul>
 * <li>Internal keys are read by the library system and its clients only; external keys are also
 * given to outside systems (self-service portals).</li>
 * <li>Global keys have one value for the whole system ({@link ModifierLevel#GLOBAL}, category
 * {@link ConfigurationCategory#GLOBAL}); the others can be set per agency and fall back to the
 * global value ({@link ModifierLevel#AGENCY_AND_GLOBAL}).</li>
 * <li>The key name of each constant here is the constant's own name.</li>
 * </ul>
 * Every key registers itself by name when this class is initialised (see ConfigurationKey), which
 * {@link ConfigurationKeyRepository} makes happen at container start.
 */
@ConfigurationKeyRepository
@Dependent
public class ConfigurationConstants {

    // circulation and loans
    public static final ConfigurationKey<Integer> allowedRenewPeriod =
            createInternalIntegerKey("allowedRenewPeriod", ConfigurationCategory.LOAN);
    /**
     * A per-agency internal Boolean key; all Boolean keys here share one factory, so level,
     * handler and external flag come from createInternalBooleanKey, not from the declaration.
     */
    public static final ConfigurationKey<Boolean> loanerAgeRestrictionEnabled =
            createInternalBooleanKey("loanerAgeRestrictionEnabled", ConfigurationCategory.LOAN);
    public static final ConfigurationKey<Boolean> prefixLlEnabled =
            createInternalBooleanKey("prefixLlEnabled", ConfigurationCategory.LOAN);
    /**
     * Declared among the loan keys, but its category is SYSTEM_CONFIGURATIONS; the key carries the
     * category passed here, not the section it sits in.
     */
    public static final ConfigurationKey<Boolean> autoSelectLoginBranchEnabled =
            createInternalBooleanKey("autoSelectLoginBranchEnabled", ConfigurationCategory.SYSTEM_CONFIGURATIONS);

    // reservations
    public static final ConfigurationKey<Integer> reservationInterestDays =
            createInternalIntegerKey("reservationInterestDays", ConfigurationCategory.RESERVATION);
    /**
     * A JSON key: the class literal is both the handler's target and the key's type parameter, so
     * the field type cannot differ from the class the stored JSON is read as without a compile
     * error.
     */
    public static final ConfigurationKey<ReservationQueueNumberAndDaysOld> reservationQueueNumberAndDaysOld =
            createInternalJsonKey("reservationQueueNumberAndDaysOld", ReservationQueueNumberAndDaysOld.class, ConfigurationCategory.RESERVATION);
    /**
     * Same JSON factory as above with its own configuration class; a change to that class changes
     * what stored values must look like.
     */
    public static final ConfigurationKey<ReservationRevivalConfiguration> reservationRevivalConfiguration =
            createInternalJsonKey("reservationRevivalConfiguration", ReservationRevivalConfiguration.class, ConfigurationCategory.RESERVATION);

    // bookings
    public static final ConfigurationKey<String> bookingDeliveryNoteSortingConfiguration =
            createInternalStringKey("bookingDeliveryNoteSortingConfiguration", ConfigurationCategory.BOOKING);

    // patrons
    public static final ConfigurationKey<Boolean> loanerDisplayClassLoanerGroupsEnabled =
            createInternalBooleanKey("loanerDisplayClassLoanerGroupsEnabled", ConfigurationCategory.PATRON);
    /**
     * No factory covers a list of objects, so createKey is called directly with a list handler,
     * using the same AGENCY_AND_GLOBAL level and internal flag that createInternalJsonKey would
     * give.
     */
    public static final ConfigurationKey<List<Tag>> loanerGroupTags =
            createKey("loanerGroupTags", ModifierLevel.AGENCY_AND_GLOBAL, new LoanerGroupTagsTypeHandler(), false, ConfigurationCategory.PATRON);
    /**
     * Same direct createKey form as loanerGroupTags; InterestsTypeHandler gives the
     * List<LoanerInterest> type.
     */
    public static final ConfigurationKey<List<LoanerInterest>> loanerAllowedInterests =
            createKey("loanerAllowedInterests", ModifierLevel.AGENCY_AND_GLOBAL, new InterestsTypeHandler(), false, ConfigurationCategory.PATRON);
    public static final ConfigurationKey<List<String>> branchesWithDefaultLoanergroupFiltering =
            createInternalStringListKey("branchesWithDefaultLoanergroupFiltering", ConfigurationCategory.PATRON);
    /**
     * A LocalizedDataMap key read through LocalizedDataMapTypeHandler; materialTypes and
     * supplierTypes below are built by the same factory.
     */
    public static final ConfigurationKey<LocalizedDataMap> preferredLanguages =
            createInternalLocalizedDataKey("preferredLanguages", ConfigurationCategory.PATRON);
    /**
     * Integer keys are read through IntegerConfigurationTypeHandler; this class fixes no unit or
     * range for them, so the unit is set by whatever code reads the value.
     */
    public static final ConfigurationKey<Integer> balanceThresholdOfAdulthood =
            createInternalIntegerKey("balanceThresholdOfAdulthood", ConfigurationCategory.PATRON);
    public static final ConfigurationKey<LibraryCardNumberSequenceConfiguration> libraryCardNumberSequenceConfiguration =
            createInternalJsonKey("libraryCardNumberSequenceConfiguration", LibraryCardNumberSequenceConfiguration.class, ConfigurationCategory.PATRON);
    public static final ConfigurationKey<Boolean> nationalPatronRegistryIntegrationEnabled =
            createInternalBooleanKey("nationalPatronRegistryIntegrationEnabled", ConfigurationCategory.PATRON);
    /**
     * An enum key whose handler is built from PersonInformationIntegrationType.class, which also
     * fixes the key's type; this uses the one-argument handler constructor, not the one
     * createExternalEnumKeyWithEmptyValue uses to offer an empty value.
     */
    public static final ConfigurationKey<PersonInformationIntegrationType> patronInformationIntegrationType =
            createInternalEnumKey("patronInformationIntegrationType", PersonInformationIntegrationType.class, ConfigurationCategory.PATRON);
    public static final ConfigurationKey<Boolean> importLoanerSchedulerEnabled =
            createInternalBooleanKey("importLoanerSchedulerEnabled", ConfigurationCategory.PATRON);
    public static final ConfigurationKey<Integer> loanerGroupSizeLimit =
            createInternalIntegerKey("loanerGroupSizeLimit", ConfigurationCategory.PATRON);
    public static final ConfigurationKey<Boolean> underageLoanerMandatoryFinancialResponsible =
            createInternalBooleanKey("underageLoanerMandatoryFinancialResponsible", ConfigurationCategory.PATRON);
    public static final ConfigurationKey<String> defaultLoanerCountryCode =
            createInternalStringKey("defaultLoanerCountryCode", ConfigurationCategory.PATRON);
    public static final ConfigurationKey<Boolean> loanerGuardianVisibility =
            createInternalBooleanKey("loanerGuardianVisibility", ConfigurationCategory.PATRON);

    // balances
    public static final ConfigurationKey<Integer> compensationVerificationDays =
            createInternalIntegerKey("compensationVerificationDays", ConfigurationCategory.BALANCES);
    /**
     * One key holds both a Boolean and an Integer as a BooleanAndIntegerValueConfiguration;
     * updateMaterialsStateInTransitToLost is built by the same factory.
     */
    public static final ConfigurationKey<BooleanAndIntegerValueConfiguration> daysAfterCompensationToPutMaterialBackIntoCirculation =
            createInternalBooleanAndIntegerKey("daysAfterCompensationToPutMaterialBackIntoCirculation", ConfigurationCategory.BALANCES);
    public static final ConfigurationKey<String> standardPriceCompensationText =
            createInternalStringKey("standardPriceCompensationText", ConfigurationCategory.BALANCES);
    /**
     * Another plain per-agency Integer; like the other integer keys, its threshold's unit is
     * decided by its reader, not by this declaration.
     */
    public static final ConfigurationKey<Integer> balanceFeesAmountTrivialityLimit =
            createInternalIntegerKey("balanceFeesAmountTrivialityLimit", ConfigurationCategory.BALANCES);

    // material
    public static final ConfigurationKey<String> shelfmarkClassifications =
            createInternalStringKey("shelfmarkClassifications", ConfigurationCategory.MATERIAL);
    public static final ConfigurationKey<Boolean> activatePlacementRules =
            createInternalBooleanKey("activatePlacementRules", ConfigurationCategory.MATERIAL);
    public static final ConfigurationKey<LocalizedDataMap> materialTypes =
            createInternalLocalizedDataKey("materialTypes", ConfigurationCategory.MATERIAL);
    public static final ConfigurationKey<BooleanAndIntegerValueConfiguration> updateMaterialsStateInTransitToLost =
            createInternalBooleanAndIntegerKey("updateMaterialsStateInTransitToLost", ConfigurationCategory.MATERIAL);
    public static final ConfigurationKey<String> syndeticsCoverImageBaseURL =
            createInternalStringKey("syndeticsCoverImageBaseURL", ConfigurationCategory.MATERIAL);
    public static final ConfigurationKey<String> syndeticsClientid =
            createInternalStringKey("syndeticsClientid", ConfigurationCategory.MATERIAL);
    /**
     * Its value is a List<String>, not a Boolean, because it is built by
     * createInternalStringListKey.
     */
    public static final ConfigurationKey<List<String>> barcodePrintEnabled =
            createInternalStringListKey("barcodePrintEnabled", ConfigurationCategory.MATERIAL);

    // acquisition
    public static final ConfigurationKey<InvoiceApprovalConfiguration> orderInvoiceApproval =
            createInternalJsonKey("orderInvoiceApproval", InvoiceApprovalConfiguration.class, ConfigurationCategory.ACQUISITION);
    public static final ConfigurationKey<LocalizedDataMap> supplierTypes =
            createInternalLocalizedDataKey("supplierTypes", ConfigurationCategory.ACQUISITION);
    public static final ConfigurationKey<Boolean> allowCreatePseudoOrder =
            createInternalBooleanKey("allowCreatePseudoOrder", ConfigurationCategory.ACQUISITION);
    public static final ConfigurationKey<Boolean> markAsCentralLibrary =
            createInternalBooleanKey("markAsCentralLibrary", ConfigurationCategory.ACQUISITION);
    /**
     * Declared with the acquisition keys, but its category is SERVICEPLATFORM.
     */
    public static final ConfigurationKey<String> servicePlatformInvocationContextInvoiceServiceUUID =
            createInternalStringKey("servicePlatformInvocationContextInvoiceServiceUUID", ConfigurationCategory.SERVICEPLATFORM);
    /**
     * These three e-mail keys share EmailOAuthConfiguration as their JSON type but are separate
     * keys, so each can be set per agency on its own.
     */
    public static final ConfigurationKey<EmailOAuthConfiguration> receiveShipNoticeEmailOAuthConfiguration =
            createInternalJsonKey("receiveShipNoticeEmailOAuthConfiguration", EmailOAuthConfiguration.class, ConfigurationCategory.ACQUISITION);
    public static final ConfigurationKey<EmailOAuthConfiguration> receiveLibraryOrderProposalEmailOAuthConfiguration =
            createInternalJsonKey("receiveLibraryOrderProposalEmailOAuthConfiguration", EmailOAuthConfiguration.class, ConfigurationCategory.ACQUISITION);
    public static final ConfigurationKey<EmailOAuthConfiguration> biblioteksentralenOrderEmailOAuthConfiguration =
            createInternalJsonKey("biblioteksentralenOrderEmailOAuthConfiguration", EmailOAuthConfiguration.class, ConfigurationCategory.ACQUISITION);

    // patron communication: schedulers and notifications
    public static final ConfigurationKey<Boolean> returnDateApproachingSchedulerEnabled =
            createInternalBooleanKey("returnDateApproachingSchedulerEnabled", ConfigurationCategory.PATRON_COMMUNICATION);
    /**
     * Each scheduler switch is an independent Boolean key; nothing in this class makes the second
     * or third depend on the first.
     */
    public static final ConfigurationKey<Boolean> returnDateExceededSchedulerEnabled =
            createInternalBooleanKey("returnDateExceededSchedulerEnabled", ConfigurationCategory.PATRON_COMMUNICATION);
    public static final ConfigurationKey<Boolean> secondReturnDateExceededSchedulerEnabled =
            createInternalBooleanKey("secondReturnDateExceededSchedulerEnabled", ConfigurationCategory.PATRON_COMMUNICATION);
    public static final ConfigurationKey<Boolean> thirdReturnDateExceededSchedulerEnabled =
            createInternalBooleanKey("thirdReturnDateExceededSchedulerEnabled", ConfigurationCategory.PATRON_COMMUNICATION);
    public static final ConfigurationKey<Integer> reservationDaysUntilInterestDayExpires =
            createInternalIntegerKey("reservationDaysUntilInterestDayExpires", ConfigurationCategory.PATRON_COMMUNICATION);
    public static final ConfigurationKey<Boolean> sendBalanceStatementSchedulerEnabled =
            createInternalBooleanKey("sendBalanceStatementSchedulerEnabled", ConfigurationCategory.PATRON_COMMUNICATION);
    public static final ConfigurationKey<Boolean> sendBalanceStatementToFrEnabled =
            createInternalBooleanKey("sendBalanceStatementToFrEnabled", ConfigurationCategory.PATRON_COMMUNICATION);
    public static final ConfigurationKey<Integer> balanceStatementInterval =
            createInternalIntegerKey("balanceStatementInterval", ConfigurationCategory.PATRON_COMMUNICATION);
    public static final ConfigurationKey<Integer> balanceThresholdForAutomaticBalanceStatement =
            createInternalIntegerKey("balanceThresholdForAutomaticBalanceStatement", ConfigurationCategory.PATRON_COMMUNICATION);
    public static final ConfigurationKey<Boolean> sendNewBalanceEnabled =
            createInternalBooleanKey("sendNewBalanceEnabled", ConfigurationCategory.PATRON_COMMUNICATION);
    public static final ConfigurationKey<Boolean> sendNewBalanceToFrEnabled =
            createInternalBooleanKey("sendNewBalanceToFrEnabled", ConfigurationCategory.PATRON_COMMUNICATION);
    public static final ConfigurationKey<Boolean> enableReservationQueueStatusNotification =
            createInternalBooleanKey("enableReservationQueueStatusNotification", ConfigurationCategory.PATRON_COMMUNICATION);
    public static final ConfigurationKey<Boolean> enableNotificationOnBecomingAdult =
            createInternalBooleanKey("enableNotificationOnBecomingAdult", ConfigurationCategory.PATRON_COMMUNICATION);
    public static final ConfigurationKey<Boolean> enableNotificationOnMembershipAgeBracketChange =
            createInternalBooleanKey("enableNotificationOnMembershipAgeBracketChange", ConfigurationCategory.PATRON_COMMUNICATION);
    public static final ConfigurationKey<Boolean> enableNotificationOnMembershipExpiration =
            createInternalBooleanKey("enableNotificationOnMembershipExpiration", ConfigurationCategory.PATRON_COMMUNICATION);
    public static final ConfigurationKey<List<CiceroNotificationProtocol>> ciceroNotificationProtocols =
            createKey("ciceroNotificationProtocols", ModifierLevel.AGENCY_AND_GLOBAL, new CiceroNotificationProtocolsTypeHandler(), false, ConfigurationCategory.NOTIFICATION_PROTOCOLS);
    /**
     * A template key, but filed under PATRON_COMMUNICATION rather than PRINT_TEMPLATES like the
     * template keys below.
     */
    public static final ConfigurationKey<FreemarkerTemplate> notificationPrivacyConfiguration =
            createInternalTemplateKey("notificationPrivacyConfiguration", ConfigurationCategory.PATRON_COMMUNICATION);

    // print templates
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintCheckoutReceipt =
            createInternalTemplateKey("templatePrintCheckoutReceipt", ConfigurationCategory.PRINT_TEMPLATES);
    /**
     * Every key in this section comes from createInternalTemplateKey, so all share level, handler
     * type and external flag and differ only in name.
     */
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintCheckoutGroupLoanReceipt =
            createInternalTemplateKey("templatePrintCheckoutGroupLoanReceipt", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintCheckinReceipt =
            createInternalTemplateKey("templatePrintCheckinReceipt", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintOfflineCheckoutReceipt =
            createInternalTemplateKey("templatePrintOfflineCheckoutReceipt", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintOfflineCheckinReceipt =
            createInternalTemplateKey("templatePrintOfflineCheckinReceipt", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintTransitNote =
            createInternalTemplateKey("templatePrintTransitNote", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintPickupNoteReceipt =
            createInternalTemplateKey("templatePrintPickupNoteReceipt", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintPickupList =
            createInternalTemplateKey("templatePrintPickupList", ConfigurationCategory.PRINT_TEMPLATES);
    /**
     * CSV variants are keys of their own with the same type, so a CSV layout and its printed
     * counterpart are configured independently.
     */
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintPickupListCSV =
            createInternalTemplateKey("templatePrintPickupListCSV", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintSearchOutput =
            createInternalTemplateKey("templatePrintSearchOutput", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintSearchOutputCSV =
            createInternalTemplateKey("templatePrintSearchOutputCSV", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintTableView =
            createInternalTemplateKey("templatePrintTableView", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintTableViewCSV =
            createInternalTemplateKey("templatePrintTableViewCSV", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintLoansList =
            createInternalTemplateKey("templatePrintLoansList", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintLoanerList =
            createInternalTemplateKey("templatePrintLoanerList", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintLoanerListCSV =
            createInternalTemplateKey("templatePrintLoanerListCSV", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintLoanerStatus =
            createInternalTemplateKey("templatePrintLoanerStatus", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintLoanerStatusReceipt =
            createInternalTemplateKey("templatePrintLoanerStatusReceipt", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintMaterialLabel =
            createInternalTemplateKey("templatePrintMaterialLabel", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintMaterialSelectionList =
            createInternalTemplateKey("templatePrintMaterialSelectionList", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> cloudTemplatePrintMaterialSelectionList =
            createInternalTemplateKey("cloudTemplatePrintMaterialSelectionList", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintNotificationMessage =
            createInternalTemplateKey("templatePrintNotificationMessage", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePhysicalLetterAddressWrapper =
            createInternalTemplateKey("templatePhysicalLetterAddressWrapper", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintHomeboundDeliveryRouteLoanerList =
            createInternalTemplateKey("templatePrintHomeboundDeliveryRouteLoanerList", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templatePrintHomeboundDeliveryRouteLoanerListCSV =
            createInternalTemplateKey("templatePrintHomeboundDeliveryRouteLoanerListCSV", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templateNorwegianRouteplan =
            createInternalTemplateKey("templateNorwegianRouteplan", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templateBookingDeliveryNote =
            createInternalTemplateKey("templateBookingDeliveryNote", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> templateBookingPackingList =
            createInternalTemplateKey("templateBookingPackingList", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> selfServiceClientPrintStatusTemplate =
            createInternalTemplateKey("selfServiceClientPrintStatusTemplate", ConfigurationCategory.PRINT_TEMPLATES);
    /**
     * These three hold templates too, built by the same factory, though their names do not start
     * with template.
     */
    public static final ConfigurationKey<FreemarkerTemplate> shownMaterialPlacement =
            createInternalTemplateKey("shownMaterialPlacement", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> pickupListPlacement =
            createInternalTemplateKey("pickupListPlacement", ConfigurationCategory.PRINT_TEMPLATES);
    public static final ConfigurationKey<FreemarkerTemplate> shelfmarkShown =
            createInternalTemplateKey("shelfmarkShown", ConfigurationCategory.PRINT_TEMPLATES);
    /**
     * A template key like its neighbours, but its category is MATERIAL rather than
     * PRINT_TEMPLATES.
     */
    public static final ConfigurationKey<FreemarkerTemplate> bibliographicRecordConfigurableDisplayTemplate =
            createInternalTemplateKey("bibliographicRecordConfigurableDisplayTemplate", ConfigurationCategory.MATERIAL);

    // client and system
    public static final ConfigurationKey<String> defaultServerLanguage =
            createInternalStringKey("defaultServerLanguage", ConfigurationCategory.SYSTEM_CONFIGURATIONS);
    public static final ConfigurationKey<List<String>> supportedLanguages =
            createInternalStringListKey("supportedLanguages", ConfigurationCategory.SYSTEM_CONFIGURATIONS);
    public static final ConfigurationKey<String> defaultISILCountryCode =
            createInternalStringKey("defaultISILCountryCode", ConfigurationCategory.SYSTEM_CONFIGURATIONS);
    /**
     * Built with the password handler so the editor masks it; the client's offline sign-in checks
     * passwords against a copy of this value and refuses every password when that copy is empty.
     */
    public static final ConfigurationKey<String> offlineClientPassword =
            createInternalPasswordKey("offlineClientPassword", ConfigurationCategory.SYSTEM_CONFIGURATIONS);
    /**
     * TimeoutManager takes an auto logout period in minutes and schedules no logout when it is
     * null, zero or negative; for example 15 gives 900000 ms, restarted by each user input outside
     * self-service mode.
     */
    public static final ConfigurationKey<Integer> autoLogoutMinutes =
            createInternalIntegerKey("autoLogoutMinutes", ConfigurationCategory.SYSTEM_CONFIGURATIONS);
    public static final ConfigurationKey<Integer> autocompletionDelay =
            createInternalIntegerKey("autocompletionDelay", ConfigurationCategory.SYSTEM_CONFIGURATIONS);
    public static final ConfigurationKey<AgencyWhitelistedIPsConfiguration> agencyWhitelistedIPs =
            createInternalJsonKey("agencyWhitelistedIPs", AgencyWhitelistedIPsConfiguration.class, ConfigurationCategory.SYSTEM_CONFIGURATIONS);
    public static final ConfigurationKey<EntityAutoDeleteConfiguration> automaticallyDeleteEntitiesConfiguration =
            createInternalJsonKey("automaticallyDeleteEntitiesConfiguration", EntityAutoDeleteConfiguration.class, ConfigurationCategory.ANONYMIZATION);
    public static final ConfigurationKey<WhitelistedSelfServiceClients> autoSelfServiceClientWhitelist =
            createInternalJsonKey("autoSelfServiceClientWhitelist", WhitelistedSelfServiceClients.class, ConfigurationCategory.SYSTEM_CONFIGURATIONS);
    /**
     * No category argument: createGlobalKey always puts global keys in
     * ConfigurationCategory.GLOBAL, whatever section they are declared in.
     */
    public static final ConfigurationKey<Integer> autoSelfServiceClientTokenPeriodicGenerationInterval =
            createInternalGlobalIntegerKey("autoSelfServiceClientTokenPeriodicGenerationInterval");
    public static final ConfigurationKey<String> selfServiceClientHomePageText =
            createInternalStringKey("selfServiceClientHomePageText", ConfigurationCategory.SYSTEM_CONFIGURATIONS);
    public static final ConfigurationKey<Integer> selfServiceClientGoHomeSecondsTimeout =
            createInternalIntegerKey("selfServiceClientGoHomeSecondsTimeout", ConfigurationCategory.SYSTEM_CONFIGURATIONS);
    /**
     * TimeoutManager converts a self-service relog period from hours to milliseconds, e.g. 8 gives
     * 28800000, and schedules nothing for null or a value of zero or less.
     */
    public static final ConfigurationKey<Integer> selfServiceUserRelogPeriodHours =
            createInternalIntegerKey("selfServiceUserRelogPeriodHours", ConfigurationCategory.SYSTEM_CONFIGURATIONS);
    public static final ConfigurationKey<Boolean> selfServiceClientShowPatronSummaryAtCheckIn =
            createInternalBooleanKey("selfServiceClientShowPatronSummaryAtCheckIn", ConfigurationCategory.SYSTEM_CONFIGURATIONS);
    public static final ConfigurationKey<String> sscCheckinFailedBecauseOfPaidCompensationErrorMessage =
            createInternalStringKey("sscCheckinFailedBecauseOfPaidCompensationErrorMessage", ConfigurationCategory.SYSTEM_CONFIGURATIONS);
    /**
     * A global string list, built with the same list handler as the per-agency lists but with
     * level and category fixed to GLOBAL.
     */
    public static final ConfigurationKey<List<String>> analyticsEventAgencyWhiteList =
            createInternalGlobalStringListKey("analyticsEventAgencyWhiteList");

    // keyboard shortcuts: one key "keyboardIntent.<intent>" per intent, its value the intent's key
    // combinations as a JSON list, e.g. ["F2"] (read by the client's ConfigurationProvider)
    static {
        // Runs as class initialisation reaches it; each constant of KeyboardIntent yields one key,
        // so adding an enum constant adds a key without editing this class.
        for (KeyboardIntent intent : KeyboardIntent.values()) {
            // These keys are kept in no field, so they are reachable only through their registered
            // name, the prefix, a dot and the intent's enum name; each gets its own handler
            // instance.
            createKey(KeyboardIntentParser.KEYBOARD_INTENT_CONSTANT_PREFIX + "." + intent.name(), ModifierLevel.AGENCY_AND_GLOBAL,
                    new KeyboardIntentConfigurationTypeHandler(), false, ConfigurationCategory.SYSTEM_CONFIGURATIONS);
        }
    }

    // DBC
    public static final ConfigurationKey<String> dbcAgencyId =
            createInternalStringKey("dbcAgencyId", ConfigurationCategory.DBC);
    public static final ConfigurationKey<String> dbcProfileAllSources =
            createInternalStringKey("dbcProfileAllSources", ConfigurationCategory.DBC);
    /**
     * This section mixes global keys with per-agency ones, so check which factory a key uses
     * before assuming it can be set per agency.
     */
    public static final ConfigurationKey<AdjustableEndpoint> dbcWebserviceEndpointMoreInfo =
            createInternalGlobalAdjustableEndpoint("dbcWebserviceEndpointMoreInfo");
    public static final ConfigurationKey<String> dbcMoreinfoAuthenticationGroup =
            createInternalStringKey("dbcMoreinfoAuthenticationGroup", ConfigurationCategory.DBC);
    public static final ConfigurationKey<String> dbcMoreinfoAuthenticationUser =
            createInternalStringKey("dbcMoreinfoAuthenticationUser", ConfigurationCategory.DBC);
    /**
     * Per agency and masked in the editor, through createInternalPasswordKey.
     */
    public static final ConfigurationKey<String> dbcMoreinfoAuthenticationPassword =
            createInternalPasswordKey("dbcMoreinfoAuthenticationPassword", ConfigurationCategory.DBC);
    /**
     * From here to the end of the section every key is a global string: one value for the whole
     * system, in category GLOBAL.
     */
    public static final ConfigurationKey<String> dbcWebserviceEndpointOpenSuggestion =
            createInternalGlobalStringKey("dbcWebserviceEndpointOpenSuggestion");
    public static final ConfigurationKey<String> dbcWebserviceSuggestionAuthToken =
            createInternalGlobalStringKey("dbcWebserviceSuggestionAuthToken");
    public static final ConfigurationKey<String> dbcFbiUsername =
            createInternalGlobalStringKey("dbcFbiUsername");
    public static final ConfigurationKey<String> dbcFbiPassword =
            createInternalGlobalStringKey("dbcFbiPassword");
    public static final ConfigurationKey<String> dbcFbiServiceEndpoint =
            createInternalGlobalStringKey("dbcFbiServiceEndpoint");
    public static final ConfigurationKey<String> dbcFbiAuthenticationEndpoint =
            createInternalGlobalStringKey("dbcFbiAuthenticationEndpoint");
    public static final ConfigurationKey<String> externalCatalogingSearchAgencyId =
            createInternalGlobalStringKey("externalCatalogingSearchAgencyId");

    // cicero catalogue
    public static final ConfigurationKey<AdjustableEndpoint> ciceroCatalogueBaseURL =
            createInternalGlobalAdjustableEndpoint("ciceroCatalogueBaseURL");
    /**
     * The base URL above is global, while the client id, user name and password are per agency in
     * category CICERO_CATALOGUE.
     */
    public static final ConfigurationKey<String> ciceroCatalogueClientId =
            createInternalStringKey("ciceroCatalogueClientId", ConfigurationCategory.CICERO_CATALOGUE);
    public static final ConfigurationKey<String> ciceroCatalogueUsername =
            createInternalStringKey("ciceroCatalogueUsername", ConfigurationCategory.CICERO_CATALOGUE);
    public static final ConfigurationKey<String> ciceroCataloguePassword =
            createInternalPasswordKey("ciceroCataloguePassword", ConfigurationCategory.CICERO_CATALOGUE);
    /**
     * Built with createKey directly but with the same level, category and external flag that
     * createGlobalKey gives; the value maps each AgencyId to a list of SearchableAgency.
     */
    public static final ConfigurationKey<Map<AgencyId, List<SearchableAgency>>> ciceroCatalogueSearchableAgenciesWhitelist =
            createKey("ciceroCatalogueSearchableAgenciesWhitelist", ModifierLevel.GLOBAL, new SearchableAgencyWhitelistConfigurationTypeHandler(), false, ConfigurationCategory.GLOBAL);

    // other integrations
    public static final ConfigurationKey<OverdriveIntegrationConfiguration> overdriveIntegration =
            createInternalJsonKey("overdriveIntegration", OverdriveIntegrationConfiguration.class, ConfigurationCategory.OTHER_INTEGRATIONS);
    public static final ConfigurationKey<LibrisIntegrationConfiguration> librisIntegrationConfiguration =
            createInternalJsonKey("librisIntegrationConfiguration", LibrisIntegrationConfiguration.class, ConfigurationCategory.OTHER_INTEGRATIONS);
    public static final ConfigurationKey<CvrConfiguration> cvrConfiguration =
            createInternalJsonKey("cvrConfiguration", CvrConfiguration.class, ConfigurationCategory.OTHER_INTEGRATIONS);
    public static final ConfigurationKey<DatawarehouseHostConfiguration> datawarehouseDestinationHost =
            createInternalJsonKey("datawarehouseDestinationHost", DatawarehouseHostConfiguration.class, ConfigurationCategory.OTHER_INTEGRATIONS);
    public static final ConfigurationKey<Boolean> culrIntegrationEnabled =
            createInternalBooleanKey("culrIntegrationEnabled", ConfigurationCategory.OTHER_INTEGRATIONS);
    public static final ConfigurationKey<String> ciceroBIURL =
            createInternalStringKey("ciceroBIURL", ConfigurationCategory.OTHER_INTEGRATIONS);
    /**
     * Category NEWSLETTER, unlike the OTHER_INTEGRATIONS keys around it.
     */
    public static final ConfigurationKey<NewsletterConfiguration> mailchimpNewsletterConfiguration =
            createInternalJsonKey("mailchimpNewsletterConfiguration", NewsletterConfiguration.class, ConfigurationCategory.NEWSLETTER);
    /**
     * These three keys are global strings like those at the end of the DBC section.
     */
    public static final ConfigurationKey<String> ciceroconnectZendeskRestApiUrl =
            createInternalGlobalStringKey("ciceroconnectZendeskRestApiUrl");
    public static final ConfigurationKey<String> ciceroconnectZendeskRestApiFBSUsersCategories =
            createInternalGlobalStringKey("ciceroconnectZendeskRestApiFBSUsersCategories");
    public static final ConfigurationKey<String> ciceroconnectZendeskRestApiNonFBSUsersCategories =
            createInternalGlobalStringKey("ciceroconnectZendeskRestApiNonFBSUsersCategories");

    /**
     * The keys are static and built by static factories, so nothing in this class needs an
     * instance.
     */
    private ConfigurationConstants() {
        // Restricts instantiation
    }

    // ---- factories of internal global keys

    public static ConfigurationKey<String> createInternalGlobalStringKey(String key) {
        // Each call makes a new handler instance, so no two keys share one; the same holds for
        // every factory below.
        return createGlobalKey(key, new StringConfigurationTypeHandler());
    }

    public static ConfigurationKey<Boolean> createInternalGlobalBooleanKey(String key) {
        return createGlobalKey(key, new BooleanConfigurationTypeHandler());
    }

    public static ConfigurationKey<Integer> createInternalGlobalIntegerKey(String key) {
        return createGlobalKey(key, new IntegerConfigurationTypeHandler());
    }

    public static ConfigurationKey<List<String>> createInternalGlobalStringListKey(String key) {
        // The diamond leaves the compiler to infer the handler's type argument from the
        // List<String> return type.
        return createGlobalKey(key, new ListConfigurationTypeHandler<>());
    }

    public static ConfigurationKey<AdjustableEndpoint> createInternalGlobalAdjustableEndpoint(String key) {
        // Both AdjustableEndpoint keys in this class come from this factory and are therefore
        // global.
        return createGlobalKey(key, new AdjustableEndpointTypeHandler());
    }

    /**
     * @param typeHandler makes the handler that reads the map with its key and value types
     */
    public static <K, V> ConfigurationKey<Map<K, V>> createInternalGlobalMapKey(String key,
            Supplier<? extends MapConfigurationTypeHandler<K, V>> typeHandler) {
        // The supplier is called exactly once, when the key is created, and the handler it returns
        // fixes the key's K and V.
        return createGlobalKey(key, typeHandler.get());
    }

    // ---- factories of keys set per agency

    public static ConfigurationKey<Boolean> createInternalBooleanKey(String key, ConfigurationCategory category) {
        // The only difference from createExternalBooleanKey is the external flag, false here.
        return createKey(key, ModifierLevel.AGENCY_AND_GLOBAL, new BooleanConfigurationTypeHandler(), false, category);
    }

    public static ConfigurationKey<Boolean> createExternalBooleanKey(String key, ConfigurationCategory category) {
        // For keys that outside systems also receive; level and handler match the internal
        // variant.
        return createKey(key, ModifierLevel.AGENCY_AND_GLOBAL, new BooleanConfigurationTypeHandler(), true, category);
    }

    public static ConfigurationKey<Integer> createInternalIntegerKey(String key, ConfigurationCategory category) {
        return createKey(key, ModifierLevel.AGENCY_AND_GLOBAL, new IntegerConfigurationTypeHandler(), false, category);
    }

    public static <T extends Enum<T>> ConfigurationKey<T> createInternalEnumKey(String key, Class<T> enumType,
            ConfigurationCategory category) {
        // T is bound to Enum<T>, so only enum classes fit, and the class argument fixes the key's
        // type.
        return createKey(key, ModifierLevel.AGENCY_AND_GLOBAL, new EnumConfigurationTypeHandler<>(enumType), false, category);
    }

    public static <T extends Enum<T>> ConfigurationKey<T> createExternalEnumKey(String key, Class<T> enumType,
            ConfigurationCategory category) {
        return createKey(key, ModifierLevel.AGENCY_AND_GLOBAL, new EnumConfigurationTypeHandler<>(enumType), true, category);
    }

    /**
     * An external enum key whose editor also offers the empty value, meaning "none chosen".
     */
    public static <T extends Enum<T>> ConfigurationKey<T> createExternalEnumKeyWithEmptyValue(String key, Class<T> enumType,
            ConfigurationCategory category) {
        // The extra true passed to the handler is what adds the empty value; level and external
        // flag are those of createExternalEnumKey.
        return createKey(key, ModifierLevel.AGENCY_AND_GLOBAL, new EnumConfigurationTypeHandler<>(enumType, true), true, category);
    }

    /**
     * A value stored as the JSON of {@code type}; its editor is chosen by that type.
     */
    public static <T> ConfigurationKey<T> createInternalJsonKey(String key, Class<T> type, ConfigurationCategory category) {
        // The class literal fixes the key type, e.g. InvoiceApprovalConfiguration.class gives
        // ConfigurationKey<InvoiceApprovalConfiguration>.
        return createKey(key, ModifierLevel.AGENCY_AND_GLOBAL, new JsonConfigurationTypeHandler<>(type), false, category);
    }

    private static ConfigurationKey<String> createInternalStringKey(String key, ConfigurationCategory category) {
        // Private, so other key repositories have no per-agency string factory from this class.
        return createKey(key, ModifierLevel.AGENCY_AND_GLOBAL, new StringConfigurationTypeHandler(), false, category);
    }

    /**
     * A string that the editor masks.
     */
    private static ConfigurationKey<String> createInternalPasswordKey(String key, ConfigurationCategory category) {
        // Differs from createInternalStringKey only in its handler; the value type is still
        // String.
        return createKey(key, ModifierLevel.AGENCY_AND_GLOBAL, new PasswordConfigurationTypeHandler(), false, category);
    }

    private static ConfigurationKey<FreemarkerTemplate> createInternalTemplateKey(String key, ConfigurationCategory category) {
        return createKey(key, ModifierLevel.AGENCY_AND_GLOBAL, new FreemarkerTemplateConfigurationTypeHandler(), false, category);
    }

    private static ConfigurationKey<List<String>> createInternalStringListKey(String key, ConfigurationCategory category) {
        return createKey(key, ModifierLevel.AGENCY_AND_GLOBAL, new ListConfigurationTypeHandler<>(), false, category);
    }

    private static ConfigurationKey<LocalizedDataMap> createInternalLocalizedDataKey(String key, ConfigurationCategory category) {
        return createKey(key, ModifierLevel.AGENCY_AND_GLOBAL, new LocalizedDataMapTypeHandler(), false, category);
    }

    private static ConfigurationKey<BooleanAndIntegerValueConfiguration> createInternalBooleanAndIntegerKey(String key,
            ConfigurationCategory category) {
        return createKey(key, ModifierLevel.AGENCY_AND_GLOBAL, new BooleanAndIntegerValueTypeHandler(), false, category);
    }

    private static <T> ConfigurationKey<T> createGlobalKey(String key, ConfigurationTypeHandler<T> typeHandler) {
        // Global keys are always internal and always in category GLOBAL; callers cannot choose
        // either.
        return createKey(key, ModifierLevel.GLOBAL, typeHandler, false, ConfigurationCategory.GLOBAL);
    }

    private static <T> ConfigurationKey<T> createKey(String key, ModifierLevel level, ConfigurationTypeHandler<T> typeHandler,
            boolean external, ConfigurationCategory category) {
        // Every factory ends here, and ConfigurationKey's constructor registers the key by name,
        // so this runs once per key while the class is being initialised.
        return new ConfigurationKey<>(key, level, typeHandler, external, category);
    }
}
