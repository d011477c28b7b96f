/*
 * Runs the login in a JavaFX WebView. initialize stores the view, creates the browser and calls
 * setUpDataTask. addBrowserViewToView installs this presenter's CookieManager as the JVM-wide
 * default and adds the browser to the grid. When the browser reaches the return URL, a listener
 * removes the browser and either returns to agency selection or sends the code and the identity
 * cookie to LoginManager.
 */
package com.lorrovik.dl.client.administrationclient.login;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.loginmanager.LoginManager;
import com.lorrovik.dl.organisation.OrganisationResource;
import com.lorrovik.dl.security.api.KeyCloakLoginDTO;
import com.lorrovik.dl.security.api.KeycloakJavafxResource;

import jakarta.inject.Inject;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.List;
import java.util.Optional;

import javafx.scene.web.WebView;

public class WebViewLoginPresenter extends AbstractLoginPresenter<WebView> {
	public static final double WEBVIEW_HEIGHT = 446;
	/**
	 * Cookies are collected here only after addBrowserViewToView has made this manager the default
	 * handler. The listener reads the identity cookie from it.
	 */
	private final CookieManager cookieManager = new CookieManager();

	@Inject
	public WebViewLoginPresenter(PersistentClientState persistentClientState, OrganisationResource organisationResource,
			KeycloakJavafxResource keycloakJavafxResource, LoginManager loginManager, MessageService messageService) {
		super(keycloakJavafxResource, messageService, persistentClientState, loginManager, organisationResource);
	}

	@Override
	public void initialize(LoginView view) {
		this.view = view;
		this.concreteView = new WebView();
		setUpDataTask();
	}

	@Override
	protected void loadLoginPage(String urlPath) {
		concreteView.getEngine().load(urlPath);
	}

	@Override
	protected void listenForReturnToNavigationEvent() {
		concreteView.getEngine().locationProperty().addListener((observable, oldValue, newValue) -> {
			// Example: for the return URL followed by ?state=s&code=abc&x=y, split[1] is abc&x=y,
			// and the whole of it is passed on as the code.
			if (newValue.startsWith(returnURL)) {
				List<HttpCookie> cookies = cookieManager.getCookieStore().getCookies();

				// If "&code=" is not in the URL, the user is sent back to agency selection.
				// If the marker appears more than once, anything after the second occurrence is
				// dropped.
				String[] split = newValue.split("&code=");

				// The browser is removed on both outcomes, before the code is checked.
				view.getGridpaneChilden().remove(this.concreteView);

				if (split.length < 2) {
					displayAgencySelect(true);
					return;
				}
				validateEmployee(cookies, split[1]);
			}
		});
	}

	@Override
	protected void addBrowserViewToView() {
		CookieHandler.setDefault(cookieManager);
		this.concreteView.setMinHeight(WEBVIEW_HEIGHT);
		view.getGridpaneChilden().add(this.concreteView);
	}

	/**
	 * Uses the first cookie named KEYCLOAK_IDENTITY and copies its name, value, domain, path and
	 * flags into the DTO, together with the code and the inherited client and realm. If no such
	 * cookie exists, the user goes back to agency selection instead.
	 */
	private void validateEmployee(List<HttpCookie> cookies, String code) {
		final Optional<HttpCookie> accessToken = cookies.stream().filter(httpCookie -> httpCookie.getName().equals("KEYCLOAK_IDENTITY")).findFirst();

		if (accessToken.isPresent()) {
			final HttpCookie authenticationToken = accessToken.get();
			final KeyCloakLoginDTO keyCloakLoginDTO = new KeyCloakLoginDTO(code, keycloakClient, keycloakRealm, authenticationToken.getName(),
					authenticationToken.getValue(), authenticationToken.getDomain(), authenticationToken.getPath(), authenticationToken.getSecure(),
					authenticationToken.isHttpOnly());
			loginManager.doLoginKeyCloak(agencyId, keyCloakLoginDTO);
		} else {
			displayAgencySelect(true);
		}
	}
}
