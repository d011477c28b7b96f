/*
 * Main window controller that swaps a view into contentPane whenever a function-key button in the
 * ribbon is clicked or its global shortcut fires. CDI Instance fields supply each view's
 * FbsComponent, and showView only swaps when the sliding panes can first be hidden. The
 * login-data-loaded property from DataProviderManager drives most state: it enables the F2–F8
 * buttons, hides the offline button, shows the profile button, picks the first view and decides
 * whether a self-service user is sent straight into the self-service client. Keyboard shortcuts
 * can also carry values from the active transfer control into a receiving control in another area.
 * The collapsible ribbon's state is saved in PersistentClientState.
 */
package com.lorrovik.dl.client.administrationclient.application;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.application.lifecycle.ActiveViewColor;
import com.lorrovik.dl.authorization.FBSAccessRights;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.client.administrationclient.AdministrationModule;
import com.lorrovik.dl.client.administrationclient.LocaleHelper;
import com.lorrovik.dl.client.administrationclient.MainPanelButton;
import com.lorrovik.dl.client.administrationclient.MainPanelProfileButton;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.SysAdministrationModule;
import com.lorrovik.dl.client.administrationclient.booking.controller.BookingModule;
import com.lorrovik.dl.client.administrationclient.cicerobi.runner.CiceroBIModule;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.desk.runner.DeskModule;
import com.lorrovik.dl.client.administrationclient.frontpage.FrontpageModule;
import com.lorrovik.dl.client.administrationclient.lists.runner.ListsModule;
import com.lorrovik.dl.client.administrationclient.login.module.LoginModule;
import com.lorrovik.dl.client.administrationclient.materialacquisition.MaterialAcquisitionModule;
import com.lorrovik.dl.client.administrationclient.offlineclient.presenter.OfflineLoginPresenter;
import com.lorrovik.dl.client.administrationclient.offlineclient.runner.OfflinetClientModule;
import com.lorrovik.dl.client.administrationclient.performance.MeasurementCollector;
import com.lorrovik.dl.client.administrationclient.performance.MeasurementType;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.runner.SelfServiceClientModule;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.client.loginmanager.TimeoutManager;
import com.lorrovik.dl.client.security.controller.PasswordInputViewController;
import com.lorrovik.dl.client.supportinfo.SupportInfoController;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.ApplicationArea;
import com.lorrovik.dl.ui.controls.analytics.AnalyticsEventTracker;
import com.lorrovik.dl.ui.controls.buttons.HideShowDetailsIconButton;
import com.lorrovik.dl.ui.controls.navigation.NavigationManager;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueType;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.utils.InstanceManuallyManaged;
import com.lorrovik.dl.utils.InstanceUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.css.Styleable;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Separator;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class MainController implements Initializable {

	private static final String CONFIRM_LOGOUT_CAPTION = "front.confirm.logout.header";
	private static final String CONFIRM_LOGOUT_MESSAGE = "front.confirm.logout.message";
	/**
	 * Fixed height in pixels used as both min and max height of the ribbon scroll pane while it is
	 * collapsed, so only a strip of that height stays visible.
	 */
	private static final int COLLAPSED_RIBBON_HEIGHT = 25;

	@FXML
	private BorderPane root;

	@Inject
	private KeyboardManager keyboardManager;

	@Inject
	private NavigationManager navigationManager;

	@Inject
	private DataProviderManager dataProviderManager;

	@Inject
	private Instance<MaterialAcquisitionModule> materialAcquisitionInstance;

	@Inject
	private Instance<DeskModule> deskInstance;

	@Inject
	private Instance<LoginModule> frontInstance;

	@Inject
	private Instance<FrontpageModule> frontpageInstance;

	@Inject
	private Instance<BookingModule> bookingInstance;

	@Inject
	private Instance<ListsModule> listsModuleInstance;

	@Inject
	private Instance<AdministrationModule> administrationModuleInstance;

	@Inject
	private Instance<SysAdministrationModule> sysAdministrationModuleInstance;

	@Inject
	private Instance<OfflinetClientModule> offlineClientModuleInstance;

	@Inject
	private Instance<CiceroBIModule> ciceroBIModuleInstance;

	@Inject
	@InstanceManuallyManaged(reason = "The retrieved instances are not liked to the lifetime of its parent")
	private Instance<SelfServiceClientModule> selfServiceClientModuleInstance;

	@Inject
	private Instance<ProfileViewModule> profileViewModuleInstance;

	@Inject
	private SlidingPane slidingPane;
	@Inject
	private PasswordInputViewController passwordInputViewController;

	@Inject
	private OfflineLoginPresenter offlineLoginPresenter;
	@Inject
	private ApplicationEventsManager applicationEventsManager;

	@Inject
	private LoginManager loginManager;

	@Inject
	private MessageService messageService;

	@Inject
	private InitializeBeanValidatorTask initializeBeanValidatorTask;

	@Inject
	private AboutViewController aboutViewController;

	@Inject
	private SupportInfoController supportInfoController;

	@Inject
	private MeasurementCollector measurementCollector;

	@Inject
	private PersistentClientState persistentClientState;

	@Inject
	private ConfigurationFacade configurationFacade;

	@Inject
	private AutoSelfServiceClientStarter autoSelfServiceClientStarter;

	@FXML
	private StackPane contentPane;
	@FXML
	private MainPanelButton f1button;
	@FXML
	private MainPanelButton f2button;
	@FXML
	private MainPanelButton f3button;
	@FXML
	private MainPanelButton f4button;
	@FXML
	private MainPanelButton f5button;
	@FXML
	private MainPanelButton f6button;
	@FXML
	private MainPanelButton f7button;
	@FXML
	private MainPanelButton mainPanelOfflineClientButton;
	@FXML
	private MainPanelButton f8button;
	@FXML
	private MainPanelProfileButton mainPanelProfileButton;

	@FXML
	private ToggleGroup mainPanelToggleGroup;
	@FXML
	private Label mainpaneltextfield;

	@FXML
	private Separator mainpanellongline;

	@FXML
	private ScrollPane ribbonScrollPane;

	@FXML
	private HideShowDetailsIconButton hideShowDetailsIconButton;

	@Inject
	private TransferValueDialogController transferValueDialogController;
	@FXML
	private HBox mainPanelButtonsPanel;

	@Inject
	private TimeoutManager timeoutManager;

	/**
	 * Set while an F12 press is being handled, so repeated F12 presses are ignored until the
	 * queued self-service start and the deferred reset have both run.
	 */
	private boolean handlingF12;

	@FXML
	public void clickedF1() {
		// Logged-in users get the front page; otherwise F1 shows the login view, so F1 is the one
		// button that works before login data is loaded.
		measurementCollector.start(MeasurementType.F1_GUI);
		if (loginManager.isLoggedIn()) {
			showFrontpageView();
		}
		else {
			showLoginView();
		}
		measurementCollector.stop(MeasurementType.F1_GUI);
	}

	@FXML
	public void clickedF2() {
		// The measurement spans only the synchronous view switch done on the FX thread. It is not
		// started when showView returns early because a sliding pane refused to hide, but it is
		// still stopped.
		measurementCollector.start(MeasurementType.F2_GUI);
		showDeskView();
		measurementCollector.stop(MeasurementType.F2_GUI);
	}

	@FXML
	public void clickedF3() {
		measurementCollector.start(MeasurementType.F3_GUI);
		showMaterialAcquisitionView();
		measurementCollector.stop(MeasurementType.F3_GUI);
	}

	@FXML
	public void clickedF4() {
		measurementCollector.start(MeasurementType.F4_GUI);
		showBookingView();
		measurementCollector.stop(MeasurementType.F4_GUI);
	}

	@FXML
	public void clickedF5() {
		measurementCollector.start(MeasurementType.F5_GUI);
		showListsView();
		measurementCollector.stop(MeasurementType.F5_GUI);
	}

	@FXML
	public void clickedF6() {
		measurementCollector.start(MeasurementType.F6_GUI);
		showAdministration();
		measurementCollector.stop(MeasurementType.F6_GUI);
	}

	@FXML
	public void clickedF7() {
		measurementCollector.start(MeasurementType.F7_GUI);
		showSysAdministration();
		measurementCollector.stop(MeasurementType.F7_GUI);
	}

	@FXML
	public void clickedF8() {
		showCiceroBI();
	}

	@FXML
	public void clickedOfflineClientButton() {
		promtPasswordInputForOfflineClient();
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Runs before any listener is attached, so it comes before any view is built.
		initializeBeanValidatorTask.run();
		// This listener must be registered before F1 is selected, so the initial selection already
		// sets the view colour and the long line's style.
		initializeSelectedMainPanelToggleGroupListener();
		// A toggle must be selected before initializeToggleGroupListener runs, because
		// setMainPanelSelectedText casts the selected toggle and calls a method on it right away.
		f1button.setSelected(true);
		// The callback is handed over before the first autoStartIfConfigured call, so an auto
		// start can open the self-service client through showSelfServiceClient.
		autoSelfServiceClientStarter.setSelfServiceClientStarter(this::showSelfServiceClient);
		autoSelfServiceClientStarter.autoStartIfConfigured();
		setupLoginDataProvidersLoadedListener();
		// If the user cancels the password prompt while still logged out, selection goes back to
		// the F1 button.
		passwordInputViewController.onResetFocusAfterLoginCancellation(this::resetSelectedTabToF1);
		initializeMenuShortcutListener();
		initializeToggleGroupListener();
		setupDisabledOfMainPanelButtons();
		initializeApplicationEventsManager();
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> supportInfoController.openDialog(), KeyboardIntent.SUPPORT_INFO);
		// The profile pane opens only when no sliding pane is visible, so repeated clicks do not
		// stack panes. The SHOW_PROFILE_DETAILS shortcut reaches this handler by firing the same
		// menu item.
		mainPanelProfileButton.getProfileMenuItem().setOnAction(event -> {
			if (!slidingPane.isVisible()) {
				slidingPane.show(profileViewModuleInstance.get());
			}
		});

		mainPanelProfileButton.getAbouteMenuItem().setOnAction(event -> aboutViewController.showSlidingPane());
		mainPanelProfileButton.getLogoutMenuItem().setOnAction(event -> askLogout());
		initializeKeyboardShortcuts();
		initializeRibbon();

		// The scene is not known during initialize, so the analytics hook is attached when the
		// root joins a scene. Of all event types, only ACTION events are passed to
		// AnalyticsEventTracker.
		root.sceneProperty().addListener((observable, oldValue, newValue) -> {
			if (newValue != null) {
				newValue.addEventHandler(Event.ANY, event -> {
					if (event.getEventType() == ActionEvent.ACTION) {
						AnalyticsEventTracker.onActionEvent(event);
					}
				});
			}
		});
	}

	private void setupLoginDataProvidersLoadedListener() {
		// On every change, including back to false, the default locale is rebuilt first.
		// setDefaultLocaleVariant returns at once when no user is logged in.
		dataProviderManager.loginDataProvidersLoadedProperty().addListener((observable, oldValue, newValue) -> {
			setDefaultLocaleVariant(Locale.getDefault());

			if (Boolean.TRUE.equals(newValue)) {
				// The profile view is built before any view switch, so it is ready when the
				// profile menu item opens it.
				loadProfileView();
				if (autoSelfServiceClientStarter.autostart()) {
					autoSelfServiceClientStarter.autoStartIfConfigured();
				}
				else if (loginManager.getCurrentUser().isSelfServiceUser()) {
					// A self-service user with the F12 right runs the self-service client in its
					// own locale, and the application locale is restored once start returns.
					// Without the right, an error is shown instead. Both paths end with
					// System.exit(0), so a self-service user never reaches the normal views.
					if (loginManager.getCurrentUser().hasAccessRight(FBSAccessRights.F12.name())) {
						setDefaultLocaleVariant(persistentClientState.getSSCLocaleOrDefault());
						InstanceUtils.useAndDestroy(selfServiceClientModuleInstance, SelfServiceClientModule::start);
						setDefaultLocaleVariant(persistentClientState.getApplicationLocale());
					}
					else {
						messageService.showErrorMessage(Translations.translate("UnauthorizedHeader"), Translations.translate("UnauthorizedMessage"));
					}
					System.exit(0);
				}
				else {
					showFrontpageView();
				}
			}
		});
	}

	private void resetSelectedTabToF1() {
		if (!loginManager.isLoggedIn()) {
			f1button.setSelected(true);
		}
	}

	private void initializeSelectedMainPanelToggleGroupListener() {
		mainPanelToggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
			// Each ribbon toggle must carry a style class ending in "view-color". That class is
			// copied onto the long separator and made the active view colour that showView later
			// applies to new views. A toggle without it throws IllegalStateException, and a null
			// selection fails on the cast and the call.
			String viewColorStyleClass = ((Styleable)newValue).getStyleClass().stream()
					.filter(v -> v.endsWith("view-color"))
					.findFirst()
					.orElseThrow(() -> new IllegalStateException("view-color style class not set for the main panel button. Add it!"));
			mainpanellongline.getStyleClass().setAll(viewColorStyleClass);
			ActiveViewColor.set(viewColorStyleClass);
		});

	}

	private void setDefaultLocaleVariant(Locale fromLocale) {
		// Before login the configuration facade is not consulted and the JVM defaults stay
		// unchanged.
		if (!loginManager.isLoggedIn()) {
			return;
		}

		// The general default gets the language, an empty country and the name of the configured
		// bibliographic record provider as variant. With fromLocale da_DK and a provider named X,
		// the default becomes da with variant X.
		Locale locale = new Locale(fromLocale.getLanguage(), "", configurationFacade.getValue(BibliographicRecordConfigurationKeys.bibliographicRecordProvider).name());
		Locale.setDefault(locale);

		// Locale.setDefault(Locale) also resets the FORMAT category, so the format locale is set
		// afterwards. It keeps the language and takes the country from fromLocale, or from
		// LocaleHelper.BACKUP_DEFAULT_LOCALE when that country is empty, so a bare "da" still gets
		// a country for number and date formats.
		String country = fromLocale.getCountry().isEmpty() ? LocaleHelper.BACKUP_DEFAULT_LOCALE.getCountry() : fromLocale.getCountry();
		Locale.setDefault(Locale.Category.FORMAT, new Locale(fromLocale.getLanguage(), country));
	}

	private void initializeKeyboardShortcuts() {
		// The persisted key bindings are loaded before the handlers are registered against their
		// intents.
		keyboardManager.setKeyboardIntents(persistentClientState.getShortcuts());
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> supportInfoController.openDialog(), KeyboardIntent.SUPPORT_INFO);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> dataProviderManager.refreshData(), KeyboardIntent.REFRESH_DATA);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> mainPanelProfileButton.getProfileMenuItem().fire(), KeyboardIntent.SHOW_PROFILE_DETAILS);

		// This group uses transferValue, so the values of the active transfer control are carried
		// into the target area. The navigateTo group further down only switches area.
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> transferValue(ApplicationArea.DESK_SEARCH_MATERIAL_SEARCH_RADIO), KeyboardIntent.NAVIGATE_TO_F2_SEARCH_MATERIAL);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> transferValue(ApplicationArea.DESK_SEARCH_BIBLIOGRAPHIC_SEARCH_RADIO), KeyboardIntent.NAVIGATE_TO_F2_SEARCH_BIBPOST);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> transferValue(ApplicationArea.DESK_CHECKOUT_NORMAL_TAB), KeyboardIntent.NAVIGATE_TO_F2_CHECKOUT);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> transferValue(ApplicationArea.DESK_CHECKIN_TAB), KeyboardIntent.NAVIGATE_TO_F2_CHECKIN);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> transferValue(ApplicationArea.DESK_HOMEBOUND_TAB), KeyboardIntent.NAVIGATE_TO_F2_HOMEBOUND_LOANER);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> transferValue(ApplicationArea.DESK_ILL_TAB), KeyboardIntent.NAVIGATE_TO_F2_ILL);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> transferValue(ApplicationArea.DESK_RESERVATION_TAB), KeyboardIntent.NAVIGATE_TO_F2_SEARCH_RESERVATION);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> transferValue(ApplicationArea.DESK_LOANER_TAB), KeyboardIntent.NAVIGATE_TO_F2_SEARCH_LOANER);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> transferValue(ApplicationArea.DESK_RESERVATION_BASKET_TAB), KeyboardIntent.NAVIGATE_TO_F2_RESERVATION_BASKET);

		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> transferValue(ApplicationArea.MATERIALACQUISITION_SEARCH_BIBLIOGRAPHIC_SEARCH_RADIO), KeyboardIntent.NAVIGATE_TO_F3_SEARCH_BIBPOST);

		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> transferValue(ApplicationArea.BOOKING_SEARCH_BIBPOST), KeyboardIntent.NAVIGATE_TO_F4_SEARCH_BIBPOST);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> transferValue(ApplicationArea.BOOKING_OVERVIEW_TAB), KeyboardIntent.NAVIGATE_TO_F4_SEARCH_BOOKINGS);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> transferValue(ApplicationArea.BOOKING_BASKET_TAB), KeyboardIntent.NAVIGATE_TO_F4_BOOKING_BASKET);

		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> transferValue(ApplicationArea.LISTS_BALANCES_TAB), KeyboardIntent.NAVIGATE_TO_F5_BILLS);

		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> navigationManager.navigateTo(root, ApplicationArea.DESK_SEARCH_BIBLIOGRAPHIC_SEARCH_RADIO), KeyboardIntent.NAVIGATE_TO_F2_BIBLIOGRAPHIC_SEARCH);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> navigationManager.navigateTo(root, ApplicationArea.DESK_RESERVATION_TAB), KeyboardIntent.NAVIGATE_TO_F2_RESERVATION_SEARCH);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> navigationManager.navigateTo(root, ApplicationArea.DESK_SEARCH_MATERIAL_SEARCH_RADIO), KeyboardIntent.NAVIGATE_TO_F2_MATERIAL_SEARCH);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> navigationManager.navigateTo(root, ApplicationArea.FRONTPAGE), KeyboardIntent.NAVIGATE_TO_F1);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> navigationManager.navigateTo(root, ApplicationArea.DESK), KeyboardIntent.NAVIGATE_TO_F2);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> navigationManager.navigateTo(root, ApplicationArea.MATERIALACQUISITION), KeyboardIntent.NAVIGATE_TO_F3);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> navigationManager.navigateTo(root, ApplicationArea.BOOKING), KeyboardIntent.NAVIGATE_TO_F4);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> navigationManager.navigateTo(root, ApplicationArea.LISTS), KeyboardIntent.NAVIGATE_TO_F5);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> navigationManager.navigateTo(root, ApplicationArea.ADMINISTRATION), KeyboardIntent.NAVIGATE_TO_F6);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> navigationManager.navigateTo(root, ApplicationArea.SYSADMINISTRATION), KeyboardIntent.NAVIGATE_TO_F7);
		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> navigationManager.navigateTo(root, ApplicationArea.CICEROBIVIEW), KeyboardIntent.NAVIGATE_TO_F8);
	}

	private void transferValue(ApplicationArea applicationArea) {
		// The values are read before navigating, because the active transfer control is queried at
		// call time, and navigating can change which control is active.
		String loanerNumber = ReceiveTransferValuesState.getLoanerNumberFromActiveTransferControl();
		String materialNumber = ReceiveTransferValuesState.getMaterialNumberFromActiveTransferControl();
		FaustNumberInfo faustNumberInfo = ReceiveTransferValuesState.getFaustNumberInfoFromActiveTransferControl();
		Long reservationId = ReceiveTransferValuesState.getReservationIdFromActiveTransferControl();

		navigationManager.navigateTo(root, applicationArea);

		// Deferred so the target area is shown and its receive controls are active before they are
		// checked. With two or more candidates the user picks them in a dialog. With one, it is
		// used directly. With none, nothing is set.
		FxUtils.runLater(() -> {
			List<ReceiveValueType> possibleReceiveValueTypes = getPossibleReceiveValueTypes(loanerNumber, materialNumber, faustNumberInfo, reservationId);
			List<ReceiveValueType> selectedReceiveValueTypes = possibleReceiveValueTypes.size() > 1 ? transferValueDialogController.showDialog(possibleReceiveValueTypes) : possibleReceiveValueTypes;
			setTransferedValues(loanerNumber, materialNumber, faustNumberInfo, reservationId, selectedReceiveValueTypes);
		});
	}

	/**
	 * Values are set in a fixed order (loaner, reservation, material, Faust), so only membership
	 * in the list matters, not its order. Each setter is told whether its value is the first and
	 * the last set. For [MATERIAL_NUMBER, LOANER_NUMBER], loaner gets first=true, last=false at
	 * count 0, and material gets first=false, last=true at count 1.
	 */
	private static void setTransferedValues(String loanerNumber, String materialNumber, FaustNumberInfo faustNumberInfo, Long reservationId, List<ReceiveValueType> selectedReceiveValueTypes) {
		int countOfSetValues = 0;
		if (selectedReceiveValueTypes.contains(ReceiveValueType.LOANER_NUMBER)) {
			ReceiveTransferValuesState.setLoanerNumberToActiveReceiveControl(loanerNumber, isFirstValue(countOfSetValues), isLastValue(selectedReceiveValueTypes, countOfSetValues));
			countOfSetValues++;
		}
		if (selectedReceiveValueTypes.contains(ReceiveValueType.RESERVATION_ID)) {
			ReceiveTransferValuesState.setReservationIdToActiveReceiveControl(reservationId, isFirstValue(countOfSetValues), isLastValue(selectedReceiveValueTypes, countOfSetValues));
			countOfSetValues++;
		}
		if (selectedReceiveValueTypes.contains(ReceiveValueType.MATERIAL_NUMBER)) {
			ReceiveTransferValuesState.setMaterialNumberToActiveReceiveControl(materialNumber, isFirstValue(countOfSetValues), isLastValue(selectedReceiveValueTypes, countOfSetValues));
			countOfSetValues++;
		}
		if (selectedReceiveValueTypes.contains(ReceiveValueType.FAUST_NUMBER_INFO)) {
			// Faust info is always the last value in this order, so last is passed as true.
			ReceiveTransferValuesState.setFaustNumberInfoToActiveReceiveControl(faustNumberInfo, isFirstValue(countOfSetValues), true);
		}
	}

	private static boolean isLastValue(List<ReceiveValueType> selectedReceiveValueTypes, int countOfSetValues) {
		// True when this value, at zero-based position countOfSetValues, is the final one of the
		// selection. With size 3, only count 2 qualifies.
		return countOfSetValues == selectedReceiveValueTypes.size() - 1;
	}

	private static boolean isFirstValue(int countOfSetValues) {
		return countOfSetValues == 0;
	}

	/**
	 * A type becomes a candidate only when its value is present (non-blank text or non-null
	 * object) and the current area has an active control that can receive it. Blank strings such
	 * as "  " are skipped.
	 */
	private static List<ReceiveValueType> getPossibleReceiveValueTypes(String loanerNumber, String materialNumber, FaustNumberInfo faustNumberInfo, Long reservationId) {
		List<ReceiveValueType> possibleReceiveValueTypes = new ArrayList<>();
		if (StringUtils.isNotBlank(loanerNumber) && ReceiveTransferValuesState.hasActiveLoanerNumberReceiveControl()) {
			possibleReceiveValueTypes.add(ReceiveValueType.LOANER_NUMBER);
		}
		if (StringUtils.isNotBlank(materialNumber) && ReceiveTransferValuesState.hasActiveMaterialNumberReceiveControl()) {
			possibleReceiveValueTypes.add(ReceiveValueType.MATERIAL_NUMBER);
		}
		if (faustNumberInfo != null && ReceiveTransferValuesState.hasActiveFaustNumberInfoReceiveControl()) {
			possibleReceiveValueTypes.add(ReceiveValueType.FAUST_NUMBER_INFO);
		}
		if (reservationId != null && ReceiveTransferValuesState.hasActiveReservationIdReceiveControl()) {
			possibleReceiveValueTypes.add(ReceiveValueType.RESERVATION_ID);
		}
		return possibleReceiveValueTypes;
	}

	private void initializeRibbon() {
		// The saved expanded or collapsed state is restored before the shortcut and the scroll
		// guards are attached.
		showRibbonDetails(persistentClientState.getShowRibbonDetails());

		keyboardManager.registerGlobalShortcut((keyEvent, keyboardIntent) -> toggleRibbonVisible(), KeyboardIntent.SHOW_HIDE_RIBBON);

		// intValue truncates, so only a previous value of exactly 1 (the bottom at the default
		// vmax) counts. A move from 0.5 or 0.99 does not trigger the snap back.
		ribbonScrollPane.vvalueProperty().addListener((observable, oldValue, newValue) -> {
			// Once the ribbon has been scrolled to the bottom, keep it there
			if (oldValue.intValue() == 1) {
				FxUtils.runLater(() -> ribbonScrollPane.setVvalue(1));
			}
		});

		// Consume all scroll events so the ribbon is never scrolled by the user
		ribbonScrollPane.addEventFilter(ScrollEvent.SCROLL, Event::consume);
	}

	private void askLogout() {
		// Logout happens only when the user confirms. Declining leaves the session as it is.
		boolean confirmedLogout = messageService.ask(Translations.translate(CONFIRM_LOGOUT_CAPTION), Translations.translate(CONFIRM_LOGOUT_MESSAGE));
		if (confirmedLogout) {
			loginManager.doLogout();
		}
	}

	private void setupDisabledOfMainPanelButtons() {
		// F2–F8 stay disabled until the login data providers have loaded. F1 is not bound, so the
		// login view stays reachable.
		f2button.disableProperty().bind(dataProviderManager.loginDataProvidersLoadedProperty().not());
		f3button.disableProperty().bind(dataProviderManager.loginDataProvidersLoadedProperty().not());
		f4button.disableProperty().bind(dataProviderManager.loginDataProvidersLoadedProperty().not());
		f5button.disableProperty().bind(dataProviderManager.loginDataProvidersLoadedProperty().not());
		f6button.disableProperty().bind(dataProviderManager.loginDataProvidersLoadedProperty().not());
		f7button.disableProperty().bind(dataProviderManager.loginDataProvidersLoadedProperty().not());
		f8button.disableProperty().bind(dataProviderManager.loginDataProvidersLoadedProperty().not());
		// The offline-client button is visible and takes layout space while login data is not
		// loaded. It also stays so while it is the selected toggle, which keeps it shown during an
		// offline session.
		mainPanelOfflineClientButton.visibleProperty().bind(dataProviderManager.loginDataProvidersLoadedProperty().not().or(mainPanelOfflineClientButton.selectedProperty()));
		mainPanelOfflineClientButton.managedProperty().bind(dataProviderManager.loginDataProvidersLoadedProperty().not().or(mainPanelOfflineClientButton.selectedProperty()));
		// Disabled once login data is loaded, so an online user cannot enter the offline client.
		mainPanelOfflineClientButton.disableProperty().bind(dataProviderManager.loginDataProvidersLoadedProperty());
		mainPanelProfileButton.visibleProperty().bind(dataProviderManager.loginDataProvidersLoadedProperty());
		// Once loaded, the profile button shows the username, and the first visible ribbon button
		// is selected, which updates the view colour and the caption through the toggle listeners.
		dataProviderManager.loginDataProvidersLoadedProperty().addListener((observable, oldValue, newValue) -> {
			if (Boolean.TRUE.equals(newValue)) {
				mainPanelProfileButton.setUsername(loginManager.getCurrentUser().getUsername());
				showFirstVisibleMainPanelButton();
			}
		});
	}

	private void initializeToggleGroupListener() {
		// Keeps the caption label in step with every selection change. The direct call below fills
		// it for the toggle already selected.
		mainPanelToggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> setMainPanelSelectedText());

		setMainPanelSelectedText();
	}

	private void setMainPanelSelectedText() {
		// The selected toggle's small text is shown upper-cased. This requires a selected toggle
		// that is a MainPanelButton.
		MainPanelButton mainPanelButton = (MainPanelButton)mainPanelToggleGroup.getSelectedToggle();
		mainpaneltextfield.setText(mainPanelButton.getSmallText().toUpperCase());
	}

	private void initializeMenuShortcutListener() {
		root.sceneProperty().addListener((observable, oldValue, newValue) -> {
			if (newValue != null) {
				// Event filters on the scene run before any node handles the event, so every key
				// event, click or mouse move resets the inactivity timeout, including input that a
				// control later consumes.
				newValue.addEventFilter(KeyEvent.ANY, event -> timeoutManager.reset());
				newValue.addEventFilter(MouseEvent.MOUSE_CLICKED, event -> timeoutManager.reset());
				newValue.addEventFilter(MouseEvent.MOUSE_MOVED, event -> timeoutManager.reset());
				// F12 is caught at scene level, so it works whichever node has focus.
				newValue.addEventFilter(KeyEvent.KEY_PRESSED, event -> handleFunctionKey(event));
			}
		});
	}

	private void handleFunctionKey(KeyEvent event) {
		if (event.getCode() == KeyCode.F12) {
			// Consumed so no node receives F12, even when the press is ignored.
			event.consume();

			if (handlingF12) {
				return;
			}
			handlingF12 = true;

			// Run later; handlingF12 ignores further F12 presses until this has been handled
			Platform.runLater(() -> {
				try {
					showSelfServiceClient();
				}
				finally {
					// The reset is posted behind the handling run, so F12 events already queued
					// during it are still ignored. Because it is in finally, the flag is cleared
					// even when the start throws.
					Platform.runLater(() -> handlingF12 = false);
				}
			});
		}
	}

	private void showLoginView() {
		showView(frontInstance);
	}

	private void showFrontpageView() {
		showView(frontpageInstance);
	}

	private void showDeskView() {
		showView(deskInstance);
	}

	private void showMaterialAcquisitionView() {
		showView(materialAcquisitionInstance);
	}

	private void showBookingView() {
		showView(bookingInstance);
	}

	private void showListsView() {
		showView(listsModuleInstance);
	}

	private void showAdministration() {
		showView(administrationModuleInstance);
	}

	private void showSysAdministration() {
		showView(sysAdministrationModuleInstance);
	}

	private void promtPasswordInputForOfflineClient() {
		// Offline login is offered only when no one is logged in, and only once every sliding pane
		// has agreed to hide.
		if (loginManager.isLoggedIn()) {
			return;
		}

		if (!slidingPane.tryHideAll()) {
			return;
		}

		offlineLoginPresenter.initialize(passwordInputViewController);
		offlineLoginPresenter.userNavigationToOfflineClient();
	}

	private void showCiceroBI() {
		showView(ciceroBIModuleInstance);
	}

	private void showOfflineClient() {
		showView(offlineClientModuleInstance);
		// Selecting the offline button keeps it visible through its visibility binding, even after
		// login data state changes.
		mainPanelOfflineClientButton.setSelected(true);
	}

	private void showSelfServiceClient() {
		// Aborts without changing anything if an open sliding pane refuses to hide.
		if (!slidingPane.tryHideAll()) {
			return;
		}

		if (userCanAccessSelfServiceClient()) {
			// The default locale is switched to the self-service locale only for the duration of
			// start. It is switched back to the application locale afterwards, so the main views
			// keep their own locale.
			setDefaultLocaleVariant(persistentClientState.getSSCLocaleOrDefault());
			InstanceUtils.useAndDestroy(selfServiceClientModuleInstance, SelfServiceClientModule::start);
			setDefaultLocaleVariant(persistentClientState.getApplicationLocale());
		}
	}

	private void loadProfileView() {
		// Building the root forces the profile view to load now rather than on first open.
		profileViewModuleInstance.get().getRoot();// loads the profile view eagerly
	}

	private void showView(Instance<? extends FbsComponent<?>> instance) {
		// When a sliding pane refuses to hide, the current view stays and the request is dropped.
		if (!slidingPane.tryHideAll()) {
			return;
		}

		FbsComponent<?> fbsComponent = instance.get();
		Parent view = fbsComponent.getRoot();
		// The active view colour is applied before the view is added, and setAll leaves it as the
		// only child of contentPane.
		ActiveViewColor.updateToActiveViewColor(view);
		contentPane.getChildren().setAll(view);
	}



	private void initializeApplicationEventsManager() {
		// Each action runs only when its login property changes to true. A connection failure
		// prepares the offline login presenter before the events manager is told about it.
		bindConsumerWhenTrue(voidValue -> showOfflineClient(), loginManager.offlineLoggedInProperty());
		bindConsumerWhenTrue(voidValue -> applicationEventsManager.onLoggedIn(), loginManager.loggedInProperty());
		bindConsumerWhenTrue(voidValue -> {
			offlineLoginPresenter.initialize(passwordInputViewController);
			applicationEventsManager.onServerConnectionError();
		}, loginManager.connectionFailedProperty());
	}

	private static void bindConsumerWhenTrue(Consumer<Void> consumer, ReadOnlyBooleanProperty property) {
		// Only a change to true triggers the consumer. A property that is already true when this
		// is called does not fire, and the consumer always receives null.
		property.addListener((observable, oldValue, newValue) -> {
			if (Boolean.TRUE.equals(newValue)) {
				consumer.accept(null);
			}
		});
	}

	/**
	 * Access is granted by any of these: the F12 right of an online user, an offline login, or an
	 * auto self-service login. The right is checked only when online, since getCurrentUser is read
	 * only in that case.
	 */
	private boolean userCanAccessSelfServiceClient() {
		boolean hasSelfServiceClientAccessRight = false;

		if (loginManager.isLoggedIn()) {
			User currentUser = loginManager.getCurrentUser();
			hasSelfServiceClientAccessRight = currentUser.hasAccessRight(FBSAccessRights.F12.name());
		}

		return hasSelfServiceClientAccessRight || loginManager.isOfflineLoggedIn() || loginManager.isLoggedInAutoSelfServiceClient();
	}

	private void showFirstVisibleMainPanelButton() {
		// Nodes are taken in the panel's child order, and the first one that is visible and a
		// MainPanelButton is selected. If none qualifies, the selection does not change.
		mainPanelButtonsPanel.getChildren().stream()
				.filter((button) -> button.isVisible() && button instanceof MainPanelButton)
				.findFirst()
				.ifPresent(firstVisibleButton -> mainPanelToggleGroup.selectToggle((MainPanelButton)firstVisibleButton));
	}

	@FXML
	public void onToggleRibbonVisible() {
		// The FXML entry point and the SHOW_HIDE_RIBBON shortcut both go through
		// toggleRibbonVisible.
		toggleRibbonVisible();
	}

	private void toggleRibbonVisible() {
		// The button's current state is the source of truth, and its opposite is applied and
		// saved.
		showRibbonDetails(!hideShowDetailsIconButton.isShowDetails());
	}

	private void showRibbonDetails(boolean showDetails) {
		// Saved on every change, so initializeRibbon restores the last state at the next start.
		persistentClientState.setShowRibbonDetails(showDetails);
		hideShowDetailsIconButton.setShowDetails(showDetails);

		if (showDetails) {
			// Expanded, the pane sizes to its content; collapsed, it is pinned to
			// COLLAPSED_RIBBON_HEIGHT.
			ribbonScrollPane.setMinHeight(Control.USE_COMPUTED_SIZE);
			ribbonScrollPane.setMaxHeight(Control.USE_COMPUTED_SIZE);
		} else {
			ribbonScrollPane.setMinHeight(COLLAPSED_RIBBON_HEIGHT);
			ribbonScrollPane.setMaxHeight(COLLAPSED_RIBBON_HEIGHT);

			// Scroll to the bottom when collapsed
			ribbonScrollPane.setVvalue(1);
		}
	}
}
