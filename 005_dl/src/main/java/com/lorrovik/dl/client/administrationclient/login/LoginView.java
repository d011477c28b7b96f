/*
 * Defines what a login presenter needs from the screen: the grid's children, where the browser is
 * inserted; bindable properties for the agency name, the select button's disabled state, the
 * selected agency and the agency list; and a switch between selecting an agency and showing the
 * selected one.
 */
package com.lorrovik.dl.client.administrationclient.login;

import com.lorrovik.dl.organisation.AgencyEntity;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.scene.Node;

public interface LoginView {
	ObservableList<Node> getGridpaneChilden();

	StringProperty getAgencyNameStringProperty();

	BooleanProperty getSelecButtonDisabledProperty();

	ObjectProperty<AgencyEntity> getSelectedAgency();

	ObjectProperty<ObservableList<AgencyEntity>> getAgencyItems();

	void displayAgencySelect(boolean displayAgencySelect);
}
