/*
 * Application-scoped component whose root is the Parent loaded from /fxml/Login.fxml and injected
 * through the FbsView qualifier.
 */
package com.lorrovik.dl.client.administrationclient.login.module;

import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.FbsView;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import javafx.scene.Parent;

@ApplicationScoped
public class LoginModule implements FbsComponent<Parent> {

	@Inject
	@FbsView("/fxml/Login.fxml")
	private Parent root;

	@Override
	public Parent getRoot() {
		return root;
	}
}
