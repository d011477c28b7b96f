/*
 * Drives a login screen that first fetches the Keycloak server URL and the live agency list on a
 * background task, then either shows an agency picker or goes straight to an embedded login page
 * for the agency stored from an earlier session. setUpDataTask must run before onViewVisible,
 * because it attaches getData as the background step, setData as the FX-thread success handler and
 * showError as the failure handler. Once an agency is chosen, displayLoginView records its id,
 * builds the OpenID Connect authorization URL and passes it to subclass hooks that add the browser
 * node, load the page and watch for the redirect back. Subclasses supply the browser node type T
 * and set view and concreteView.
 */
package com.lorrovik.dl.client.administrationclient.login;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.organisation.AgencyEntity;
import com.lorrovik.dl.organisation.OrganisationResource;
import com.lorrovik.dl.security.api.KeycloakJavafxResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.scene.Node;
import javafx.util.Pair;

public abstract class AbstractLoginPresenter<T extends Node> implements Presenter<LoginView> {

    public static final String ERROR_HEADER = "front.failed.header";
    public static final String FAILED_GENERAL_ERROR = "front.failed.general";
    protected String urlhost;
    protected AgencyId agencyId;
    /**
     * Empty by default, which leaves kc_idp_hint out of the login URL; a value comes from the
     * auth.cicero.lms.idp system property.
     */
    protected String idpHint = System.getProperty("auth.cicero.lms.idp", "");
    protected String keycloakRealm = "lms";
    protected String keycloakClient = "cicero-fx";
    /**
     * Redirect target sent to Keycloak; subclasses compare navigated URLs against this prefix to
     * detect the end of login.
     */
    protected String returnURL = "http://localhost:8080/rest/auth/keycloak-return";
    protected LoginView view;
    /**
     * Starts as an immutable empty list and is replaced in setData by the fetched list, which
     * sortAndSetAgencies then sorts in place.
     */
    protected List<AgencyEntity> agencies = Collections.emptyList();
    protected KeycloakJavafxResource keycloakJavafxResource;
    protected MessageService messageService;
    protected PersistentClientState persistentClientState;
    protected LoginManager loginManager;
    protected OrganisationResource organisationResource;
    /**
     * One task instance is reused for every fetch; its callbacks are attached in setUpDataTask,
     * not at construction.
     */
    protected final BaseTask<Pair<String, List<AgencyEntity>>, Void> fetchDataTask = new BaseTask<>();
    protected T concreteView;

    protected AbstractLoginPresenter(KeycloakJavafxResource keycloakJavafxResource,
                                     MessageService messageService,
                                     PersistentClientState persistentClientState,
                                     LoginManager loginManager,
                                     OrganisationResource organisationResource) {
        this.keycloakJavafxResource = keycloakJavafxResource;
        this.messageService = messageService;
        this.persistentClientState = persistentClientState;
        this.loginManager = loginManager;
        this.organisationResource = organisationResource;
    }

    protected void setUpDataTask() {
        fetchDataTask.onExecute(this::getData);
        fetchDataTask.onSucceeded(this::setData);
        fetchDataTask.onFailed(this::showError);
    }

    void onViewVisible() {
        // Each call fetches the server URL and agencies again and redoes the picker or login
        // decision.
        fetchDataTask.run();
    }

    // will be executed on a background thread
    private Pair<String, List<AgencyEntity>> getData() {
        String keycloakUrl = keycloakJavafxResource.getKeycloakUrl();
        // The login manager receives the Keycloak URL here, before the result reaches the FX
        // thread.
        loginManager.setKeycloakUrl(keycloakUrl);

        List<AgencyEntity> agencyEntities = keycloakJavafxResource.fetchLiveAgencyIds();
        return new Pair<>(keycloakUrl, agencyEntities);
    }

    // on FX thread
    private void setData(Pair<String, List<AgencyEntity>> pair) {
        urlhost = pair.getKey();
        agencies = pair.getValue();

        onDataFetched();
    }

    private void showError(Throwable error) {
        // The thrown error is not passed on; the user sees only a translated generic header and
        // message.
        messageService.showErrorMessage(Translations.translate(ERROR_HEADER),
                Translations.translate(FAILED_GENERAL_ERROR));
    }

    /**
     * Handle the data we have gotten from the keycloak server and the users previously stored agency.
     */
    private void onDataFetched() {
        AgencyId loginAgencyId = persistentClientState.getLoginAgencyId();
        // No stored agency, or a stored id missing from the fetched list, both lead to the picker;
        // e.g. a stored id that the server no longer lists gives displayAgencySelect(true).
        if (loginAgencyId == null) {
            displayAgencySelect(true);
        } else {
            Optional<AgencyEntity> persistedAgency = agencies.stream()
                    .filter(agencyEntity -> agencyEntity.getAgencyId().equals(loginAgencyId))
                    .findFirst();
            if (persistedAgency.isPresent()) {
                FxUtils.runLater(() -> displayLoginView(persistedAgency.get()));
            } else {
                displayAgencySelect(true);
            }
        }
    }

    public void onAgencySelected() {
        // Calls get without a check; the select button is bound below to stay disabled while the
        // selection is null.
        AgencyEntity selectedAgencyEntity = view.getSelectedAgency().get();
        // Persisting the choice lets the next onDataFetched skip the picker for this agency.
        persistentClientState.setLoginAgencyId(selectedAgencyEntity.getAgencyId());
        displayLoginView(selectedAgencyEntity);
    }

    public void displayAgencySelect(boolean shouldDisplay) {
        if (shouldDisplay) {
            // Takes the browser node out of the grid so the picker replaces any login page;
            // removing a node that is not there changes nothing.
            view.getGridpaneChilden().remove(concreteView);
            sortAndSetAgencies();
        }
        view.displayAgencySelect(shouldDisplay);
        // Rebinding on every call replaces the previous binding on the disabled property.
        view.getSelecButtonDisabledProperty().bind(view.getSelectedAgency().isNull());
    }


    private void sortAndSetAgencies() {
            // sorting the loginAgencies:
            // 1. in front if the agency is in the last few selected agencies
            // 2. otherwise by full agency id
            List<AgencyId> lastLoggedInAgencies = persistentClientState.getLastLoggedInAgencies();
            // Example: with recent agencies [B] and list [C, A, B], B goes first, then A and C by
            // full id, giving [B, A, C].
            agencies.sort((a1, a2) -> {
                if (lastLoggedInAgencies.contains(a1.getAgencyId())
                        && !lastLoggedInAgencies.contains(a2.getAgencyId())) {
                    return -1;
                } else if (lastLoggedInAgencies.contains(a2.getAgencyId())
                        && !lastLoggedInAgencies.contains(a1.getAgencyId())) {
                    return 1;
                } else if (lastLoggedInAgencies.contains(a1.getAgencyId())
                        && (lastLoggedInAgencies.contains(a2.getAgencyId()))) {
                    return a1.getAgencyId().getFullId().compareTo(a2.getAgencyId().getFullId());
                } else {
                    return a1.getAgencyId().getFullId().compareTo(a2.getAgencyId().getFullId());
                }
            });


            // Setting an empty list first makes the property change even when the same list
            // instance is set again, so bound controls refresh.
            view.getAgencyItems().set(FXCollections.emptyObservableList());
            view.getAgencyItems().set(FXCollections.observableList(agencies));
        }


    protected void displayLoginView(AgencyEntity loginAgency) {
        // Must be set before buildKeycloakUrl and the subclass hooks, which all read agencyId.
        agencyId = loginAgency.getAgencyId();
        view.getAgencyNameStringProperty().setValue(loginAgency.getAgencyId() + " " + loginAgency.getName());
        displayAgencySelect(false);

        addBrowserViewToView();

        // Order matters: the node is in the grid before the page loads, and the return listener is
        // attached last.
        loadLoginPage(buildKeycloakUrl());
        listenForReturnToNavigationEvent();
    }

    private String buildKeycloakUrl() {
        // Example: urlhost h without a trailing slash, agency id A1, no hint and locale en give
        // h/realms/lms/protocol/openid-connect/auth?client_id=cicero-fx&response_type=code&login_hint=A1_&ui_locales=en&redirect_uri=
        // followed by returnURL; a hint x adds &kc_idp_hint=x right after A1_.
        String idpParam = idpHint.isEmpty() ? "" : "&kc_idp_hint=" + idpHint;
        return urlhost + (urlhost.endsWith("/") ? "" : "/") + "realms/" + keycloakRealm + "/protocol/openid-connect/auth?client_id=" + keycloakClient +
                "&response_type=code&login_hint=" + agencyId + "_" + idpParam +
                "&ui_locales=" + persistentClientState.getApplicationLocale().getLanguage() +
                "&redirect_uri=" + returnURL;
    }

    /**
     * Called last in displayLoginView; must react when the browser reaches returnURL.
     */
    protected abstract void listenForReturnToNavigationEvent();

    /**
     * Must put concreteView into the view so displayAgencySelect can later remove it.
     */
    protected abstract void addBrowserViewToView();

    /**
     * Receives the full authorization URL from buildKeycloakUrl.
     */
    protected abstract void loadLoginPage(String urlPath);
}
