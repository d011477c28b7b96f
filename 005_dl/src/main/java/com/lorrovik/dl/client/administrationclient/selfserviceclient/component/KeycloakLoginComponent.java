/*
 * A JavaFX box that hosts an off-screen embedded browser showing a Keycloak login page and turns a
 * finished login into a user id that it passes to a handler. After injection, init builds the
 * engine, browser and view, derives the login type from client state and subscribes the listeners.
 * These listeners show the pane when navigation reaches Keycloak, exchange the code on the
 * redirect to returnURL, auto-fill a scanned loaner number after a page load, handle Enter in pin
 * code mode, and rebuild the browser when it closes. loadView stores the loaner number and
 * navigates. logout calls the Keycloak logout endpoint, clears cookies and then runs a callback.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.loginmanager.KeycloakUrlHolder;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.javafx.CiceroFXMLLoader;
import com.lorrovik.dl.security.api.AccessTokenResponse;
import com.lorrovik.dl.security.api.JxBrowserLicenseService;
import com.lorrovik.dl.util.LOG;
import com.google.gson.Gson;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.browser.callback.InjectJsCallback;
import com.teamdev.jxbrowser.browser.internal.rpc.BrowserClosed;
import com.teamdev.jxbrowser.dom.FormElement;
import com.teamdev.jxbrowser.dom.InputElement;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.EngineOptions;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.event.Subscription;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.js.JsObject;
import com.teamdev.jxbrowser.navigation.event.LoadFinished;
import com.teamdev.jxbrowser.navigation.event.NavigationFinished;
import com.teamdev.jxbrowser.navigation.event.NavigationRedirected;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.ws.rs.client.Client;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.core.Response;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Base64;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;

public class KeycloakLoginComponent extends VBox {
    /**
     * A single static JAX-RS client shared by all instances; it is used only for the logout
     * request.
     */
    private static final Client httpClient = ClientBuilder.newClient();
    @FXML
    private StackPane keycloakLogin;

    @Inject
    protected PersistentClientState persistentClientState;

    @Inject
    private JxBrowserLicenseService jxBrowserLicenseService;

    @Inject
    private LoginManager loginManager;

    @Inject
    private KeycloakUrlHolder keycloakUrlHolder;

    /**
     * These names are passed to the browser's JavaScript to get the page document and to look up
     * form elements by id.
     */
    public static final String DOCUMENT = "document";
    public static final String GET_ELEMENT_BY_ID = "getElementById";

    private Engine engine;
    private BrowserView view;

    /**
     * This is the redirect URI sent to Keycloak; the redirect listener, the auto-submit check and
     * the logout Location check all compare against it.
     */
    protected String returnURL = "http://localhost:8080/rest/auth/keycloak-return";
    private String loginType;
    protected String keycloakClientId = "self-service-client";
    private Consumer<String> keycloakLoginVerificationHandler;
    private Consumer<String> barcodeScannedHandler;
    /**
     * Holds the loaner number for the login in progress: it starts empty, is cleared after an
     * auto-submit, and is reused to reload the page after the browser is rebuilt.
     */
    private String loanerNumber = "";
    private Runnable logoutCallback;
    private AgencyId loginAgencyId;
    private Subscription autoLoginScannedLoanerSubscription;
    private Subscription keyCloakLoginVisibleUponNavigationSubscription;
    private Subscription automaticBrowserReinitializationSubscription;
    private Subscription onSuccessfulKeycloakLoginSubscription;

    private static final Logger logger = LOG.get();

    @SuppressFBWarnings(
        value = "UR_UNINIT_READ",
        justification = "keycloakLogin is inialized in fxml"
    )
    public KeycloakLoginComponent() {
        // Only the FXML fields exist after construction; injected fields are still null, so
        // browser setup has to wait until init.
        final FXMLLoader fxmlLoader = new CiceroFXMLLoader();
        fxmlLoader.setLocation(
            this.getClass().getResource("/fxml/selfserviceclient/component/KeycloakLoginComponent.fxml"));
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);
        try {
            fxmlLoader.load();
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * When the browser has been closed, the engine and view are rebuilt before it is returned.
     * This needs init to have run first, because view is null before then.
     */
    public Browser browser() {
        if (view.getBrowser().isClosed()) {
            reinitializeLoginBrowser();
        }
        return view.getBrowser();
    }

    @PostConstruct
    public void init() {
        // loginAgencyId is read here for later use by extractUsername, after the browser is set
        // up.
        instantiateLoginBrowser();
        loginAgencyId = persistentClientState.getLoginAgencyId();
    }

    private void instantiateLoginBrowser() {
        // The engine renders off-screen and needs the license key from the injected service.
        final EngineOptions engineOptions = EngineOptions.newBuilder(RenderingMode.OFF_SCREEN)
            .licenseKey(jxBrowserLicenseService.getLicense())
            .build();
        engine = Engine.newInstance(engineOptions);
        view = BrowserView.newInstance(engine.newBrowser());
        keycloakLogin.getChildren().add(view);
        // setLoginType has to run before setupBarcodeScanHandling, because ScannerBridge receives
        // the loginType value as it stands at that moment. Each setup step calls browser(), which
        // now returns the newly created browser.
        setLoginType();
        setupComponentVisibility();
        setupSuccessfullNavigationListener();
        setupEnterKeyEvent();
        setupBarcodeScanHandling();
        setupAutomaticBrowserReinitializeUponClosing();
    }

    private void reinitializeLoginBrowser() {
        // Closing first unsubscribes the old listeners, so closing the old browser does not set
        // off another automatic rebuild.
        closeLoginBrowser();
        instantiateLoginBrowser();
    }

    public void closeLoginBrowser() {
        // The identity method reference works here as a Runnable that does nothing, so this only
        // logs out of Keycloak and clears cookies.
        logout(Function::identity);
        // Unsubscribing before the close keeps the BrowserClosed listener from rebuilding the
        // browser that is being shut down on purpose.
        unsubscribeBrowserSubscriptions();
        if (!view.getBrowser().isClosed()) {
            view.getBrowser().close();
        }
        if (!view.getBrowser().engine().isClosed()) {
            view.getBrowser().engine().close();
        }
        // Removing the view from the stack pane lets instantiateLoginBrowser add a fresh view in
        // its place.
        keycloakLogin.getChildren().remove(view);
    }

    private void unsubscribeBrowserSubscriptions() {
        // These subscriptions are assigned only in instantiateLoginBrowser, so this needs a
        // browser to have been set up at least once.
        if (!autoLoginScannedLoanerSubscription.isUnsubscribed()) {
            autoLoginScannedLoanerSubscription.unsubscribe();
        }
        if (!onSuccessfulKeycloakLoginSubscription.isUnsubscribed()) {
            onSuccessfulKeycloakLoginSubscription.unsubscribe();
        }
        if (!automaticBrowserReinitializationSubscription.isUnsubscribed()) {
            automaticBrowserReinitializationSubscription.unsubscribe();
        }
        if (!keyCloakLoginVisibleUponNavigationSubscription.isUnsubscribed()) {
            keyCloakLoginVisibleUponNavigationSubscription.unsubscribe();
        }
    }

    private void setupAutomaticBrowserReinitializeUponClosing() {
        automaticBrowserReinitializationSubscription = browser().on(BrowserClosed.class, browserClosed -> {
            // The rebuild is queued on the JavaFX thread because it changes the scene graph. It
            // then reopens the login page with the stored loaner number, and any failure is only
            // logged.
            Platform.runLater(() -> {
                try {
                    logger.info("Browser closed. Reopening.");
                    reinitializeLoginBrowser();
                    loadView(loanerNumber);
                } catch (final Exception e) {
                    logger.error("Failed automatically reinitializing browser. Might upon user input", e);
                }
            });
        });
    }

    private void setLoginType() {
        // Maps the configured auth type to the login_type value sent in the login URL; any other
        // auth type leaves loginType as it was.
        switch (persistentClientState.getSscAuthType()) {
            case UNI_C_LOGIN:
                loginType = "unilogin";
                break;
            case LOANERNUMBER:
                loginType = "no-pincode";
                break;
            case LOANERNUMBER_AND_CODE:
                loginType = "pincode";
                break;
            default:
                break;
        }
    }

    private void setupComponentVisibility() {
        // The pane becomes visible only when navigation finishes on a URL that starts with the
        // Keycloak base URL; the redirect listener and logout hide it again.
        keyCloakLoginVisibleUponNavigationSubscription = browser()
            .navigation()
            .on(NavigationFinished.class, event -> {
                if (event.url().startsWith(keycloakUrlHolder.getKeycloakUrl())) {
                    logger.info("navigation to login page complete");
                    keycloakLogin.setVisible(true);
                }
            });
    }

    private void setupEnterKeyEvent() {
        this.addEventHandler(
            KeyEvent.KEY_PRESSED,
            event -> {
                // with pin code login, enter moves on to the pin code step or submits once a pin code is given
                if (event.getCode() == KeyCode.ENTER && loginType.equals("pincode")) {
                    final Frame frame = browser().mainFrame().get();

                    // Evaluating "document" returns the page's DOM document as a JsObject, so
                    // getElementById can be called on it.
                    final JsObject document = (JsObject) frame.executeJavaScript(DOCUMENT);

                    final InputElement pincodeField = (InputElement) document.call(GET_ELEMENT_BY_ID, "password");
                    final FormElement loginForm = (FormElement) document.call(GET_ELEMENT_BY_ID, "kc-form-login");
                    if (pincodeField.value().isEmpty()) {
                        frame.executeJavaScript("getNextButton().click()");
                    } else {
                        logger.info("Login submitted with enter key");
                        loginForm.submit();
                    }
                }
            }
        );
    }

    @SuppressFBWarnings("CLI_CONSTANT_LIST_INDEX")
    private void setupSuccessfullNavigationListener() {
        onSuccessfulKeycloakLoginSubscription = browser()
            .navigation()
            .on(NavigationRedirected.class, event -> {
                logger.info("Navigation redirected to return url, fetching id token");
                final String url = event.destinationUrl();
                // Only redirects to returnURL are handled. The code is the text after the first
                // "&code=", so "…keycloak-return?state=s&code=abc" yields "abc".
                if (url.startsWith(returnURL)) {
                    keycloakLogin.setVisible(false);
                    final String code = url.split("&code=")[1];
                    // The token exchange runs later on the JavaFX thread. Its callback decodes the
                    // user id from the fetched id token and hands it to the verification handler.
                    Platform.runLater(() ->
                        loginManager.fetchIdToken(
                            () -> onKeycloakVerificationHandler(extractUsername(loginManager.getIdToken().getIdToken()))
                            , code));
                }
            });
    }

    private void setupBarcodeScanHandling() {
        final Browser browser = browser();
        // The supplier reads barcodeScannedHandler each time it is called, so a handler set after
        // setup is still seen.
        final ScannerBridge bridge = new ScannerBridge(() -> barcodeScannedHandler, browser, loginType);

        // For each frame offered for injection, the bridge is exposed to the page's scripts as
        // window.java before loading goes on.
        browser.set(InjectJsCallback.class, params -> {
            final JsObject window = (JsObject) params.frame().executeJavaScript("window");
            window.putProperty("java", bridge);
            return InjectJsCallback.Response.proceed();
        });

        // Every finished page load attempts an auto-submit; autoSubmitScannedLoaner decides
        // whether anything happens.
        autoLoginScannedLoanerSubscription = browser.navigation().on(
            LoadFinished.class,
            event -> autoSubmitScannedLoaner()
        );
    }

    /*
     * The id token comes with a preceding agency id which needs to be trimmed off.
     */

    @SuppressFBWarnings("MDM_STRING_BYTES_ENCODING")
    public String extractUsername(final String idToken) {
        // Example: with an agency full id of "AB1", the prefix is "ab1_", and a preferred_username
        // of "ab1_12345/x" gives "12345". A username without the prefix is returned whole.
        // loginAgencyId must have been set by init.
        logger.info("id token received");
        final Base64.Decoder decoder = Base64.getUrlDecoder();
        final Gson gson = new Gson();
        final String[] chunks = idToken.split("\\."); // JWT split into chunks
        String userId = "";
        // new String(byte[]) decodes the payload with the platform default charset.
        final String payload = new String(decoder.decode(chunks[1])); // the second chunk contains the payload
        final DecodedToken decodedToken = gson.fromJson(payload, DecodedToken.class);
        final String agencyIdString = loginAgencyId.getFullId().toLowerCase() + "_";
        if (decodedToken.getPreferred_username().contains(agencyIdString)) {
            userId = decodedToken.getPreferred_username().substring(
                decodedToken.getPreferred_username().indexOf(agencyIdString) + agencyIdString.length()
            );
            userId = userId.substring(0, userId.indexOf('/'));
        } else {
            userId = decodedToken.getPreferred_username();
        }
        return userId;
    }

    private void autoSubmitScannedLoaner() {
        final Browser browser = browser();
        // Auto-submit happens only when a loaner number is pending, the login type needs no pin
        // code, and the page is not the return URL.
        if (loanerNumber != null && !loanerNumber.isEmpty() && loginType.equals("no-pincode") && !browser.url().equals(returnURL)) {
            final Optional<Frame> frame = browser.mainFrame();
            if (frame.isPresent()) {
                final JsObject document = (JsObject) frame.get().executeJavaScript(DOCUMENT);

                final InputElement usernameField = (InputElement) document.call(GET_ELEMENT_BY_ID, "username");
                final FormElement loginForm = (FormElement) document.call(GET_ELEMENT_BY_ID, "kc-form-login");
                if (usernameField == null) {
                    throw new LibraryException(ErrorType.ERROR, "usernameField was null.");
                }
                usernameField.value(loanerNumber);
                logger.info("Login with barcode scanner submitted from home menu");
                loginForm.submit();
                // Clearing the number after submitting keeps later page loads from submitting it
                // again.
                loanerNumber = "";
            }
        }
    }

    public void loadView(final String loanerNumber) {
        // A null loaner number is accepted: the URL is built without loaner_hint, and auto-submit
        // skips null.
        this.loanerNumber = loanerNumber;
        browser().navigation().loadUrl(buildKeycloakUrl(loanerNumber));
    }

    private String buildKeycloakUrl(final String loanerNumber) {
        // Parameter values are appended as they are, with no URL encoding.
        final String loanerNumberHint = loanerNumber != null ? "&loaner_hint=" + loanerNumber : "";
        final String keycloakUrl = keycloakUrlHolder.getKeycloakUrl();
        // A slash is inserted only when the base URL lacks one, so both "base" and "base/" lead to
        // "base/realms/lms/…".
        return keycloakUrl + (keycloakUrl.endsWith("/") ? "" : "/") +
            "realms/lms/protocol/openid-connect/auth" +
            "?client_id=" + keycloakClientId +
            "&response_type=code" +
            "&scope=openid" +
            "&login_type=" + loginType +
            loanerNumberHint +
            "&login_hint=" + persistentClientState.getLoginAgencyId() +
            "&ui_locales=" + persistentClientState.getSSCLocaleOrDefault().getLanguage() +
            "&redirect_uri=" + returnURL;
    }

    private String buildLogoutUrl(final AccessTokenResponse idToken) {
        final String idTokenString = "id_token_hint=" + idToken.getIdToken();
        // Unlike buildKeycloakUrl, this adds no slash, so it expects the Keycloak base URL to end
        // with "/".
        return keycloakUrlHolder.getKeycloakUrl() +
            "realms/lms/protocol/openid-connect/logout" +
            "?" + idTokenString;
    }

    /*
     *  setters
     */

    public void setKeycloakLoginVerificationHandler(final Consumer<String> keycloakLoginVerificationHandler) {
        this.keycloakLoginVerificationHandler = keycloakLoginVerificationHandler;
    }

    public void setBarcodeScannedHandler(final Consumer<String> barcodeScannedHandler) {
        this.barcodeScannedHandler = barcodeScannedHandler;
    }

    /*
     *  handlers
     */

    private void onKeycloakVerificationHandler(final String newValue) {
        // The login result is dropped when no handler has been set.
        if (keycloakLoginVerificationHandler != null) {
            keycloakLoginVerificationHandler.accept(newValue);
        }
    }

    public void logout(final Runnable callback) {
        // Without an id token there is nothing to end on the server, so the callback runs at once
        // and cookies are kept.
        keycloakLogin.setVisible(false);

        if (loginManager.getIdToken() == null) {
            callback.run();
            return;
        }

        logoutCallback = callback;
        try {
            callKeycloakLogout();
        } catch (final IOException e) {
            // ignored, the local logout below still runs
        } finally {
            // The finally block clears the cookies, if the engine is still open, and runs the
            // callback, even when the logout request throws. An unchecked exception still
            // propagates after that.
            final Engine currentEngine = view.getBrowser().engine();
            if (!currentEngine.isClosed()) {
                currentEngine.cookieStore().deleteAll();
            }
            logoutCallback.run();
        }
    }

    private void callKeycloakLogout() throws MalformedURLException {
        final URL url = new URL(buildLogoutUrl(loginManager.getIdToken()));
        // try-with-resources closes the response. Only a 3xx reply is checked further, against the
        // expected Location; other non-2xx statuses are logged as warnings.
        try (final Response response = httpClient.target(url.toString()).request().get()) {
            switch (response.getStatusInfo().getFamily()) {
                case SUCCESSFUL:
                    break;
                case REDIRECTION:
                    if (!response.getHeaderString("Location").equals(returnURL)) {
                        logger.warn("Unexpected redirection location");
                    }
                    break;
                default:
                    logger.warn("Problem during logout: {}", response.getStatus());
                    break;
            }
        }
    }

    public boolean getVisibility() {
        // This reports the visibility of the inner login pane, not of this box.
        return keycloakLogin.isVisible();
    }

    public void setKeycloakLoginVisible(final boolean visible) {
        keycloakLogin.setVisible(visible);
    }
}
