/*
 * Common card for one material, built from MaterialDetails.fxml with this box as root and
 * controller. It fills in the author, the upper-cased title and the cover image, and uses a
 * type-based placeholder when no cover stream is given. It shows an alert sign on loans whose
 * interest date is before today. Subclasses add their own fields in setMaterialDetails, which they
 * call themselves after this constructor returns. Visibility follows managed state, so
 * setManaged(true) both shows a node and gives it layout space.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component.materials;

import com.lorrovik.dl.javafx.CiceroFXMLLoader;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatusDetails;
import com.lorrovik.dl.materialloan.domain.MaterialStatusState;
import com.lorrovik.dl.util.CiceroDateTime;

import java.io.IOException;
import java.io.InputStream;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

public abstract class MaterialAbstractContainer extends VBox {
	
	@FXML
	private StackPane imageWrap;
	@FXML
	private Label alertSign;
	@FXML
	private ImageView materialCover;
	@FXML
	private Label author;
	@FXML
	private Label title;
	@FXML
	private StackPane imageUnavailable;
	@FXML
	private ImageView materialUnavailableImg;
	
	/**
	 * Only loads the layout; the two-argument constructor chains here so the fields are injected
	 * before setMaterialInfo uses them.
	 */
	public MaterialAbstractContainer() {
		FXMLLoader fxmlLoader = new CiceroFXMLLoader();
		fxmlLoader.setLocation(getClass().getResource("/fxml/selfserviceclient/component/MaterialDetails.fxml"));
		fxmlLoader.setRoot(this);
		fxmlLoader.setController(this);
		
		try {
			fxmlLoader.load();
		}
		catch (IOException exception) {
			throw new RuntimeException(exception);
		}
		initBindings();
	}
	
	public MaterialAbstractContainer(MaterialLoanStatusDetails material, InputStream coverImageStream) {
		this();
		setMaterialInfo(material, coverImageStream);
	}

	/**
	 * Managed drives visible here, the reverse of StatusComponent, so code toggles managed state
	 * to show or hide parts.
	 */
	private void initBindings() {
		alertSign.visibleProperty().bind(alertSign.managedProperty());
		materialCover.visibleProperty().bind(materialCover.managedProperty());
		imageUnavailable.visibleProperty().bind(imageUnavailable.managedProperty());
		materialUnavailableImg.visibleProperty().bind(materialUnavailableImg.managedProperty());
	}
	
	private void setMaterialInfo(MaterialLoanStatusDetails material, InputStream coverImageStream) {
		// A null author or title becomes an empty string, and the "Af: " prefix is fixed text
		// rather than translated.
		author.setText("Af: " + getAuthor(material));
		title.setText(getTitle(material));
		setCoverImage(material.getType(), coverImageStream);

		// Flags a loan only when its interest date is strictly before today, so one due today gets
		// no alert sign.
		if (material.getType().equals(MaterialStatusState.MY_LOANS) && material.getInterestDate().isBefore(CiceroDateTime.today())) {
			alertSign.setManaged(true);
			StackPane.setAlignment(alertSign, Pos.TOP_CENTER);
		}
	}
	
	private String getTitle(MaterialLoanStatusDetails material) {
		return material.getTitle() != null ? material.getTitle().toUpperCase() : "";
	}
	
	private String getAuthor(MaterialLoanStatusDetails material) {
		return material.getAuthor() != null ? material.getAuthor() : "";
	}

	private void setCoverImage(MaterialStatusState type, InputStream coverImageStream) {
		if (coverImageStream != null) {
			// The Image reads the whole stream when it is constructed.
			materialCover.setImage(new Image(coverImageStream));
			StackPane.setAlignment(materialCover, Pos.BOTTOM_CENTER);
		}
		else {
			setUnavailableImage(type);
		}
	}

	/**
	 * Puts the placeholder in layout and takes the real cover out of layout.
	 */
	private void setUnavailableImage(MaterialStatusState type) {
		imageUnavailable.setManaged(true);
		materialUnavailableImg.setManaged(true);
		materialCover.setManaged(false);
		Image unavailableCoverImage = getUnavailableCoverImage(type);
		materialUnavailableImg.setImage(unavailableCoverImage);
		StackPane.setAlignment(imageUnavailable, Pos.BOTTOM_CENTER);
	}

	/**
	 * Each of the three known states has its own placeholder; any other state gets the generic
	 * image.
	 */
	private Image getUnavailableCoverImage(MaterialStatusState type) {
		switch (type) {
			case MY_LOANS:
				return new Image("/stylesheets/images/no_photo_type-video.png");
			case RESERVATIONS:
				return new Image("/stylesheets/images/no_photo_type-book.png");
			case READY_FOR_PICK_UP:
				return new Image("/stylesheets/images/no_photo_type-cd.png");
			default:
				return new Image("/stylesheets/images/no_photo.png");
		}
	}

	protected abstract void setMaterialDetails(MaterialLoanStatusDetails material);

}
