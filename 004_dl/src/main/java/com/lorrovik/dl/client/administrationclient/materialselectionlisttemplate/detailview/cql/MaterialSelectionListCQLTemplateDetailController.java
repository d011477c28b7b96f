/*
 * Backs the JavaFX fly-in form that edits one CQL material selection list template. It hands its
 * name, description, query, catalog and state controls, plus the save, cancel and delete button
 * states, to the presenter as properties, and the presenter links them to the template through a
 * Mapper. initialize builds the bean validator and then gives itself to the presenter as its View.
 * showForCreation and showTemplateDetails open the sliding pane, ask the presenter for a blank or
 * fetched template, and set the header title. The FXML button handlers pass delete, save and test
 * to the presenter, while cancel only asks the sliding pane to hide.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.detailview.cql;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListTemplate;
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
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;

import jakarta.inject.Inject;

@LoadFxml("/fxml/materialselectionlisttemplate/detailview/MateriaSelectionListCQLTemplateDetailView.fxml")
public class MaterialSelectionListCQLTemplateDetailController implements
        Initializable, MaterialSelectionListCQLTemplateDetailPresenter.View, FbsComponent<NoTabsFlyInTemplate> {

    @Inject
    private MaterialSelectionListCQLTemplateDetailPresenter presenter;

    @Inject
    private SlidingPane slidingPane;

    @FXML
    private NoTabsFlyInTemplate root;

    @FXML
    private LabelControlTextField nameLabelControl;

    @FXML
    private LabelControlTextArea descriptionLabelControl;


    @FXML
    private LabelControlTextArea queryLabelControl;

    @FXML
    private LabelControlTextField catalogLabelControl;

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
     * Built once in initialize. Each binding links one template getter to the error display of its
     * matching control. The presenter reads this binder's validity to decide whether Save is
     * enabled.
     */
    private ValidationBinder<MaterialSelectionListTemplate> validator;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The validator is built before the presenter receives this view, so later getValidator
        // calls from the presenter get a bound binder rather than null.
        initValidator();
        presenter.initialize(this);
    }

    private void initValidator() {
        validator = new BeanValidator<>(MaterialSelectionListTemplate.class);
        validator.bind(Handlers.defaultErrorHandler(descriptionLabelControl.getControl()), MaterialSelectionListTemplate::getDescription);
        validator.bind(Handlers.defaultErrorHandler(nameLabelControl.getControl()), MaterialSelectionListTemplate::getName);
        validator.bind(Handlers.defaultErrorHandler(queryLabelControl.getControl()), MaterialSelectionListTemplate::getCql);
        validator.bind(Handlers.defaultErrorHandler(catalogLabelControl.getControl()), MaterialSelectionListTemplate::getCatalog);
        validator.bind(Handlers.defaultErrorHandler(stateLabelControl.getControl()), MaterialSelectionListTemplate::isEnabled);
    }

    /**
     * The pane is shown first, then the presenter builds an enabled blank template and binds it to
     * the fields. The header gets the translated create title rather than a template name.
     */
    public void showForCreation() {
        slidingPane.show(this);
        presenter.createItem();
        flyInHeader.setHeaderTitle(Translations.translate("administration.materialSelectionListTemplate.flyin.header.create"));
    }

    /**
     * The header takes the DTO's name at once, but the fields are filled only when the presenter's
     * fetch task succeeds with the full template for this id.
     */
    public void showTemplateDetails(MaterialSelectionListTemplateDTO materialSelectionListTemplateDTO) {
        slidingPane.show(this);
        presenter.fetchAndShowItem(materialSelectionListTemplateDTO.getId());
        flyInHeader.setHeaderTitle(materialSelectionListTemplateDTO.getName());
    }

    public void create() {
        presenter.createItem();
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
    public StringProperty queryProperty() {
        return queryLabelControl.textProperty();
    }

    @Override
    public StringProperty catalogProperty() {
        return catalogLabelControl.textProperty();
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
     * The presenter sets this directly from whether the shown template has an id, so new templates
     * hide the delete button.
     */
    @Override
    public BooleanProperty deleteButtonVisibleProperty() {
        return deleteButton.visibleProperty();
    }

    @Override
    public ValidationBinder<MaterialSelectionListTemplate> getValidator() {
        return validator;
    }

    @Override
    public void setSlidingPaneMapper(Mapper<MaterialSelectionListTemplate> mapper) {
        slidingPane.setMapper(mapper);
    }

    /**
     * Called by the presenter after a create or update succeeds. The mapper is rolled back through
     * the presenter before the pane is asked to hide.
     */
    @Override
    public void hideSlidingPane() {
        clearMapper();
        slidingPane.tryHide();
    }

    public BooleanProperty visibleProperty() {
        return root.visibleProperty();
    }

    @FXML
    private void onDelete() {
        presenter.deleteItem();
    }

    /**
     * Only asks the pane to hide. Unlike hideSlidingPane, it does not roll back the mapper itself.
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
     * Runs the template's current query as a test without saving it.
     */
    @FXML
    private void testTemplate() {
        presenter.testTemplate();
    }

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
