/*
 * An FXML-loaded fly-in view for editing a bookings selection list template. It acts as a passive
 * view: it exposes the form's field properties, button states and validator to the presenter, and
 * forwards the create, fetch, save, delete and mapper-clearing actions to it. The sliding pane
 * shows and hides the view and is given the presenter's mapper. initialize must build the
 * validator before handing itself to the presenter, so that getValidator returns a bound
 * validator.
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

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

@SuppressWarnings("unused")
@LoadFxml("/fxml/materialselectionlisttemplate/detailview/MaterialBookingsSelectionListTemplateDetailView.fxml")
public class MaterialBookingsSelectionListTemplateDetailController implements Initializable, MaterialBookingsSelectionListTemplateDetailPresenter.View, FbsComponent<NoTabsFlyInTemplate> {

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
     * Created in initValidator and null until initialize runs. Each bound getter reports errors on
     * one form control.
     */
    private ValidationBinder<MaterialBookingsSelectionListTemplate> validator;



    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        // The validator is built first because presenter.initialize receives this view and can
        // call getValidator straight away.
        initValidator();
        presenter.initialize(this);
    }

    private void initValidator() {
        // Four getters are bound. Errors for getBookingsBelow appear on the numeric text field
        // only, and the branch combo box has no validation binding.
        validator = new BeanValidator<>(MaterialBookingsSelectionListTemplate.class);

        validator.bind(Handlers.defaultErrorHandler(descriptionLabelControl.getControl()), MaterialBookingsSelectionListTemplate::getDescription);
        validator.bind(Handlers.defaultErrorHandler(nameLabelControl.getControl()), MaterialBookingsSelectionListTemplate::getName);
        validator.bind(Handlers.defaultErrorHandler(stateLabelControl.getControl()), MaterialBookingsSelectionListTemplate::isEnabled);
        validator.bind(Handlers.defaultErrorHandler(bookingsNumericTextFieldWithComboBox.getControl().getTextField()), MaterialBookingsSelectionListTemplate::getBookingsBelow);
    }

    public void showForCreation() {
        // The pane is shown before the presenter creates the new item, and the header then gets
        // the translated "create" title.
        slidingPane.show(this);
        presenter.createItem();
        flyInHeader.setHeaderTitle(Translations.translate("administration.materialSelectionListTemplate.flyin.header.create"));
    }

    public void showTemplateDetails(MaterialSelectionListTemplateDTO materialSelectionListTemplateDTO) {
        slidingPane.show(this);
        // Only the id is passed, so the presenter fetches the full template itself, while the
        // header uses the name from the list DTO.
        presenter.fetchAndShowItem(materialSelectionListTemplateDTO.getId());
        flyInHeader.setHeaderTitle(materialSelectionListTemplateDTO.getName());
    }

    @Override
    public void hideSlidingPane() {
        // The mapper is cleared through the presenter before the pane is asked to hide.
        this.clearMapper();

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

    @Override
    public ObjectProperty<BranchEntity> branchProperty() {
        // Both bookings properties come from the combined control: the branch from its combo box
        // and the threshold from its numeric field.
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
        // The presenter's mapper is handed to the sliding pane, which holds it until clearMapper
        // runs.
        slidingPane.setMapper(mapper);
    }

    @FXML
    private void onDelete() {
        presenter.deleteItem();
    }

    @FXML
    private void onCancel() {
        // Cancel only asks the pane to hide and, unlike hideSlidingPane, does not clear the mapper
        // first.
        slidingPane.tryHide();
    }

    @FXML
    private void onSave() {
        presenter.saveChanges();
    }

    public BooleanProperty visibleProperty() {
        return root.visibleProperty();
    }

    /**
     * Delegates to the presenter without showing the pane or setting the header, unlike
     * showForCreation.
     */
    public void createItem() {
        presenter.createItem();
    }

    public void clearMapper() {
        presenter.clearMapper();
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

}
