/*
 * A JavaFX controller, loaded from the named FXML, that implements the presenter's View by handing
 * out the properties of its form controls and buttons. initialize builds the validator first,
 * because the presenter reads it through getValidator each time it shows a template.
 * showForCreation and showTemplateDetails both show the sliding pane, have the presenter start a
 * new template or fetch one by id, and then set the header title. The button handlers forward to
 * the presenter or the sliding pane. hideSlidingPane rolls the mapper back before asking the pane
 * to hide.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.detailview.booking;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.LabelControlNumericTextFieldWithBranchComboBox;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.materialselection.domain.MaterialBookingsSelectionListTemplate;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import javax.inject.Inject;

@LoadFxml(value = "/fxml/materialselectionlisttemplate/detailview/MaterialBookingsSelectionListTemplateDetailView" +
        ".fxml")
public class MaterialBookingsSelectionListTemplateDetailController implements Initializable,
        MaterialBookingsSelectionListTemplateDetailPresenter.View, FbsComponent<NoTabsFlyInTemplate> {

    @Inject
    private MaterialBookingsSelectionListTemplateDetailPresenter presenter;
    @Inject
    private SlidingPane slidingPane;

    @FXML
    private NoTabsFlyInTemplate root;

    @FXML
    private LabelControlTextField nameLabelControl;
    @FXML
    private LabelControlTextArea descriptionLabelControl;
    @FXML
    private LabelControlNumericTextFieldWithBranchComboBox bookingsNumericTextFieldWithComboBox;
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
    /**
     * Created in initValidator and null before initialize runs.
     */
    private ValidationBinder<MaterialBookingsSelectionListTemplate> validator;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        initValidator();
        presenter.initialize(this);
    }

    /**
     * Each binding routes validation errors for one template property to the control that edits
     * it. The bookings-below errors go to the text field inside the composite control, and the
     * branch has no binding here.
     */
    private void initValidator() {
        validator = new BeanValidator<>(MaterialBookingsSelectionListTemplate.class);

        validator.bind(Handlers.defaultErrorHandler(descriptionLabelControl.getControl()),
                MaterialBookingsSelectionListTemplate::getDescription);
        validator.bind(Handlers.defaultErrorHandler(nameLabelControl.getControl()),
                MaterialBookingsSelectionListTemplate::getName);
        validator.bind(Handlers.defaultErrorHandler(stateLabelControl.getControl()),
                MaterialBookingsSelectionListTemplate::isEnabled);
        validator.bind(Handlers.defaultErrorHandler(bookingsNumericTextFieldWithComboBox.getControl().getTextField
                ()), MaterialBookingsSelectionListTemplate::getBookingsBelow);
    }

    /**
     * The pane is shown first, then createItem builds the mapper and passes it to the pane through
     * setSlidingPaneMapper. The header gets the translated creation title.
     */
    public void showForCreation() {
        slidingPane.show(this);
        presenter.createItem();
        flyInHeader.setHeaderTitle(Translations.translate("administration" +
                ".materialSelectionListTemplate.flyin.header" + ".create"));
    }

    /**
     * The fetch runs asynchronously, so the header shows the DTO's name at once while the fields
     * fill in once loading succeeds.
     */
    public void showTemplateDetails(MaterialSelectionListTemplateDTO materialSelectionListTemplateDTO) {
        slidingPane.show(this);
        presenter.fetchAndShowItem(materialSelectionListTemplateDTO.getId());
        flyInHeader.setHeaderTitle(materialSelectionListTemplateDTO.getName());
    }

    /**
     * Called by the presenter after a successful save; the rollback happens before tryHide on the
     * pane.
     */
    @Override
    public void hideSlidingPane() {
        clearMapper();
        slidingPane.tryHide();
    }

    @Override
    public StringProperty nameProperty() {
        return nameLabelControl.textProperty();
    }

    @Override
    public StringProperty descriptionProperty() {
        return descriptionLabelControl.textProperty();
    }

    /**
     * Branch and bookings-below both come from the same composite control: the combo box selection
     * and the numeric field.
     */
    @Override
    public ObjectProperty<BranchEntity> branchProperty() {
        return bookingsNumericTextFieldWithComboBox.selectedItemProperty();
    }

    @Override
    public ObjectProperty<Integer> bookingsBelowProperty() {
        return bookingsNumericTextFieldWithComboBox.numberProperty();
    }

    @Override
    public BooleanProperty stateProperty() {
        return stateLabelControl.selectedProperty();
    }

    @Override
    public BooleanProperty saveButtonDisabledProperty() {
        return saveButton.disableProperty();
    }

    @Override
    public BooleanProperty cancelButtonDisabledProperty() {
        return cancelButton.disableProperty();
    }

    /**
     * Visibility rather than disablement, so the presenter can hide delete entirely for templates
     * without an id.
     */
    @Override
    public BooleanProperty deleteButtonVisibleProperty() {
        return deleteButton.visibleProperty();
    }

    @Override
    public ValidationBinder<MaterialBookingsSelectionListTemplate> getValidator() {
        return validator;
    }

    @Override
    public void setSlidingPaneMapper(Mapper<MaterialBookingsSelectionListTemplate> mapper) {
        slidingPane.setMapper(mapper);
    }

    @FXML
    private void onDelete() {
        presenter.deleteItem();
    }

    /**
     * Only asks the pane to hide; the mapper is not rolled back here directly.
     */
    @FXML
    private void onCancel() {
        slidingPane.tryHide();
    }

    @FXML
    private void onSave() {
        presenter.saveChanges();
    }

    /**
     * Exposes the visibility of the root template loaded from FXML.
     */
    public BooleanProperty visibleProperty() {
        return root.visibleProperty();
    }

    public void createItem() {
        presenter.createItem();
    }

    /**
     * Delegates to the presenter's rollback; a template must have been shown first so that a
     * mapper exists.
     */
    public void clearMapper() {
        presenter.clearMapper();
    }

    /**
     * Root node handed to the sliding pane as this component's content.
     */
    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

}
