/*
 * Embeds an off-screen JxBrowser view as the login page for the abstract login flow. initialize
 * creates a new engine and browser, empties its cookie store and wires the data task. When an
 * agency is chosen, the browser is added to the grid, the Keycloak URL is loaded with navigation
 * to returnURL ignored, an agencyId cookie is set for the realm, and a listener waits for a
 * finished navigation to returnURL. From that URL it takes the authorization code and, if a
 * KEYCLOAK_IDENTITY cookie is present, hands both to the login manager and then closes the engine
 * and browser; otherwise it shows the agency picker again.
 */
package com.lorrovik.dl.client.administrationclient.login;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.organisation.OrganisationResource;
import com.lorrovik.dl.security.api.JxBrowserLicenseService;
import com.lorrovik.dl.security.api.KeyCloakLoginDTO;
import com.lorrovik.dl.security.api.KeycloakJavafxResource;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.teamdev.jxbrowser.cookie.Cookie;
import com.teamdev.jxbrowser.cookie.CookieStore;
import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.engine.EngineOptions;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.navigation.callback.StartNavigationCallback;
import com.teamdev.jxbrowser.navigation.event.NavigationFinished;
import com.teamdev.jxbrowser.view.javafx.BrowserView;

import jakarta.inject.Inject;

import java.util.List;
import java.util.Optional;

import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

public class JxBrowserLoginPresenter extends AbstractLoginPresenter<BrowserView> {

    @Inject
    private JxBrowserLicenseService jxBrowserLicense;
    /**
     * Created in initialize and closed after a login attempt in validateEmployee.
     */
    private Engine engine;
    private CookieStore cookieStore;

    @Inject
    public JxBrowserLoginPresenter(PersistentClientState persistentClientState,
                                   OrganisationResource organisationResource,
                                   KeycloakJavafxResource keycloakJavafxResource,
                                   LoginManager loginManager,
                                   MessageService messageService) {
        super(keycloakJavafxResource, messageService, persistentClientState, loginManager, organisationResource);
    }

    @Override
    public void initialize(LoginView view) {
        this.view = view;
        concreteView = getNewBrowserViewInstance();
        cookieStore = concreteView.getBrowser().engine().cookieStore();
        // Starting with an empty store means the identity cookie read later comes from this login.
        cookieStore.deleteAll();
        setUpDataTask();
    }

    private BrowserView getNewBrowserViewInstance() {
        // Off-screen rendering with the license key supplied by the injected service.
        EngineOptions engineOptions = EngineOptions.newBuilder(RenderingMode.OFF_SCREEN)
                .licenseKey(jxBrowserLicense.getLicense())
                .build();
        engine = Engine.newInstance(engineOptions);
        return BrowserView.newInstance(engine.newBrowser());
    }


    @Override
    protected void addBrowserViewToView() {
        view.getGridpaneChilden().add(concreteView);
        // Lets the browser fill the free space of the grid in both directions.
        GridPane.setVgrow(concreteView, Priority.ALWAYS);
        GridPane.setHgrow(concreteView, Priority.ALWAYS);
    }

    @Override
    protected void loadLoginPage(String urlPath) {
        concreteView.getBrowser().navigation().loadUrl(urlPath);
        // the return URL is not loaded in the browser
        concreteView.getBrowser().navigation().set(StartNavigationCallback.class, params -> {
            // Prefix match, so return URLs with any query string are ignored.
            if (params.url().startsWith(returnURL)) {
                return StartNavigationCallback.Response.ignore();
            }
            return StartNavigationCallback.Response.start();
        });
    }


    @Override
    protected void listenForReturnToNavigationEvent() {

        // Sets an HTTP-only agencyId cookie holding the agency's full id for urlhost joined
        // directly with realms/lms/.
        cookieStore.put(urlhost + "realms/lms/", Cookie.newBuilder()
                .name("agencyId")
                .value(agencyId.getFullId())
                .httpOnly(true)
                .build());

        concreteView.getBrowser().navigation()
                .on(NavigationFinished.class, event -> {
                    String url = event.url();
                    if (url.startsWith(returnURL)) {
                        // Cookies are read at the moment of the redirect and passed on with the
                        // code.
                        List<Cookie> cookies = cookieStore.cookies();
                        // Takes everything after "&code=", so this expects the code to follow
                        // another query parameter; without it the user is sent back to the agency picker.
                        String[] split = url.split("&code=");
                        if (split.length < 2) {
                            FxUtils.runLater(() -> displayAgencySelect(true));
                            return;
                        }
                        // Example: a URL ending in ?state=s&code=abc splits into two parts and
                        // code becomes abc.
                        String code = split[1];
                        FxUtils.runLater(() -> validateEmployee(cookies, code));
                    }
                });
    }

    private void validateEmployee(List<Cookie> cookies, String code) {
        // Only the first cookie named KEYCLOAK_IDENTITY is used.
        Optional<Cookie> accessToken = cookies
                .stream()
                .filter(httpCookie -> httpCookie.name().equals("KEYCLOAK_IDENTITY"))
                .findFirst();

        if (accessToken.isPresent()) {
            Cookie authenticationToken = accessToken.get();
            try {
                // Carries the code, client, realm and every attribute of the identity cookie to
                // the login manager.
                KeyCloakLoginDTO keyCloakLoginDTO = new KeyCloakLoginDTO(code, keycloakClient, keycloakRealm,
                        authenticationToken.name(),
                        authenticationToken.value(),
                        authenticationToken.domain(),
                        authenticationToken.path(),
                        authenticationToken.isSecure(),
                        authenticationToken.isHttpOnly());
                loginManager.doLoginKeyCloak(agencyId, keyCloakLoginDTO);
            } finally {
                // Runs whether or not doLoginKeyCloak throws; afterwards only a new initialize
                // provides a working browser.
                engine.close();
                concreteView.getBrowser().close();
            }
        } else {
            // Without the identity cookie the engine stays open and the user returns to the
            // picker.
            displayAgencySelect(true);
        }
    }
}
