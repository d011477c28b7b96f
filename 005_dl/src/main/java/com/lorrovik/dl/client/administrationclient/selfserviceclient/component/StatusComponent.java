/*
 * Builds a three-section status view (current loans, reservations and items ready for pick-up)
 * from an FXML layout that uses this grid as both root and controller. Callers first hand over a
 * list with addMaterialsList and then call one of the two show methods. The show methods read the
 * scene width, so the component must already be in a scene. Each show hides the three "no items"
 * labels and routes every entry by its type into one of three horizontal boxes, as a LoanContainer
 * or ReservationContainer. It then puts the label back in place of any section left empty.
 * Visibility drives layout throughout, because each label's and scroll pane's managed state is
 * bound to its visibility.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component;

import com.lorrovik.dl.client.administrationclient.coverimage.CoverImage;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.materials.LoanContainer;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.materials.ReservationContainer;
import com.lorrovik.dl.javafx.CiceroFXMLLoader;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

public class StatusComponent extends GridPane {
	@FXML
	private HBox loansList;
	@FXML
	private HBox reservationsList;
	@FXML
	private HBox reservationsReadyList;
	@FXML
	private Label noLoansTextLabel;
	@FXML
	private Label noReservationsTextLabel;
	@FXML
	private Label noReservationsReadyTextLabel;
	@FXML
	private ScrollPane loansListContainer;
	@FXML
	private ScrollPane reservationsListContainer;
	@FXML
	private ScrollPane reservationsReadyListContainer;
	private List<MaterialLoanStatusDetails> materialsList;
	
	/**
	 * Top padding in pixels given to a shown "no items" label, so it sits lower in its section
	 * rather than at the top.
	 */
	private final int MATERIAL_COVER_WRAP_HEIGHT = 100;
	
	public StatusComponent() {
		// With root and controller set to this, loading injects the @FXML fields, so load must
		// come before initBinding, which would otherwise see null fields.
		FXMLLoader fxmlLoader = new CiceroFXMLLoader();
		fxmlLoader.setLocation(getClass().getResource("/fxml/selfserviceclient/component/StatusComponent.fxml"));
		fxmlLoader.setRoot(this);
		fxmlLoader.setController(this);
		
		try {
			fxmlLoader.load();
		}
		catch (IOException exception) {
			// A missing or unreadable layout fails the constructor with an unchecked exception.
			throw new RuntimeException(exception);
		}
		initBinding();
	}

	/**
	 * Binding managed to visible means a hidden node also leaves the layout, so toggling
	 * visibility alone collapses or restores a section.
	 */
	private void initBinding() {
		noLoansTextLabel.managedProperty().bind(noLoansTextLabel.visibleProperty());
		noReservationsTextLabel.managedProperty().bind(noReservationsTextLabel.visibleProperty());
		noReservationsReadyTextLabel.managedProperty().bind(noReservationsReadyTextLabel.visibleProperty());
		loansListContainer.managedProperty().bind(loansListContainer.visibleProperty());
		reservationsListContainer.managedProperty().bind(reservationsListContainer.visibleProperty());
		reservationsReadyListContainer.managedProperty().bind(reservationsReadyListContainer.visibleProperty());
	}

	private void configureMaterialLists() {
		// Calls getScene(), so the component must be attached to a scene before either show method
		// runs.
		loansList.setMinWidth(getScene().getWidth());
		reservationsList.setMinWidth(getScene().getWidth());
		reservationsReadyList.setMinWidth(getScene().getWidth());
	}
	
	private void configureLabelsWhenMaterialsAvailable() {
		noLoansTextLabel.setVisible(false);
		noReservationsTextLabel.setVisible(false);
		noReservationsReadyTextLabel.setVisible(false);
	}
	
	/**
	 * The new list is stored by reference. If a list was stored before, the boxes are emptied and
	 * that old list object is cleared in place, so a caller still holding it sees it become empty.
	 */
	public void addMaterialsList(List<MaterialLoanStatusDetails> newMaterialsList) {
		if (materialsList != null) {
			clearMaterialsList();
		}
		materialsList = newMaterialsList;
	}

	/**
	 * The stored list is emptied but kept, so a show call made after this draws no items and
	 * leaves all three sections showing their labels.
	 */
	public void clearMaterialsList() {
		loansList.getChildren().clear();
		reservationsList.getChildren().clear();
		reservationsReadyList.getChildren().clear();
		if (materialsList != null && !materialsList.isEmpty())
			materialsList.clear();
	}
	
	/**
	 * Covers are looked up by each entry's cover image id, and an id missing from the map gives a
	 * placeholder. For example, two loans where only one id is in the map produce one real cover
	 * and one placeholder. addMaterialsList must have been called first.
	 */
	public void showDetailedStatus(Map<String, CoverImage> materialCover) {
		configureMaterialLists();
		configureLabelsWhenMaterialsAvailable();
		
		// A new stream is made per entry, so each Image reads its bytes from the start even when
		// two entries share a cover id.
		materialsList.forEach(material -> showMaterialInfo(material, (materialCover.get(material.getCoverImageId()) == null ? null
				: new ByteArrayInputStream(materialCover.get(material.getCoverImageId()).getData()))));
		setLabelsIfEmptyLists();
	}
	
	/**
	 * Same flow as showDetailedStatus, but every entry gets a null stream and so a type-specific
	 * placeholder image.
	 */
	public void showDetailedStatusWhenAllCoversUnavailable() {
		configureMaterialLists();
		configureLabelsWhenMaterialsAvailable();
		
		materialsList.forEach(material -> showMaterialInfo(material, null));
		setLabelsIfEmptyLists();
	}
	
	/**
	 * The first entry of a type makes its scroll pane visible and managed through the binding.
	 * Types other than the three listed are dropped without being shown.
	 */
	private void showMaterialInfo(MaterialLoanStatusDetails material, InputStream materialCover) {
		
		switch (material.getType()) {
			case MY_LOANS:
				loansListContainer.setVisible(true);
				loansList.getChildren().add(new LoanContainer(material, materialCover));
				break;
			case RESERVATIONS:
				reservationsListContainer.setVisible(true);
				reservationsList.getChildren().add(new ReservationContainer(material, materialCover));
				break;
			// Ready items reuse ReservationContainer, which picks its caption and style from the
			// entry's type.
			case READY_FOR_PICK_UP:
				reservationsReadyListContainer.setVisible(true);
				reservationsReadyList.getChildren().add(new ReservationContainer(material, materialCover));
				break;
			default:
				// not present state
				break;
		}
	}

	/**
	 * Must run after all entries are added. For example, with only loans present, both reservation
	 * sections get their scroll panes hidden and their labels shown.
	 */
	private void setLabelsIfEmptyLists() {
		if (isPaneEmpty(loansList))
			showNoMaterialsLabel(loansListContainer, noLoansTextLabel);
		if (isPaneEmpty(reservationsList))
			showNoMaterialsLabel(reservationsListContainer, noReservationsTextLabel);
		if (isPaneEmpty(reservationsReadyList))
			showNoMaterialsLabel(reservationsReadyListContainer, noReservationsReadyTextLabel);
	}
	
	private void showNoMaterialsLabel(ScrollPane container, Label label) {
		container.setVisible(false);
		label.setVisible(true);
		label.setPadding(new Insets(MATERIAL_COVER_WRAP_HEIGHT, 0, 0, 0));
	}
	
	private boolean isPaneEmpty(Pane paneList) {
		return paneList.getChildren().isEmpty();
	}
}
