/*
 * Keeps the client settings in one Jackson JSON tree, read from disk once when the instance is
 * built. Each getter reads one key through get and falls back to a per-setting default when the
 * key is missing, JSON null or not convertible. Each setter goes through put, which replaces or
 * removes the key and then rewrites the whole file. Storing null removes a key, so the next read
 * gives the default again. Three JavaFX properties mirror the login branch, its name and the
 * PIN-code flag: the constructor seeds them and only their own setters update them.
 */
package com.lorrovik.dl.client.administrationclient;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.injectable.JsonObjectMapperImpl;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.materialacquisition.domain.ReceiveDialogSetting;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialNumberInput;
import com.lorrovik.dl.materialacquisition.domain.ReceiveTableType;
import com.lorrovik.dl.offline.domain.OfflineOperation;
import com.lorrovik.dl.offline.domain.OfflineSchoolBranch;
import com.lorrovik.dl.offline.domain.OfflineSyncError;
import com.lorrovik.dl.reservationregistry.domain.PickupListPlacementFormatOptions;

import jakarta.inject.Singleton;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The client settings, kept as one JSON file in the user's home folder and written after every
 * change. An unreadable file or value falls back to the default of that setting.
 */
@Singleton
public class PersistentClientStateImpl implements PersistentClientState {

	private static final Logger LOGGER = LoggerFactory.getLogger(PersistentClientStateImpl.class);

	/** Folder of the state and log files; the system property {@code client.state.dir} overrides it. */
	public static final Path CLIENT_STATE_DIR = Paths.get(System.getProperty("client.state.dir",
			Paths.get(System.getProperty("user.home"), ".lms-admin-client").toString()));
	/**
	 * The no-argument constructor uses this file; the package-private constructor accepts any
	 * path.
	 */
	public static final Path CLIENT_STATE_PATH = CLIENT_STATE_DIR.resolve("client-state.json");
	/** Written by the logging configuration (logback.xml). */
	public static final Path CICERO_LOG_PATH = CLIENT_STATE_DIR.resolve("client.log");

	/**
	 * Cap on the recent-agencies list; addAgencyToLastLoggedInAgencies drops the oldest entries
	 * beyond it.
	 */
	static final int MAX_LAST_LOGGED_IN_AGENCIES = 5;
	/**
	 * Page size returned while no paginationPageSize value is stored.
	 */
	static final int DEFAULT_PAGINATION_PAGE_SIZE = 50;
	/**
	 * Notification duration returned while none is stored: 5000 ms, five seconds.
	 */
	static final int DEFAULT_NOTIFICATION_DURATION_MILLIS = 5000;

	private final ObjectMapper mapper = new JsonObjectMapperImpl().getObjectMapper();
	private final Path path;
	/**
	 * The whole settings document in memory and the only source that reads use, since the file is
	 * not read again after the constructor. Every change made through put is written out at once.
	 */
	private final ObjectNode state;

	/**
	 * Observable copies of stored values for views to bind to. They follow the stored value only
	 * through the constructor and their matching setters.
	 */
	private final StringProperty currentBranch = new SimpleStringProperty();
	private final StringProperty currentBranchName = new SimpleStringProperty();
	private final BooleanProperty pinCodeRequiredForNormalCheckout = new SimpleBooleanProperty();

	public PersistentClientStateImpl() {
		this(CLIENT_STATE_PATH);
	}

	PersistentClientStateImpl(Path path) {
		this.path = path;
		// load must run before the lines below, because the getters they call read state.
		this.state = load(path);
		BranchId loginBranch = getLoginBranch();
		// The property holds the branch's toString form, or null when no branch is stored.
		currentBranch.set(loginBranch == null ? null : loginBranch.toString());
		currentBranchName.set(getLoginBranchName());
		pinCodeRequiredForNormalCheckout.set(bool("pinCodeRequiredForNormalCheckout", false));
	}

	/**
	 * Returns the parsed root object. It returns a new empty object when the file is absent,
	 * unreadable, or has a root that is not a JSON object, such as an array; only the unreadable
	 * case is logged.
	 */
	private ObjectNode load(Path file) {
		if (Files.exists(file)) {
			try {
				JsonNode node = mapper.readTree(file.toFile());
				if (node instanceof ObjectNode) {
					return (ObjectNode) node;
				}
			} catch (IOException e) {
				LOGGER.warn("Client state {} is unreadable; starting from defaults", file, e);
			}
		}
		return mapper.createObjectNode();
	}

	/**
	 * Writes the full state to a sibling temporary file, then moves it over the real file, so a
	 * write that fails partway leaves the previous file in place. A failure is only logged: the
	 * in-memory state keeps the change, and the next successful save writes it out.
	 */
	private synchronized void save() {
		try {
			// toAbsolutePath gives a non-null parent even for a bare file name such as
			// client-state.json, and the folder is created on the first save.
			Files.createDirectories(path.toAbsolutePath().getParent());
			// For example, client-state.json is written first as client-state.json.tmp in the same
			// folder.
			Path tmp = path.resolveSibling(path.getFileName() + ".tmp");
			mapper.writerWithDefaultPrettyPrinter().writeValue(tmp.toFile(), state);
			Files.move(tmp, path, StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			LOGGER.error("Could not save client state to {}", path, e);
		}
	}

	// ---- typed access to the JSON state

	private synchronized <T> T get(String key, TypeReference<T> type, T defaultValue) {
		// A missing key and an explicit JSON null both give defaultValue.
		JsonNode node = state.get(key);
		if (node == null || node.isNull()) {
			return defaultValue;
		}
		// convertValue builds a new object from the tree node, so a returned list or map can be
		// edited without touching state until put stores it. A value of the wrong shape, such as
		// the text abc under an Integer key, raises IllegalArgumentException and yields the
		// default.
		try {
			return mapper.convertValue(node, type);
		} catch (IllegalArgumentException e) {
			LOGGER.warn("Client state value {} is unreadable; using default", key, e);
			return defaultValue;
		}
	}

	/**
	 * Null removes the key instead of storing JSON null, so the getter returns its default again.
	 * Every call saves, which means one full file write per setting change.
	 */
	private synchronized void put(String key, Object value) {
		if (value == null) {
			state.remove(key);
		} else {
			// valueToTree serializes the value into new tree nodes, so later changes to the
			// caller's object are not saved.
			state.set(key, mapper.valueToTree(value));
		}
		// Runs while this method still holds the lock, so no other put can change state during the
		// write.
		save();
	}

	private String str(String key) {
		return get(key, new TypeReference<String>() { }, null);
	}

	/**
	 * The primitive return unboxes get's Boolean, which cannot be null because a missing or null
	 * value gives the boolean default.
	 */
	private boolean bool(String key, boolean defaultValue) {
		return get(key, new TypeReference<Boolean>() { }, defaultValue);
	}

	private Integer integer(String key, Integer defaultValue) {
		return get(key, new TypeReference<Integer>() { }, defaultValue);
	}

	// ---- LoginBranchManager

	@Override
	public BranchId getLoginBranch() {
		// Null when no branch is stored or the stored value cannot be converted.
		return get("loginBranch", new TypeReference<BranchId>() { }, null);
	}

	@Override
	public void setLoginBranch(BranchId loginBranch) {
		// The value is stored before the property changes, so a listener that calls getLoginBranch
		// already sees the new branch.
		put("loginBranch", loginBranch);
		currentBranch.set(loginBranch == null ? null : loginBranch.toString());
	}

	@Override
	public String getLoginBranchName() {
		return str("loginBranchName");
	}

	@Override
	public void setLoginBranchName(String loginBranchName) {
		put("loginBranchName", loginBranchName);
		currentBranchName.set(loginBranchName);
	}

	@Override
	public ReadOnlyStringProperty currentBranchProperty() {
		// Handed out read-only, so only setLoginBranch changes it.
		return currentBranch;
	}

	@Override
	public ReadOnlyStringProperty currenctBranchNameProperty() {
		return currentBranchName;
	}

	@Override
	public void setDefaultLoginBranchId(BranchId defaultLoginBranchId) {
		put("defaultLoginBranchId", defaultLoginBranchId);
	}

	@Override
	public BranchId getDefaultLoginBranchId() {
		return get("defaultLoginBranchId", new TypeReference<BranchId>() { }, null);
	}

	// ---- RFID

	@Override
	public String getRFIDHostName() {
		return str("rfidHostName");
	}

	@Override
	public void setRFIDHostName(String rfidHostName) {
		put("rfidHostName", rfidHostName);
	}

	@Override
	public String getRFIDPortNumber() {
		return str("rfidPortNumber");
	}

	@Override
	public void setRFIDPortNumber(String rfidPortNumber) {
		put("rfidPortNumber", rfidPortNumber);
	}

	@Override
	public String getRFIDScannerId() {
		return str("rfidScannerId");
	}

	@Override
	public void setRFIDScannerId(String rfidScannerId) {
		put("rfidScannerId", rfidScannerId);
	}

	// ---- display and search

	@Override
	public void setDefaultSortingProfileId(Long sortingProfileId) {
		// Null removes the stored profile, so getDefaultSortingProfileId returns null again.
		put("defaultSortingProfileId", sortingProfileId);
	}

	@Override
	public Long getDefaultSortingProfileId() {
		return get("defaultSortingProfileId", new TypeReference<Long>() { }, null);
	}

	@Override
	public void setDefaultBibliographicRecordDisplay(String displayBibliographicRecordList) {
		put("defaultBibliographicRecordDisplay", displayBibliographicRecordList);
	}

	@Override
	public String getDefaultBibliographicRecordDisplay() {
		return str("defaultBibliographicRecordDisplay");
	}

	// ---- agency

	@Override
	public AgencyId getLoginAgencyId() {
		return get("loginAgencyId", new TypeReference<AgencyId>() { }, null);
	}

	@Override
	public void setLoginAgencyId(AgencyId agencyId) {
		put("loginAgencyId", agencyId);
	}

	@Override
	public String getLoginAgencyIdName() {
		return str("loginAgencyIdName");
	}

	@Override
	public void setLoginAgencyIdName(String agencyIdName) {
		put("loginAgencyIdName", agencyIdName);
	}

	/**
	 * Most recent first, at most {@value #MAX_LAST_LOGGED_IN_AGENCIES}.
	 */
	@Override
	public List<AgencyId> getLastLoggedInAgencies() {
		// Returns a fresh empty list when nothing is stored.
		return get("lastLoggedInAgencies", new TypeReference<List<AgencyId>>() { }, new ArrayList<>());
	}

	@Override
	public void addAgencyToLastLoggedInAgencies(AgencyId agencyId) {
		// Moves agencyId to the front. Any earlier copy is removed first, so each agency appears
		// once, and entries past the cap are then dropped from the end. For example, [A,B,C,D,E]
		// plus C gives [C,A,B,D,E]; [A,B,C,D,E] plus F gives [F,A,B,C,D,E], trimmed to
		// [F,A,B,C,D].
		List<AgencyId> agencies = getLastLoggedInAgencies();
		agencies.remove(agencyId);
		agencies.add(0, agencyId);
		// A loop rather than a single removal, so a stored list that is already longer than the
		// cap is also cut down.
		while (agencies.size() > MAX_LAST_LOGGED_IN_AGENCIES) {
			agencies.remove(agencies.size() - 1);
		}
		put("lastLoggedInAgencies", agencies);
	}

	@Override
	public PickupListPlacementFormatOptions getPickupListPlacementFormat() {
		return get("pickupListPlacementFormat", new TypeReference<PickupListPlacementFormatOptions>() { }, null);
	}

	@Override
	public void setPickupListPlacementFormat(PickupListPlacementFormatOptions placementFormat) {
		put("pickupListPlacementFormat", placementFormat);
	}

	// ---- sounds (on unless switched off)

	@Override
	public void setPlaySoundMaterialCheckinCheckoutSuccessful(boolean value) {
		put("playSoundMaterialCheckinCheckoutSuccessful", value);
	}

	@Override
	public boolean isPlaySoundMaterialCheckinCheckoutSuccessful() {
		// Every sound flag defaults to true, while the receipt and note printing flags below
		// default to false.
		return bool("playSoundMaterialCheckinCheckoutSuccessful", true);
	}

	@Override
	public void setPlaySoundMaterialCheckinCheckoutUnsuccessful(boolean value) {
		put("playSoundMaterialCheckinCheckoutUnsuccessful", value);
	}

	@Override
	public boolean isPlaySoundMaterialCheckinCheckoutUnsuccessful() {
		return bool("playSoundMaterialCheckinCheckoutUnsuccessful", true);
	}

	@Override
	public void setPlaySoundMaterialReserved(boolean value) {
		put("playSoundMaterialReserved", value);
	}

	@Override
	public boolean isPlaySoundMaterialReserved() {
		return bool("playSoundMaterialReserved", true);
	}

	@Override
	public void setPlaySoundNavigationBarcodeScanned(boolean value) {
		put("playSoundNavigationBarcodeScanned", value);
	}

	@Override
	public boolean isPlaySoundNavigationBarcodeScanned() {
		return bool("playSoundNavigationBarcodeScanned", true);
	}

	@Override
	public void setPlaySoundLoanerAuthenticationSuccessful(boolean value) {
		put("playSoundLoanerAuthenticationSuccessful", value);
	}

	@Override
	public boolean isPlaySoundLoanerAuthenticationSuccessful() {
		return bool("playSoundLoanerAuthenticationSuccessful", true);
	}

	@Override
	public void setPlaySoundLoanerAuthenticationFailed(boolean value) {
		put("playSoundLoanerAuthenticationFailed", value);
	}

	@Override
	public boolean isPlaySoundLoanerAuthenticationFailed() {
		return bool("playSoundLoanerAuthenticationFailed", true);
	}

	// ---- printers

	@Override
	public String getReceiptPrinter() {
		return str("receiptPrinter");
	}

	@Override
	public void setReceiptPrinter(String receiptPrinter) {
		put("receiptPrinter", receiptPrinter);
	}

	@Override
	public String getReceiptPrinterPaperName() {
		return str("receiptPrinterPaperName");
	}

	@Override
	public void setReceiptPrinterPaperName(String receiptPrinterPaperName) {
		put("receiptPrinterPaperName", receiptPrinterPaperName);
	}

	@Override
	public boolean isCheckinReceiptPrintingEnabled() {
		return bool("checkinReceiptPrintingEnabled", false);
	}

	@Override
	public void setCheckinReceiptPrintingEnabled(boolean value) {
		put("checkinReceiptPrintingEnabled", value);
	}

	@Override
	public boolean isCheckoutReceiptPrintingEnabled() {
		return bool("checkoutReceiptPrintingEnabled", false);
	}

	@Override
	public void setCheckoutReceiptPrintingEnabled(boolean value) {
		put("checkoutReceiptPrintingEnabled", value);
	}

	@Override
	public boolean isCheckoutGroupLoanReceiptPrintingEnabled() {
		return bool("checkoutGroupLoanReceiptPrintingEnabled", false);
	}

	@Override
	public void setCheckoutGroupLoanReceiptPrintingEnabled(boolean value) {
		put("checkoutGroupLoanReceiptPrintingEnabled", value);
	}

	@Override
	public boolean isAutoCheckoutReceiptPrintingEnabled() {
		return bool("autoCheckoutReceiptPrintingEnabled", false);
	}

	@Override
	public void setAutoCheckoutReceiptPrintingEnabled(boolean value) {
		put("autoCheckoutReceiptPrintingEnabled", value);
	}

	@Override
	public boolean isPickupNotePrintingEnabled() {
		return bool("pickupNotePrintingEnabled", false);
	}

	@Override
	public void setPickupNotePrintingEnabled(boolean value) {
		put("pickupNotePrintingEnabled", value);
	}

	@Override
	public boolean isTransitNotePrintingEnabled() {
		return bool("transitNotePrintingEnabled", false);
	}

	@Override
	public void setTransitNotePrintingEnabled(boolean value) {
		put("transitNotePrintingEnabled", value);
	}

	@Override
	public boolean isPaymentReceiptPrintingEnabled() {
		return bool("paymentReceiptPrintingEnabled", false);
	}

	@Override
	public void setPaymentReceiptPrintingEnabled(boolean value) {
		put("paymentReceiptPrintingEnabled", value);
	}

	@Override
	public void setA4Printer(String a4Printer) {
		put("a4Printer", a4Printer);
	}

	@Override
	public String getA4Printer() {
		return str("a4Printer");
	}

	@Override
	public void setLabelPrinter(String labelPrinter) {
		put("labelPrinter", labelPrinter);
	}

	@Override
	public String getLabelPrinter() {
		return str("labelPrinter");
	}

	@Override
	public Integer getLabelPrinterLeftMargin() {
		// Null when no margin is stored; no default margin is applied here.
		return integer("labelPrinterLeftMargin", null);
	}

	@Override
	public void setLabelPrinterLeftMargin(Integer leftMargin) {
		put("labelPrinterLeftMargin", leftMargin);
	}

	@Override
	public Integer getLabelPrinterTopMargin() {
		return integer("labelPrinterTopMargin", null);
	}

	@Override
	public void setLabelPrinterTopMargin(Integer topMargin) {
		put("labelPrinterTopMargin", topMargin);
	}

	// ---- offline client

	@Override
	public void storeOfflineOperations(List<OfflineOperation> offlineOperations) {
		// Appends to the stored list instead of replacing it. overrideOfflineOperations replaces
		// it, and passing null there removes the key, so this getter then returns an empty list.
		List<OfflineOperation> all = getOfflineOperations();
		all.addAll(offlineOperations);
		put("offlineOperations", all);
	}

	@Override
	public List<OfflineOperation> getOfflineOperations() {
		return get("offlineOperations", new TypeReference<List<OfflineOperation>>() { }, new ArrayList<>());
	}

	@Override
	public void overrideOfflineOperations(List<OfflineOperation> offlineOperations) {
		put("offlineOperations", offlineOperations);
	}

	@Override
	public void appendOfflineSyncErrors(List<OfflineSyncError> offlineSyncError) {
		// Appends to the stored errors, the same way storeOfflineOperations appends operations.
		List<OfflineSyncError> all = getOfflineSyncErrors();
		all.addAll(offlineSyncError);
		put("offlineSyncErrors", all);
	}

	@Override
	public void overrideOfflineSyncErrors(List<OfflineSyncError> offlineSyncError) {
		put("offlineSyncErrors", offlineSyncError);
	}

	@Override
	public List<OfflineSyncError> getOfflineSyncErrors() {
		return get("offlineSyncErrors", new TypeReference<List<OfflineSyncError>>() { }, new ArrayList<>());
	}

	@Override
	public void setOfflineClientPassword(String offlineClientPassword) {
		put("offlineClientPassword", offlineClientPassword);
	}

	@Override
	public String getOfflineClientPassword() {
		return str("offlineClientPassword");
	}

	@Override
	public String getOfflinePrintTemplate(String name) {
		// Null when no template of that name is stored.
		return offlinePrintTemplates().get(name);
	}

	@Override
	public void setOfflinePrintTemplate(String name, String template) {
		// Reads the whole template map, adds or replaces the named entry, and saves the map back
		// under its single key.
		Map<String, String> templates = offlinePrintTemplates();
		templates.put(name, template);
		put("offlinePrintTemplates", templates);
	}

	private Map<String, String> offlinePrintTemplates() {
		return get("offlinePrintTemplates", new TypeReference<Map<String, String>>() { }, new HashMap<>());
	}

	@Override
	public void setUseSortingMessages(boolean useSortingMessages) {
		put("useSortingMessages", useSortingMessages);
	}

	@Override
	public boolean getUseSortingMessages() {
		return bool("useSortingMessages", false);
	}

	@Override
	public void setPinCodeRequiredForNormalCheckout(boolean pinCodeRequired) {
		put("pinCodeRequiredForNormalCheckout", pinCodeRequired);
		// Keeps the property, seeded in the constructor, equal to the stored flag.
		pinCodeRequiredForNormalCheckout.set(pinCodeRequired);
	}

	@Override
	public ReadOnlyBooleanProperty pinCodeRequiredForNormalCheckoutProperty() {
		return pinCodeRequiredForNormalCheckout;
	}

	// ---- self-service client

	@Override
	public boolean isSSCCheckinReceiptPrintingEnabled() {
		return bool("sscCheckinReceiptPrintingEnabled", false);
	}

	@Override
	public void setSSCCheckinReceiptPrintingEnabled(boolean value) {
		put("sscCheckinReceiptPrintingEnabled", value);
	}

	@Override
	public boolean isSSCCheckoutReceiptPrintingEnabled() {
		return bool("sscCheckoutReceiptPrintingEnabled", false);
	}

	@Override
	public void setSSCCheckoutReceiptPrintingEnabled(boolean value) {
		put("sscCheckoutReceiptPrintingEnabled", value);
	}

	@Override
	public boolean isSSCReservationNoteReceiptPrintingEnabled() {
		return bool("sscReservationNoteReceiptPrintingEnabled", false);
	}

	@Override
	public void setSSCReservationNoteReceiptPrintingEnabled(boolean value) {
		put("sscReservationNoteReceiptPrintingEnabled", value);
	}

	@Override
	public void setSelectedSchoolBranchId(String selectedSchoolBranchId) {
		put("selectedSchoolBranchId", selectedSchoolBranchId);
	}

	@Override
	public String getSelectedSchoolBranchId() {
		return str("selectedSchoolBranchId");
	}

	@Override
	public void setSchoolBranches(List<OfflineSchoolBranch> offlineSchoolBranchList) {
		put("schoolBranches", offlineSchoolBranchList);
	}

	@Override
	public List<OfflineSchoolBranch> getSchoolBranches() {
		return get("schoolBranches", new TypeReference<List<OfflineSchoolBranch>>() { }, new ArrayList<>());
	}

	@Override
	public void setFulfillReservationsEnabledInSSC(final boolean value) {
		put("fulfillReservationsEnabledInSSC", value);
	}

	@Override
	public boolean isFulfillReservationsEnabledInSSC() {
		return bool("fulfillReservationsEnabledInSSC", false);
	}

	@Override
	public void setSscAuthType(SscAuthType authType) {
		put("sscAuthType", authType);
	}

	@Override
	public SscAuthType getSscAuthType() {
		// LOANERNUMBER is returned while no usable value is stored, including after
		// setSscAuthType(null).
		return get("sscAuthType", new TypeReference<SscAuthType>() { }, SscAuthType.LOANERNUMBER);
	}

	@Override
	public void setCiceroInstallationId(String installationId) {
		put("installationId", installationId);
	}

	@Override
	public String getCiceroInstallationId() {
		return str("installationId");
	}

	@Override
	public Integer getNotificationDurationMillis() {
		// Storing null removes the key, so the next read returns the 5000 ms default again.
		return integer("notificationDurationMillis", DEFAULT_NOTIFICATION_DURATION_MILLIS);
	}

	@Override
	public void setNotificationDurationMillis(Integer millis) {
		put("notificationDurationMillis", millis);
	}

	@Override
	public boolean getSscAllowCheckinWithPaidCompensation() {
		return bool("sscAllowCheckinWithPaidCompensation", false);
	}

	@Override
	public void setSscAllowCheckinWithPaidCompensation(boolean allow) {
		put("sscAllowCheckinWithPaidCompensation", allow);
	}

	/**
	 * Kept as its four values, since the setting has no no-argument constructor.
	 */
	@Override
	public void setReceiveDialogSettings(ReceiveTableType type, ReceiveDialogSetting settings) {
		// All table types share one map keyed by the enum constant's name. The entry for type is
		// replaced, or removed when settings is null, and the other entries are written back
		// unchanged.
		Map<String, Map<String, Object>> all = get("receiveDialogSettings",
				new TypeReference<Map<String, Map<String, Object>>>() { }, new HashMap<>());
		if (settings == null) {
			all.remove(type.name());
		} else {
			Map<String, Object> values = new HashMap<>();
			// put's valueToTree turns the input into JSON; the getter converts it back.
			values.put("receiveMaterialNumberInput", settings.getReceiveMaterialNumberInput());
			values.put("printLabels", settings.isPrintLabels());
			values.put("fulfillReservations", settings.isFulfillReservations());
			values.put("writeToRFID", settings.isWriteToRFID());
			all.put(type.name(), values);
		}
		put("receiveDialogSettings", all);
	}

	@Override
	public ReceiveDialogSetting getReceiveDialogSettings(ReceiveTableType type) {
		Map<String, Map<String, Object>> all = get("receiveDialogSettings",
				new TypeReference<Map<String, Map<String, Object>>>() { }, new HashMap<>());
		// Null when nothing is stored for this table type.
		Map<String, Object> values = all.get(type.name());
		if (values == null) {
			return null;
		}
		// After the JSON round trip, the stored input is plain deserialized data rather than a
		// ReceiveMaterialNumberInput, so convertValue rebuilds the object.
		ReceiveMaterialNumberInput input = values.get("receiveMaterialNumberInput") == null ? null
				: mapper.convertValue(values.get("receiveMaterialNumberInput"), ReceiveMaterialNumberInput.class);
		// Boolean.TRUE.equals turns a missing or non-boolean flag into false instead of throwing.
		return new ReceiveDialogSetting(input, Boolean.TRUE.equals(values.get("printLabels")),
				Boolean.TRUE.equals(values.get("fulfillReservations")), Boolean.TRUE.equals(values.get("writeToRFID")));
	}

	@Override
	public void setShowRibbonDetails(boolean showRibbonDetails) {
		put("showRibbonDetails", showRibbonDetails);
	}

	@Override
	public boolean getShowRibbonDetails() {
		// Defaults to true, unlike the other display flags in this class.
		return bool("showRibbonDetails", true);
	}

	// ---- locale

	/**
	 * Null until a locale has been stored.
	 */
	@Override
	public Locale getApplicationLocale() {
		String tag = str("applicationLocale");
		// Locales are stored as language tags, for example en-GB, and rebuilt with forLanguageTag.
		return tag == null ? null : Locale.forLanguageTag(tag);
	}

	@Override
	public void setApplicationLocale(Locale locale) {
		// Null removes the key, so getApplicationLocale returns null again.
		put("applicationLocale", locale == null ? null : locale.toLanguageTag());
	}

	/**
	 * The self-service locale, else the application locale, else the backup locale.
	 */
	@Override
	public Locale getSSCLocaleOrDefault() {
		// A stored self-service tag takes precedence even when an application locale is also set.
		String tag = str("sscLocale");
		if (tag != null) {
			return Locale.forLanguageTag(tag);
		}
		Locale applicationLocale = getApplicationLocale();
		return applicationLocale != null ? applicationLocale : LocaleHelper.BACKUP_DEFAULT_LOCALE;
	}

	@Override
	public void setSSCLocale(Locale sscLocale) {
		put("sscLocale", sscLocale == null ? null : sscLocale.toLanguageTag());
	}

	@Override
	public void setUseSimpleCataloging(boolean useSimpleCataloging) {
		put("useSimpleCataloging", useSimpleCataloging);
	}

	@Override
	public boolean getUseSimpleCataloging() {
		return bool("useSimpleCataloging", false);
	}

	@Override
	public void setShowExpandedCQLSearch(boolean showExpandedCQLSearch) {
		put("showExpandedCQLSearch", showExpandedCQLSearch);
	}

	@Override
	public boolean getShowExpandedCQLSearch() {
		return bool("showExpandedCQLSearch", false);
	}

	@Override
	public void setShortcuts(HashMap<KeyboardIntent, Collection<String>> shortcuts) {
		put("shortcuts", shortcuts);
	}

	@Override
	public Map<KeyboardIntent, Collection<String>> getShortcuts() {
		// Returns a new empty map when nothing is stored.
		return get("shortcuts", new TypeReference<HashMap<KeyboardIntent, Collection<String>>>() { }, new HashMap<>());
	}

	@Override
	public void setPaginationPageSize(int paginationPageSize) {
		put("paginationPageSize", paginationPageSize);
	}

	@Override
	public int getPaginationPageSize() {
		// The Integer is unboxed and cannot be null, because a missing or null value gives the
		// default of 50.
		return integer("paginationPageSize", DEFAULT_PAGINATION_PAGE_SIZE);
	}

	@Override
	public void setAutoSelfServiceClientToken(String autoSelfServiceClientToken) {
		put("autoSelfServiceClientToken", autoSelfServiceClientToken);
	}

	@Override
	public String getAutoSelfServiceClientToken() {
		return str("autoSelfServiceClientToken");
	}

	@Override
	public void setPrefixLlEnabled(boolean prefixLlEnabled) {
		put("prefixLlEnabled", prefixLlEnabled);
	}

	@Override
	public boolean getPrefixLlEnabled() {
		return bool("prefixLlEnabled", false);
	}
}
