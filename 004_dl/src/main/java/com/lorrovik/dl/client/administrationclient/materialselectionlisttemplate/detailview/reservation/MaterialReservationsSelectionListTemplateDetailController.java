/*
 * Drives a JavaFX fly-in for creating or editing a reservations selection list template. The FXML
 * controls are handed to the presenter as live properties through the View interface, and each
 * button handler forwards to the presenter. initialize builds the validator before the presenter
 * gets the view, because the presenter later reads it through getValidator. showForCreation and
 * showTemplateDetails first show the sliding pane and then ask the presenter for a new or fetched
 * template. The presenter answers by giving a Mapper to the pane through setSlidingPaneMapper, and
 * hideSlidingPane rolls back unsaved edits through the presenter before hiding.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.detailview.reservation;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.materialselection.domain.MaterialReservationsSelectionListTemplate;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalObjectToPlacementEntityHelper;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDoubleTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPlacementHierarchicalSearchControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlMaterialGroupComboBox;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import jakarta.inject.Inject;

@LoadFxml("/fxml/materialselectionlisttemplate/detailview/MaterialReservationsSelectionListTemplateDetailView.fxml")
public class MaterialReservationsSelectionListTemplateDetailController implements Initializable, MaterialReservationsSelectionListTemplateDetailPresenter.View, FbsComponent<NoTabsFlyInTemplate> {

	@Inject
	private MaterialReservationsSelectionListTemplateDetailPresenter presenter;
	@Inject
	private SlidingPane slidingPane;

	@Inject
	private PlacementHierarchicalObjectToPlacementEntityHelper placementHierarchicalObjectToPlacementEntityHelper;

	@FXML
	private NoTabsFlyInTemplate root;

	@FXML
	private LabelControlTextField nameLabelControl;
	@FXML
	private LabelControlTextArea descriptionLabelControl;
	@FXML
	private LabelControlDoubleTextField reservationsPerMaterialLabelControl;
	@FXML
	private LabelControlCheckBox stateLabelControl;
	@FXML
	private CancelButton cancelButton;
	@FXML
	private SaveButton saveButton;
	@FXML
	private Button deleteButton;
	@FXML
	private FlyInHeader flyInHeader;

	@FXML
	private LabelControlMaterialGroupComboBox materialGroupControl;
	@FXML
	private LabelControlCheckBox includeFromHigherPriorityCheckbox;
	@FXML
	private LabelControlPlacementHierarchicalSearchControl placementHierarchicalControl;

	/**
	 * Set once in initValidator and shared with the presenter, which attaches it to every Mapper
	 * and derives the save button state from it.
	 */
	private ValidationBinder<MaterialReservationsSelectionListTemplate> validator;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// The validator is created first, so it is never null when the presenter's updateMapper
		// calls getValidator.
		initValidator();
		presenter.initialize(this);
	}

	private void initValidator() {
		// Each bind pairs one getter of the template with the default error handler of one
		// control, so a problem reported for that getter shows on that control. The material group
		// and placement controls have no binding here.
		validator = new BeanValidator(MaterialReservationsSelectionListTemplate.class);

		validator.bind(Handlers.defaultErrorHandler(descriptionLabelControl.getControl()),
				MaterialReservationsSelectionListTemplate::getDescription);
		validator.bind(Handlers.defaultErrorHandler(nameLabelControl.getControl()),
				MaterialReservationsSelectionListTemplate::getName);
		validator.bind(Handlers.defaultErrorHandler(stateLabelControl.getControl()),
				MaterialReservationsSelectionListTemplate::isEnabled);
		validator.bind(Handlers.defaultErrorHandler(reservationsPerMaterialLabelControl.getControl()),
				MaterialReservationsSelectionListTemplate::getReservationsPerMaterial);
		validator.bind(Handlers.defaultErrorHandler(includeFromHigherPriorityCheckbox.getControl()),
				MaterialReservationsSelectionListTemplate::isIncludeMaterialsFromHigherPriority);
	}

	public void showForCreation() {
		// The pane is shown first, and presenter.createItem then installs a fresh Mapper for a new
		// template whose id is null, which hides the delete button.
		slidingPane.show(this);
		presenter.createItem();
		flyInHeader.setHeaderTitle(Translations.translate("administration.materialSelectionListTemplate.flyin.header.create"));

	}

	public void showTemplateDetails(MaterialSelectionListTemplateDTO materialSelectionListTemplateDTO) {
		slidingPane.show(this);
		// The fetch runs as a BusyTask, so the header is titled from the DTO at once. The form is
		// only filled, and its Mapper only installed, once the fetch succeeds.
		presenter.fetchAndShowItem(materialSelectionListTemplateDTO.getId());
		flyInHeader.setHeaderTitle(materialSelectionListTemplateDTO.getName());
	}

	@Override
	public void hideSlidingPane() {
		// Only a visible pane is cleared: the presenter's mapper rolls back, then tryHide is
		// called. When the pane is already hidden, nothing happens.
		if (slidingPane.isVisible()) {
			clearMapper();
			slidingPane.tryHide();
		}
	}

	@Override
	public StringProperty nameProperty() {
		return nameLabelControl.textProperty();
	}

	@Override
	public StringProperty descriptionProperty() {
		return descriptionLabelControl.textProperty();
	}

	@Override
	public ObjectProperty<Double> reservationsPerMaterialProperty() {
		// Holds a Double object rather than a primitive, so an empty field can carry null through
		// to the template.
		return reservationsPerMaterialLabelControl.doubleProperty();
	}

	@Override
	public ObjectProperty<MaterialGroupEntity> materialGroupProperty() {
		return materialGroupControl.selectedItemProperty();
	}

	@Override
	public BooleanProperty includeFromHigherPriorityProperty() {
		return includeFromHigherPriorityCheckbox.selectedProperty();
	}

	@Override
	public BooleanProperty stateProperty() {
		return stateLabelControl.selectedProperty();
	}

	/**
	 * The presenter binds this property, so it must not be set directly while the binding is in
	 * place, because JavaFX rejects setting a bound property.
	 */
	@Override
	public BooleanProperty saveButtonDisabledProperty() {
		return saveButton.disableProperty();
	}

	@Override
	public BooleanProperty cancelButtonDisabledProperty() {
		return cancelButton.disableProperty();
	}

	/**
	 * Set by the presenter in showItem, and true only when the shown template already has an id.
	 */
	@Override
	public BooleanProperty deleteButtonVisibleProperty() {
		return deleteButton.visibleProperty();
	}

	@Override
	public ValidationBinder<MaterialReservationsSelectionListTemplate> getValidator() {
		return validator;
	}

	/**
	 * Called each time the presenter shows a template, so the pane always holds the Mapper for the
	 * current template.
	 */
	@Override
	public void setSlidingPaneMapper(Mapper<MaterialReservationsSelectionListTemplate> mapper) {
		slidingPane.setMapper(mapper);
	}

	@Override
	public ObjectProperty<BranchEntity> selectedBranch() {
		// The five placement accessors reach into the combo boxes of one hierarchical control. The
		// presenter turns each selection into an id on the template and back.
		return placementHierarchicalControl.getControl().getBranchComboBox().selectedItemProperty();
	}

	@Override
	public ObjectProperty<DepartmentDescriptorEntity> selectedDepartment() {
		return placementHierarchicalControl.getControl().getDepartmentComboBox().selectedItemProperty();
	}

	@Override
	public ObjectProperty<SectionDescriptorEntity> selectedSection() {
		return placementHierarchicalControl.getControl().getSectionComboBox().selectedItemProperty();
	}

	@Override
	public ObjectProperty<LocationDescriptorEntity> selectedLocation() {
		return placementHierarchicalControl.getControl().getLocationComboBox().selectedItemProperty();
	}

	@Override
	public ObjectProperty<SublocationDescriptorEntity> selectedSublocation() {
		return placementHierarchicalControl.getControl().getSublocationComboBox().selectedItemProperty();
	}

	@FXML
	private void onDelete() {
		presenter.deleteItem();
	}

	@FXML
	private void onCancel() {
		// Cancel calls tryHide directly, without the visibility check and rollback that
		// hideSlidingPane performs.
		slidingPane.tryHide();
	}

	@FXML
	private void onSave() {
		presenter.saveChanges();
	}

	public BooleanProperty visibleProperty() {
		return root.visibleProperty();
	}

	public void createItem() {
		// Replaces the current template and Mapper with a new one without showing the pane or
		// changing the header.
		presenter.createItem();

	}

	public void clearMapper() {
		// Delegates to the presenter, which rolls back its current Mapper, so a template must have
		// been shown first.
		presenter.clearMapper();
	}

	@Override
	public NoTabsFlyInTemplate getRoot() {
		return root;
	}

}
