/*
 * Builds a modal dialog for adding extra materials to a subscription and leaves the logic to the
 * injected presenter. The user picks a subscription through a search dialog, and its id goes to
 * the presenter to load details. The presenter reads and writes the number, volume, year,
 * update-number and copies fields through the exposed control properties. Two presenter-owned
 * validators mark invalid fields and, together with an empty-subscription check, keep Save
 * disabled. Save goes to the presenter, which can close the dialog through closeDialog.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.client.administrationclient.receive.presenter.ExtraMaterialsPresenter;
import com.lorrovik.dl.client.administrationclient.receive.presenter.ExtraMaterialsPresenterActions;
import com.lorrovik.dl.client.administrationclient.subscription.controller.SearchSubscriptionDialogController;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionExtraMaterialsParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlSinglePopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ScrollPane;
import javafx.stage.Stage;

/**
 * The FXML at this path supplies the annotated fields, and getRoot exposes its ScrollPane as the
 * component.
 */
@LoadFxml("/fxml/receive/ExtraMaterialsView.fxml")
public class ExtraMaterialsController implements Initializable, FbsComponent<ScrollPane>, ExtraMaterialsPresenter.View {

    @FXML
    private ScrollPane root;
    @FXML
    private LabelControlSinglePopupSelection subscriptionSinglePopupSelection;
    @FXML
    private LabelControlTextField numberLabelControl;
    @FXML
    private LabelControlTextField volumeLabelControl;
    @FXML
    private LabelControlTextField yearLabelControl;
    @FXML
    private LabelControlCheckBox updateNumberLabelControl;
    @FXML
    private LabelControlNumericTextField copiesLabelControl;
    @FXML
    private CancelButton cancelButton;
    @FXML
    private SaveButton saveAndCreateButton;

    @Inject
    private SearchSubscriptionDialogController searchSubscriptionDialogController;
    @Inject
    private ExtraMaterialsPresenterActions presenter;

    /**
     * Created once in initialize around root. Later calls to showDialog reuse the same stage.
     */
    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        stage = new DialogBuilder()
                .component(root)
                .build();
        stage.setTitle(Translations.translate("materialacquisition.extraMaterials.headerTitle"));
        // Runs on every showing, not only the first, so focus returns to root and the presenter's
        // mappers are set up again each time the dialog opens.
        stage.setOnShown(event -> {
            FxUtils.applyFocus(root);
            presenter.initMappers();
        });
        // Both validators get their bindings before the Save binding reads their isValidProperty.
        // All of this happens before the presenter is given this view.
        initializeValidator();
        initializeMaterialsValidator();
        initializeSaveButtonBinding();
        presenter.initialize(this);

        subscriptionSinglePopupSelection.getControl().setToolTip("materialacquisition.subscription.subscriptionpopup.subheading");
        updateNumberLabelControl.getControl().setTooltip(new CustomTooltip(Translations.translate("materialacquisition.extraMaterials.numberInfo.tooltip")));
        updateNumberLabelControl.setLabelTooltip(Translations.translate("materialacquisition.extraMaterials.numberInfo.tooltip"));
    }

    private void initializeSaveButtonBinding() {
        // Save is enabled only when both validators are valid and a subscription has been chosen.
        // For example, valid edition and copy values with an empty subscription field still leave
        // Save disabled.
        this.saveAndCreateButton.disableProperty().bind(
                presenter.getSubscriptionEntityValidator().isValidProperty().not()
                        .or(presenter.getSubscriptionExtraMaterialsValidator().isValidProperty().not())
                        .or(subscriptionSinglePopupSelection.getControl().getTextField().textProperty().isEmpty())
        );
    }

    /**
     * All three fields share the one check SubscriptionEntity::isNextEditionValid, so a failing
     * next edition marks number, volume and year together.
     */
    private void initializeValidator() {
        presenter
                .getSubscriptionEntityValidator()
                .bind(Handlers.defaultErrorHandler(numberLabelControl.getControl()), SubscriptionEntity::isNextEditionValid)
                .bind(Handlers.defaultErrorHandler(volumeLabelControl.getControl()), SubscriptionEntity::isNextEditionValid)
                .bind(Handlers.defaultErrorHandler(yearLabelControl.getControl()), SubscriptionEntity::isNextEditionValid)
        ;
    }

    /**
     * The copies field is bound to the DTO's getNumberOfCopies.
     */
    private void initializeMaterialsValidator() {
        presenter
                .getSubscriptionExtraMaterialsValidator()
                .bind(Handlers.defaultErrorHandler(copiesLabelControl.getControl()), SubscriptionExtraMaterialsParametersDTO::getNumberOfCopies);
    }

    @FXML
    private void onSelectedSubscription() {
        // An empty result, such as from closing the search dialog, changes nothing. Otherwise only
        // the chosen result's id goes to the presenter.
        Optional<SubscriptionSearchResult> subscriptionSearchResult = searchSubscriptionDialogController.showDialog();
        if (subscriptionSearchResult.isPresent()) {
            SubscriptionSearchResult searchResult = subscriptionSearchResult.get();
            presenter.fetchSubscriptionDetails(searchResult.getId());
        }
    }

    @FXML
    private void onCancel() {
        stage.close();
    }

    @FXML
    private void onSave() {
        presenter.onSave();
    }

    /**
     * Blocks the caller until the stage closes, through Cancel or closeDialog.
     */
    public void showDialog() {
        stage.showAndWait();
    }

    @Override
    public ScrollPane getRoot() {
        return root;
    }

    @Override
    public void closeDialog() {
        stage.close();
    }

    /**
     * This getter and those below return the controls' own properties, so the presenter can bind
     * to the live field values or set them.
     */
    @Override
    public StringProperty getNumberLabelControlProperty() {
        return this.numberLabelControl.getControl().textProperty();
    }

    @Override
    public StringProperty getVolumeLabelControlProperty() {
        return this.volumeLabelControl.getControl().textProperty();
    }

    @Override
    public StringProperty getYearLabelControlProperty() {
        return this.yearLabelControl.getControl().textProperty();
    }

    @Override
    public BooleanProperty getUpdateNumberLabelControlProperty() {
        return this.updateNumberLabelControl.getControl().selectedProperty();
    }

    @Override
    public StringProperty getSubscriptionTextLabelControlProperty() {
        return this.subscriptionSinglePopupSelection.getControl().getTextField().textProperty();
    }

    @Override
    public ObjectProperty<Integer> getCopiesControlNumberProperty() {
        return this.copiesLabelControl.getControl().numberProperty();
    }
}
