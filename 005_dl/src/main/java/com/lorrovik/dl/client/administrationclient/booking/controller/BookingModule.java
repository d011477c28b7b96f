/*
 * Application-scoped component that supplies the booking screen's root node, which is injected
 * from the FXML file given in FbsView.
 */
package com.lorrovik.dl.client.administrationclient.booking.controller;

import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.FbsView;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import javafx.scene.Parent;

@ApplicationScoped
public class BookingModule implements FbsComponent<Parent> {

	@Inject
	@FbsView("/fxml/booking/BookingView.fxml")
	private Parent root;

	@Override
	public Parent getRoot() {
		return this.root;
	}
}
