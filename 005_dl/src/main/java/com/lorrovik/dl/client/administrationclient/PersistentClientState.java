/*
 * Declares the settings a client implementation must keep. It extends the login-branch contract
 * with RFID connection values, printer choices and printing switches for each document kind, sound
 * toggles, offline queues and print templates, self-service options, locales, keyboard shortcuts
 * and display preferences. Most values come as a getter and setter pair, so a caller writes
 * through the setter and reads back through the matching getter. For the PIN requirement the read
 * side is a read-only JavaFX property rather than a plain getter, so views can bind to it. How
 * values are stored is left to implementations.
 */
package com.lorrovik.dl.client.administrationclient;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.materialacquisition.domain.ReceiveDialogSetting;
import com.lorrovik.dl.materialacquisition.domain.ReceiveTableType;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.offline.domain.OfflineSchoolBranch;
import com.lorrovik.dl.offline.domain.OfflineSyncError;
import com.lorrovik.dl.reservationregistry.domain.PickupListPlacementFormatOptions;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javafx.beans.property.ReadOnlyBooleanProperty;

public interface PersistentClientState extends LoginBranchManager {

    String getRFIDHostName();

    void setRFIDHostName(String RFIDHostName);

    /**
     * The port number is a String, so any numeric check or conversion to an int must happen in the
     * caller.
     */
    String getRFIDPortNumber();

    void setRFIDPortNumber(String RFIDPortNumber);

    String getRFIDScannerId();

    void setRFIDScannerId(String RFIDScannerId);

    /**
     * The sorting profile id is a boxed Long, so the contract admits null, and a caller unboxing
     * the result must check for null first.
     */
    void setDefaultSortingProfileId(Long sortingProfileId);

    Long getDefaultSortingProfileId();

    void setDefaultBibliographicRecordDisplay(String displayBibliographicRecordList);

    String getDefaultBibliographicRecordDisplay();

    /**
     * The agency id and its display name have separate setters and nothing here ties them
     * together. A caller switching agency should set both so they keep matching.
     */
    AgencyId getLoginAgencyId();

    void setLoginAgencyId(AgencyId agencyId);

    String getLoginAgencyIdName();

    void setLoginAgencyIdName(String agencyIdName);

    PickupListPlacementFormatOptions getPickupListPlacementFormat();

    void setPickupListPlacementFormat(PickupListPlacementFormatOptions placementFormat);

    void setPlaySoundMaterialCheckinCheckoutSuccessful(boolean playSoundMaterialCheckinCheckoutSuccessful);
    boolean isPlaySoundMaterialCheckinCheckoutSuccessful();

    void setPlaySoundMaterialCheckinCheckoutUnsuccessful(boolean playSoundMaterialCheckinCheckoutUnsuccessful);
    boolean isPlaySoundMaterialCheckinCheckoutUnsuccessful();

    void setPlaySoundMaterialReserved(boolean playSoundMaterialReserved);
    boolean isPlaySoundMaterialReserved();

    void setPlaySoundNavigationBarcodeScanned(boolean playSoundNavigationBarcodeScanned);
    boolean isPlaySoundNavigationBarcodeScanned();

    void setPlaySoundLoanerAuthenticationSuccessful(boolean playSoundLoanerAuthenticationSuccessful);
    boolean isPlaySoundLoanerAuthenticationSuccessful();

    void setPlaySoundLoanerAuthenticationFailed(boolean playSoundLoanerAuthenticationFailed);
    boolean isPlaySoundLoanerAuthenticationFailed();

    String getReceiptPrinter();

    void setReceiptPrinter(String receiptPrinter);
    
    /**
     * Through this interface the recent-agency list has no setter. Entries enter only through
     * addAgencyToLastLoggedInAgencies and are read back as a List.
     */
    List<AgencyId> getLastLoggedInAgencies();

    void addAgencyToLastLoggedInAgencies(AgencyId agencyId);

    String getReceiptPrinterPaperName();

    void setReceiptPrinterPaperName(String receiptPrinterPaperName);

    boolean isCheckinReceiptPrintingEnabled();

    void setCheckinReceiptPrintingEnabled(boolean isCheckinReceiptPrintingEnabled);

    boolean isCheckoutReceiptPrintingEnabled();

    void setCheckoutReceiptPrintingEnabled(boolean isCheckoutReceiptPrintingEnabled);

    boolean isCheckoutGroupLoanReceiptPrintingEnabled();

    void setCheckoutGroupLoanReceiptPrintingEnabled(boolean isCheckoutGroupLoanReceiptPrintingEnabled);

    boolean isAutoCheckoutReceiptPrintingEnabled();

    void setAutoCheckoutReceiptPrintingEnabled(boolean isAutoCheckoutReceiptPrintingEnabled);

    boolean isPickupNotePrintingEnabled();

    void setPickupNotePrintingEnabled(boolean isPickupNotePrintingEnabled);

    boolean isTransitNotePrintingEnabled();

    void setTransitNotePrintingEnabled(boolean isTransitNotePrintingEnabled);

    boolean isPaymentReceiptPrintingEnabled();

    void setPaymentReceiptPrintingEnabled(boolean isPaymentReceiptPrintingEnabled);

    void setA4Printer(String a4Printer);

    String getA4Printer();

    void setLabelPrinter(String labelPrinter);

    String getLabelPrinter();

    /**
     * Both label margins are boxed Integers with no unit given here, so null is a possible value
     * when reading them.
     */
    Integer getLabelPrinterLeftMargin();

    void setLabelPrinterLeftMargin(Integer leftMargin);

    Integer getLabelPrinterTopMargin();

    void setLabelPrinterTopMargin(Integer topMargin);

    /**
     * Offline operations can be written through two methods that both take a whole list,
     * storeOfflineOperations and overrideOfflineOperations. getOfflineOperations is the only read
     * path.
     */
    void storeOfflineOperations(List<OfflineOperation> offlineOperations);

    List<OfflineOperation> getOfflineOperations();

    void overrideOfflineOperations(List<OfflineOperation> offlineOperations);

    void appendOfflineSyncErrors(List<OfflineSyncError> offlineSyncError);

    void overrideOfflineSyncErrors(List<OfflineSyncError> offlineSyncError);

    List<OfflineSyncError> getOfflineSyncErrors();

    void setOfflineClientPassword(String offlineClientPassword);

    String getOfflineClientPassword();

    /**
     * Print templates are keyed by name, so each name holds one template string through
     * setOfflinePrintTemplate.
     */
    String getOfflinePrintTemplate(String name);

    void setOfflinePrintTemplate(String name, String template);

    void setUseSortingMessages(boolean useSortingMessages);

    boolean getUseSortingMessages();

    void setPinCodeRequiredForNormalCheckout(boolean pinCodeRequired);

    /**
     * A ReadOnlyBooleanProperty exposes no set method, so listeners can observe the PIN flag while
     * changes go only through setPinCodeRequiredForNormalCheckout.
     */
    ReadOnlyBooleanProperty pinCodeRequiredForNormalCheckoutProperty();

    boolean isSSCCheckinReceiptPrintingEnabled();

    void setSSCCheckinReceiptPrintingEnabled(boolean isSSCCheckinReceiptPrintingEnabled);

    boolean isSSCCheckoutReceiptPrintingEnabled();

    void setSSCCheckoutReceiptPrintingEnabled(boolean isSSCCheckoutReceiptPrintingEnabled);

    boolean isSSCReservationNoteReceiptPrintingEnabled();

    void setSSCReservationNoteReceiptPrintingEnabled(boolean isSSCReservationNoteReceiptPrintingEnabled);

    void setSelectedSchoolBranchId(String selectedSchoolBranchId);

    String getSelectedSchoolBranchId();

    void setSchoolBranches(List<OfflineSchoolBranch> offlineSchoolBranchList);

    List<OfflineSchoolBranch> getSchoolBranches();

    void setFulfillReservationsEnabledInSSC(final boolean isFulfillReservationsEnabledInSSC);

    boolean isFulfillReservationsEnabledInSSC();

    void setSscAuthType(SscAuthType authType);

    SscAuthType getSscAuthType();

    void setCiceroInstallationId(String ciceroInstallationId);
    
    String getCiceroInstallationId();

    /**
     * The notification duration is a boxed Integer in milliseconds, so it can be null.
     */
    Integer getNotificationDurationMillis();

    void setNotificationDurationMillis(Integer millis);

    boolean getSscAllowCheckinWithPaidCompensation();

    void setSscAllowCheckinWithPaidCompensation(boolean allow);

    /**
     * Receive dialog settings are stored per ReceiveTableType, so each table type has its own
     * ReceiveDialogSetting.
     */
    void setReceiveDialogSettings(ReceiveTableType type, ReceiveDialogSetting settings);
    ReceiveDialogSetting getReceiveDialogSettings(ReceiveTableType type);

    void setShowRibbonDetails(boolean showRibbonDetails);

    boolean getShowRibbonDetails();

    Locale getApplicationLocale();

    void setApplicationLocale(Locale locale);

    void setUseSimpleCataloging(boolean useSimpleCataloging);

    boolean getUseSimpleCataloging();

    void setShowExpandedCQLSearch(boolean showExpandedCQLSearch);

    boolean getShowExpandedCQLSearch();

    /**
     * Each KeyboardIntent maps to a collection of shortcut strings, which allows several bindings
     * per intent. The setter requires a concrete HashMap while the getter returns a Map, so a
     * caller holding another Map type must copy it into a HashMap before calling.
     */
    void setShortcuts(HashMap<KeyboardIntent, Collection<String>> shortcuts);

    Map<KeyboardIntent, Collection<String>> getShortcuts();

    /**
     * The page size is a plain int, and this contract sets no range for it.
     */
    void setPaginationPageSize(int paginationPageSize);
    int getPaginationPageSize();

    Locale getSSCLocaleOrDefault();

    void setSSCLocale(Locale sscLocale);

    void setAutoSelfServiceClientToken(String autoSelfServiceClientToken);

    String getAutoSelfServiceClientToken();

    void setPrefixLlEnabled(boolean prefixLlEnabled);

    boolean getPrefixLlEnabled();
}
