package com.lorrovik.dl.client.loginmanager;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.rest.SessionHeaderProvider;
import com.lorrovik.dl.rest.cdi.KeyCloakAuthFilterImpl;
import com.lorrovik.dl.rest.client.ConnectionFailures;
import com.lorrovik.dl.security.api.AccessTokenResponse;
import com.lorrovik.dl.security.api.EmployeeUserInfo;
import com.lorrovik.dl.security.api.KeyCloakLoginDTO;
import com.lorrovik.dl.security.api.KeycloakJavafxResource;
import com.lorrovik.dl.security.api.LoginResource;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the sign-in state of the client: the employee signed in through Keycloak, an offline
 * sign-in with the shared offline password, or an auto-started self-service client.
 * Normal scoped (proxied) because TimeoutManager and this class use each other.
 */
@ApplicationScoped
public class LoginManager {

	private static final Logger LOGGER = LoggerFactory.getLogger(LoginManager.class);
	static final String KEYCLOAK_REALM = "lms";

	@Inject
	KeycloakJavafxResource keycloakJavafxResource;
	@Inject
	LoginResource loginResource;
	@Inject
	KeyCloakAuthFilterImpl keyCloakAuthFilter;
	@Inject
	SessionHeaderProvider sessionHeaderProvider;
	@Inject
	PersistentClientState persistentClientState;
	@Inject
	OfflineLoginService offlineLoginService;
	@Inject
	TimeoutManager timeoutManager;
	@Inject
	KeycloakUrlHolder keycloakUrlHolder;
	/**
	 * One task of each kind; every call replaces its work and handlers before it runs.
	 */
	@Inject
	BusyTask<EmployeeUserInfo, KeyCloakLoginDTO> loginTask;
	@Inject
	BusyTask<AccessTokenResponse, String> idTokenTask;

	private final ReadOnlyBooleanWrapper loggedIn = new ReadOnlyBooleanWrapper(false);
	private final ReadOnlyBooleanWrapper offlineLoggedIn = new ReadOnlyBooleanWrapper(false);
	private final ReadOnlyBooleanWrapper connectionFailed = new ReadOnlyBooleanWrapper(false);
	private final ReadOnlyBooleanWrapper loggedInAutoSelfServiceClient = new ReadOnlyBooleanWrapper(false);

	private User currentUser;
	private String sessionKey;
	private AgencyId loginAgencyId;
	private AccessTokenResponse idToken;
	private Runnable userRelogTaskOnSucceeded;
	private String lastUsername;

	public boolean isLoggedIn() {
		return loggedIn.get();
	}

	public ReadOnlyBooleanProperty loggedInProperty() {
		return loggedIn.getReadOnlyProperty();
	}

	public boolean isOfflineLoggedIn() {
		return offlineLoggedIn.get();
	}

	public ReadOnlyBooleanProperty offlineLoggedInProperty() {
		return offlineLoggedIn.getReadOnlyProperty();
	}

	public ReadOnlyBooleanProperty connectionFailedProperty() {
		return connectionFailed.getReadOnlyProperty();
	}

	public boolean isLoggedInAutoSelfServiceClient() {
		return loggedInAutoSelfServiceClient.get();
	}

	public ReadOnlyBooleanProperty loggedInAutoSelfServiceClientProperty() {
		return loggedInAutoSelfServiceClient.getReadOnlyProperty();
	}

	public User getCurrentUser() {
		return currentUser;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setKeycloakUrl(String keycloakUrl) {
		keycloakUrlHolder.setKeycloakUrl(keycloakUrl);
	}

	/**
	 * Exchanges the authorization code for tokens on the server, then fetches the employee's user
	 * info with the new access token. The logged-in property turns true on the FX thread.
	 */
	public void doLoginKeyCloak(AgencyId agencyId, KeyCloakLoginDTO keyCloakLoginDTO) {
		// The token must reach the filter before getEmployeeUserInfo, as that call needs the new
		// access token.
		loginTask.onExecuteWith(dto -> {
			AccessTokenResponse token = keycloakJavafxResource.grantToken(dto);
			keyCloakAuthFilter.setToken(token);
			return loginResource.getEmployeeUserInfo(agencyId);
		});
		loginTask.onSucceeded(info -> onLoggedIn(agencyId, info));
		loginTask.onFailed(this::onLoginFailed);
		loginTask.runWith(keyCloakLoginDTO);
	}

	/**
	 * Signs in the auto-started self-service client as the given user; its session needs no
	 * employee token (its calls carry the stored self-service token).
	 */
	public void doLoginAsAutoSelfServiceClient(AgencyId agencyId, String username) {
		loginAgencyId = agencyId;
		// Null permissions and branch ids, self-service flag true, and no session key is set.
		currentUser = new User(username, agencyId, null, null, true, new HashSet<>());
		loggedInAutoSelfServiceClient.set(true);
	}

	/**
	 * Offline sign-in: accepted only when the password matches the offline password that the last
	 * online session stored.
	 */
	public void doOfflineLogin(String password) {
		// An online sign-in wins; an offline attempt is ignored while one is active.
		if (isLoggedIn()) {
			return;
		}
		// A wrong password changes nothing and reports nothing; callers watch offlineLoggedIn.
		if (offlineLoginService.isPasswordValid(password)) {
			// No user name; the agency comes from the persisted client state.
			currentUser = new User(null, persistentClientState.getLoginAgencyId(), null, null, false, new HashSet<>());
			offlineLoggedIn.set(true);
		}
	}

	public void doLogout() {
		timeoutManager.stop();
		// Only a Keycloak session has a server session to end; offline and self-service sign-ins
		// skip this.
		if (isLoggedIn() && loginAgencyId != null) {
			// A failed server logout is only logged; the local session is still cleared and the
			// client restarts.
			try {
				loginResource.doLogoutKeyCloak(loginAgencyId);
			} catch (RuntimeException e) {
				LOGGER.warn("Server logout failed", e);
			}
		}
		clearSession();
		// The logged-in user is produced once per application (UserProducer) and the data
		// providers hold the agency's data, so a new sign-in starts a fresh client.
		restartApplication();
	}

	/**
	 * Same path as doLogout, so a password change also restarts the client.
	 */
	public void logoutAfterPasswordChange() {
		doLogout();
	}

	public AccessTokenResponse getIdToken() {
		return idToken;
	}

	/**
	 * Exchanges a code from the self-service sign-in page for an id token, then runs the callback
	 * on the FX thread.
	 */
	public void fetchIdToken(Runnable onFetched, String code) {
		// Before anyone has signed in, the agency of the last sign-in is used.
		AgencyId agencyId = currentUser != null ? currentUser.getAgencyId() : persistentClientState.getLoginAgencyId();
		idTokenTask.onExecuteWith(c -> loginResource.getIdToken(agencyId, c));
		// onFetched runs only when the exchange succeeds.
		idTokenTask.onSucceeded(token -> {
			idToken = token;
			onFetched.run();
		});
		idTokenTask.runWith(code);
	}

	public void resetIdToken() {
		idToken = null;
	}

	/**
	 * The action runs once after the same user signs in again (after a session expired).
	 */
	public void setUserRelogTaskOnSucceeded(Runnable runnable) {
		userRelogTaskOnSucceeded = runnable;
	}

	private void onLoggedIn(AgencyId agencyId, EmployeeUserInfo info) {
		loginAgencyId = agencyId;
		sessionKey = info.getSessionKey();
		// The header provider gets the key before loggedIn turns true, so listeners of loggedIn
		// already send it.
		sessionHeaderProvider.setSessionKey(sessionKey);
		// Null access rights become an empty set; permissions and branch ids pass as they come.
		currentUser = new User(info.getUsername(), agencyId, info.getPermissions(), info.getLoanerAccessBranchIds(),
				info.isSelfServiceUser(), info.getAccessRights() != null ? info.getAccessRights() : new HashSet<>());
		persistentClientState.addAgencyToLastLoggedInAgencies(agencyId);
		connectionFailed.set(false);
		offlineLoggedIn.set(false);
		// Set last, once user and session are ready, as listeners may read them.
		loggedIn.set(true);

		// The relog action is taken and cleared on every sign-in, so it runs at most once, and
		// only when the same user as last time signs in; for another user it is dropped.
		Runnable relog = userRelogTaskOnSucceeded;
		boolean sameUser = StringUtils.equals(lastUsername, info.getUsername());
		lastUsername = info.getUsername();
		userRelogTaskOnSucceeded = null;
		if (relog != null && sameUser) {
			relog.run();
		}
	}

	private void onLoginFailed(Throwable error) {
		// Drops any token the failed attempt already set.
		keyCloakAuthFilter.clear();
		// An unreachable server raises connectionFailed instead of showing the server error.
		if (ConnectionFailures.isUnreachable(error)) {
			LOGGER.error("Unable to reach the server during login", error);
			connectionFailed.set(true);
		} else {
			loginTask.showUnexpectedServerError(error);
		}
	}

	private void clearSession() {
		// Keeps loginAgencyId and lastUsername.
		keyCloakAuthFilter.clear();
		sessionHeaderProvider.setSessionKey(null);
		sessionKey = null;
		idToken = null;
		loggedIn.set(false);
		offlineLoggedIn.set(false);
		loggedInAutoSelfServiceClient.set(false);
		currentUser = null;
	}

	/**
	 * Starts the same command line again and ends this process. Without a known command line the
	 * process just ends.
	 */
	void restartApplication() {
		// Arguments are added only when the platform reports them; otherwise the new process
		// starts without them.
		ProcessHandle.Info info = ProcessHandle.current().info();
		if (info.command().isPresent()) {
			List<String> command = new ArrayList<>();
			command.add(info.command().get());
			info.arguments().ifPresent(args -> command.addAll(Arrays.asList(args)));
			try {
				// The new client starts before this process exits; an IOException is logged and
				// the process still ends.
				new ProcessBuilder(command).inheritIO().start();
			} catch (IOException e) {
				LOGGER.error("Could not restart the client", e);
			}
		}
		// Platform.exit shuts down JavaFX; System.exit then ends the JVM even if other threads
		// remain.
		Platform.exit();
		System.exit(0);
	}
}
