/*
 * Card for a reserved or ready-for-pick-up material. It adds a caption and the interest date split
 * into a day line and a month-and-year line, both upper-cased, with a style class that depends on
 * the state.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component.materials;

import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;
import com.lorrovik.dl.materialloan.domain.MaterialStatusState;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.utils.DateUtils;

import java.io.InputStream;

import javafx.fxml.FXML;
import javafx.scene.control.Label;

public class ReservationContainer extends MaterialAbstractContainer {
	
	@FXML
	private Label reservationType;
	@FXML
	private Label reservationDateOfInterest;
	@FXML
	private Label reservationYearOfInterest;
	private final String MATERIAL_READY_LABEL_STYLE = "ready-label";
	private final String MATERIAL_RESERVATIONS_STYLE = "reservation-label";
	
	/**
	 * The base constructor fills the common parts first; bindings and details follow once the
	 * labels have been injected.
	 */
	public ReservationContainer(MaterialLoanStatusDetails material, InputStream coverImageStream) {
		super(material, coverImageStream);
		initBindings();
		setMaterialDetails(material);
	}
	
	/**
	 * Visibility of the three labels follows the card's own managed state.
	 */
	private void initBindings() {
		reservationType.visibleProperty().bind(managedProperty());
		reservationDateOfInterest.visibleProperty().bind(managedProperty());
		reservationYearOfInterest.visibleProperty().bind(managedProperty());
	}

	@Override
	protected void setMaterialDetails(MaterialLoanStatusDetails material) {
		reservationType.setManaged(true);
		reservationDateOfInterest.setManaged(true);
		reservationYearOfInterest.setManaged(true);
		
		// Any state other than RESERVATIONS is treated as ready for pick-up, including its caption
		// and style class.
		if (material.getType().equals(MaterialStatusState.RESERVATIONS)) {
			reservationType.setText(Translations.translate("self.service.client.reservations"));
			reservationDateOfInterest.getStyleClass().add(MATERIAL_RESERVATIONS_STYLE);
			reservationYearOfInterest.getStyleClass().add(MATERIAL_RESERVATIONS_STYLE);
		} else {
			reservationType.setText(Translations.translate("self.service.client.collectedWithin"));
			reservationDateOfInterest.getStyleClass().add(MATERIAL_READY_LABEL_STYLE);
			reservationYearOfInterest.getStyleClass().add(MATERIAL_READY_LABEL_STYLE);
		}
		
		// The same date is formatted twice with different patterns, a weekday-and-day line and a
		// month-and-year line, and each is upper-cased after formatting.
		reservationDateOfInterest.setText(DateUtils.format("EEE. dd.", material.getInterestDate()).toUpperCase());
		reservationYearOfInterest.setText(DateUtils.format("MMMM yyyy", material.getInterestDate()).toUpperCase());
	}

}
