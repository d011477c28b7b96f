/*
 * Builds the controls of a search page on top of RadioButtonPageContent. It makes a create button
 * placed among the page's add-icon buttons, and a hidden CQL result table whose right-side action
 * area holds a print/export control, a list combo box and an add button. initializeControls fills
 * every field, so each getter returns null until it has run once. Other code takes the controls
 * through the getters to attach handlers and data.
 */
package com.lorrovik.dl.client.administrationclient.search.view;

import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.AddIconButton;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.menu.PrintExportControl;
import com.lorrovik.dl.ui.controls.templates.content.ContentCQLTableTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;

import javafx.scene.control.Button;

public class RadioButtonSearchPageContent extends RadioButtonPageContent {

	private AddIconButton createButton;

	private ContentCQLTableTemplate searchResultTable;
	private Button addToMaterialSelectionList;
	private CiceroComboBox<MaterialSelectionListInfo> materialSelectionListCombobox;
	private PrintExportControl printExportControl;

	/**
	 * Must be called before any getter is used. The create button comes first, and the table last
	 * because it reads the right-action fields.
	 */
	public void initializeControls() {

		initializeCreateButton();
		// right actions must exist before the table template adds them
		initializeRightActions();
		initializeSearchResultTable();
	}

	private void initializeCreateButton() {
		createButton = new AddIconButton();
		createButton.setText(Translations.translate("materialacquisition.search.button.create"));
		// Added to the inherited add-icon button list, so the base page lays it out with any other
		// add buttons.
		getAddIconButtons().add(createButton);
	}

	private void initializeSearchResultTable() {

		searchResultTable = new ContentCQLTableTemplate();
		// Starts hidden, and nothing in this class shows it again, so the code that fills it with
		// results has to make it visible.
		searchResultTable.setVisible(false);

		// The three controls are added in this order. If initializeRightActions had not run yet,
		// these fields would still be null here.
		searchResultTable.getRightActions().addAll(printExportControl, materialSelectionListCombobox,
				addToMaterialSelectionList);
		// Places the table in the inherited content slot of the page.
		setContentTemplate(searchResultTable);
	}

	private void initializeRightActions() {

		printExportControl = new PrintExportControl();

		materialSelectionListCombobox = new CiceroComboBox<MaterialSelectionListInfo>();
		// Keeps the combo box at least 300 wide inside the action area.
		materialSelectionListCombobox.setMinWidth(300);
		materialSelectionListCombobox.setDisableSorting(true);
		materialSelectionListCombobox.setPromptText(Translations.translate("materialacquisition.label.selectList"));
		materialSelectionListCombobox
				.setControlTooltip(Translations.translate("materialacquisition.label.selectList.promttext"));
		materialSelectionListCombobox.setAddEmptyValue(false);

		addToMaterialSelectionList = new Button();
		addToMaterialSelectionList.setText(Translations.translate("materialacquisition.search.button.add.bibliographic.records"));
	}

	/**
	 * The getters hand out the instances built in initializeControls and return null before that
	 * call.
	 */
	public AddIconButton getCreateButton() {
		return createButton;
	}

	public ContentCQLTableTemplate getSearchResultTable() {
		return searchResultTable;
	}

	public Button getAddToMaterialSelectionList() {
		return addToMaterialSelectionList;
	}

	public CiceroComboBox<MaterialSelectionListInfo> getMaterialSelectionListCombobox() {
		return materialSelectionListCombobox;
	}

	public PrintExportControl getPrintExportControl() {
		return printExportControl;
	}

}
