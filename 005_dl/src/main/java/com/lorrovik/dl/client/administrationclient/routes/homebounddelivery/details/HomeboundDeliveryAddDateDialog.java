/*
 * Shows a modal dialog for picking a delivery date and hands each accepted date to a callback
 * supplied by the caller. initialize builds the stage once, and each call to show stores the
 * callback and blocks until the stage closes. Every time the stage is shown, the picker is reset
 * and today becomes its earliest selectable date. A date is passed on either from the picker's own
 * action or from the add button, and the picker is then cleared so several dates can be added
 * while the dialog stays open.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.CiceroDateTime;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ScrollPane;
import javafx.stage.Stage;

@LoadFxml(value = "/fxml/routes/homebounddelivery/HomeboundDeliveryAddDateView.fxml")
public class HomeboundDeliveryAddDateDialog implements Initializable, FbsComponent<ScrollPane> {
	/**
	 * Set by show before the stage opens; addDate calls it without a null check, so show must run
	 * before any date can be added.
	 */
	private Consumer<LocalDate> addAction;
	
	@FXML
	private ScrollPane root;
	@FXML private LabelControlDatePicker datePicker;
	@FXML private CancelButton closeButton;

	private Stage stage;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		initializeStage();

		datePicker.getControl().setDateIsRequired(true);
		datePicker.getControl().setDateIsRequiredErrorLabel(Translations.translate("validationerror.NotNull"));
		// Confirming a date in the picker adds it straight away, the same way the add button does.
		datePicker.getControl().setOnAction(event -> addDate());
	}

	@Override
	public ScrollPane getRoot() {
		return root;
	}

	private void initializeStage() {
		stage = new DialogBuilder().component(root).build();
		stage.setTitle(Translations.translate("administration.routes.homebound.adddate"));
		stage.setResizable(false);
		// Runs on every showing rather than once in initialize, so the minimum follows the current
		// day and a value left over from an earlier showing is discarded.
		stage.setOnShown((event) -> {
			FxUtils.applyFocus(root);
			initDatePicker();
		});
	}

	private void initDatePicker() {
		datePicker.getControl().setMinSelectableDate(CiceroDateTime.today());
		datePicker.getControl().setValue(null);
		datePicker.getControl().checkForDateConstraintErrors();
	}

	public void show(Consumer<LocalDate> addAction) {
		this.addAction = addAction;
		stage.showAndWait();
	}

	private void addDate() {
		LocalDate date = datePicker.getControl().getValue();
		// Empty input and dates before the minimum are ignored, e.g. with today as the minimum a
		// typed date of yesterday never reaches the callback.
		if (date != null && !date.isBefore(datePicker.getControl().getMinSelectableDate())) {
			addAction.accept(date);
		}
		// Cleared whether or not the date was accepted, so rejected input is dropped rather than
		// left in the field for correction.
		datePicker.getControl().setValue(null);
	}

	@FXML
	private void onAddClicked() {
		addDate();
	}

	@FXML
	private void onCloseClicked() {
		stage.close();
	}
}
