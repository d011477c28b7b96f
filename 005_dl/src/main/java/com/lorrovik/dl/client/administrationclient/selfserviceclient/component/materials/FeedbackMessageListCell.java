/*
 * Renders one feedback message per list row: the material title and author on the left, and the
 * message text with an OK or alert icon on the right. The container's style class is chosen by
 * message type. The node tree is built lazily on the first non-empty update and reused as the list
 * recycles the cell for other items. Each update overwrites the text, icon and bibliographic
 * fields and swaps the style class, so nothing from the previous item remains.
 */
package com.lorrovik.dl.client.administrationclient.selfserviceclient.component.materials;

import com.lorrovik.dl.administrationclient.listcellfactory.PannableListCell;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageCellData;
import com.lorrovik.dl.client.administrationclient.selfserviceclient.component.FeedbackMessageType;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;

import javafx.beans.property.StringProperty;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class FeedbackMessageListCell extends PannableListCell<FeedbackMessageCellData> {

	private Label materialTitle;
	private Label materialAuthor;
	private ImageView feedbackImage;
	private Label feedbackText;
	private HBox container;
	
	/**
	 * Both icons are loaded once per cell instance, when the cell is created.
	 */
	private Image messageOKImage = new Image(getClass().getResourceAsStream("/stylesheets/images/ok.png"));
	private Image messageErrorImage = new Image(getClass().getResourceAsStream("/stylesheets/images/alert.png"));
	
	/**
	 * These properties exist only after initializeCell has run, that is, after the first non-empty
	 * update; before that materialTitle is null.
	 */
	public StringProperty materialTitleProperty() {
		return materialTitle.textProperty();
	}
	
	public StringProperty materialAuthorProperty() {
		return materialAuthor.textProperty();
	}
	
	public void addMessage(FeedbackMessageCellData feedbackMessage) {
		// Only ERROR gets the alert icon; OK, INFO and any other type get the OK icon, while the
		// style class still comes from the type.
		if (feedbackMessage.getMessageType() == FeedbackMessageType.ERROR)
			setMessageStyling(feedbackMessage.getMessage(), messageErrorImage, feedbackMessage.getMessageType().style());
		else 
			setMessageStyling(feedbackMessage.getMessage(), messageOKImage, feedbackMessage.getMessageType().style());
		setBibliographicRecordData(feedbackMessage.getCirculationBibliographicRecordData());
	}

	/**
	 * A null record clears title and author so a recycled cell does not keep the previous row's
	 * values. A non-null record is expected to supply non-null title and author.
	 */
	private void setBibliographicRecordData(CirculationBibliographicRecordData brData) {
		if (brData != null) {
			materialTitleProperty().setValue(brData.getTitle().getValue());
			materialAuthorProperty().setValue(brData.getAuthor().getValue());
		} else {
			materialTitleProperty().setValue("");
			materialAuthorProperty().setValue("");
		}
		
	}

	private void setMessageStyling(String text, Image image, String style) {
		feedbackText.setText(text);
		feedbackImage.setImage(image);
		// Removing the OK, ERROR and INFO classes first means a reused cell ends up with only the
		// current type's class among them.
		removeMainStyling();
		container.getStyleClass().add(style);
	}
	
	private void removeMainStyling() {
		container.getStyleClass().remove(FeedbackMessageType.OK.style());
		container.getStyleClass().remove(FeedbackMessageType.ERROR.style());
		container.getStyleClass().remove(FeedbackMessageType.INFO.style());
	}
	
	public ImageView getFeedbackImage() {
		return feedbackImage;
	}

	public Label getFeedbackText() {
		return feedbackText;
	}



	/**
	 * Two halves inside one HBox: a title/author column and a text/icon row, with the icon fixed
	 * at 40 by 40.
	 */
	private void initializeCell() {
		materialTitle = new Label();
		materialTitle.getStyleClass().add("material-title");
		
		materialAuthor = new Label();
		materialAuthor.getStyleClass().add("material-author");
		
		feedbackImage = new ImageView();
		feedbackImage.setFitHeight(40);
		feedbackImage.setFitWidth(40);
		
		feedbackText = new Label();		
		feedbackText.getStyleClass().add("feedback-list-message-text");
		
		container = new HBox();
		container.getStyleClass().add("feedback-container");
		
		VBox materialInfoBox = new VBox();
		materialInfoBox.getStyleClass().add("material-info-box");
		// Both halves grow with Priority.ALWAYS, so extra row width is shared between them.
		HBox.setHgrow(materialInfoBox, Priority.ALWAYS);
		
		HBox feedbackBox = new HBox();
		feedbackBox.getStyleClass().add("feedback-message-box");
		HBox.setHgrow(feedbackBox, Priority.ALWAYS);
		
		materialInfoBox.getChildren().addAll(materialTitle, materialAuthor);
		feedbackBox.getChildren().addAll(feedbackText, feedbackImage);
		
		container.getChildren().addAll(materialInfoBox, feedbackBox);
	}
	
	@Override
	protected void updateItem(FeedbackMessageCellData item, boolean empty) {
		super.updateItem(item, empty);
		// Empty rows drop their graphic, text and tooltip and get a transparent background.
		if (empty) {
				setStyle("-fx-background-color: transparent");
				setGraphic(null);
				setText(null);
				setTooltip(null);
		} else {		
			// The nodes are built once per cell and reused for every later item.
			if (container == null) {
				initializeCell();
			}
			setGraphic(container);
			
			addMessage(item);
		}
	}
}
