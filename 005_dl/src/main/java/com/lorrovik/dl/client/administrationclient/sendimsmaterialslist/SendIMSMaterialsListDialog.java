/*
 * Modal dialog for naming a list of searched materials and sending it to IMS. It builds its stage
 * from the FXML root and hands itself to the presenter as the View. It binds the list name, order
 * type and note controls to the presenter's bean validator, and keeps the add button disabled
 * while validation fails. showDialog stores the search data and result count, sets the count label
 * and blocks until the stage closes. The add button delegates to the presenter, and cancel just
 * closes the dialog.
 */
package com.lorrovik.dl.client.administrationclient.sendimsmaterialslist;

import com.lorrovik.dl.client.administrationclient.search.model.IMSMaterialListSearchData;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsOrderCreateInfo;
import com.lorrovik.dl.materiallogistics.domain.MaterialLogisticsOrderType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

@LoadFxml("/fxml/sendimsmaterialslist/SendIMSMaterialsListDialog.fxml")
public class SendIMSMaterialsListDialog implements Initializable, FbsComponent<VBox>, SendIMSMaterialsListPresenter.View {

    @Inject
    private SendIMSMaterialsListPresenter presenter;

    @FXML
    private VBox root;
    @FXML
    private LabelControlEnumComboBox<MaterialLogisticsOrderType> typeOfListControl;
    @FXML
    private LabelControlTextField listNameControl;
    @FXML
    private LabelControlTextArea noteControl;
    @FXML
    private Button addToListButton;
    @FXML
    private Label materialsToBeAddedLabel;

    private Stage stage;

    private IMSMaterialListSearchData imsMaterialListSearchData;
    private int numberOfMaterialsToBeAdded;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The stage is built first so that closePopUp has a stage to close. initializeMapper reads
        // this view's properties, so the presenter must already hold the view from
        // presenter.initialize when it runs.
        initializeStage();
        presenter.initialize(this);
        initializeBindings();
        presenter.initializeMapper();
    }

    private void initializeStage() {
        stage = new DialogBuilder()
                .component(root)
                .build();
        stage.setTitle(Translations.translate("desk.search.sendToIMSButton"));
    }

    private void initializeBindings() {
        // Each binding routes validation errors for one bean property to the matching control. The
        // list name and note use the default handler on the inner control, and the combo box
        // supplies its own handler.
        presenter.getValidator().bind(Handlers.defaultErrorHandler(listNameControl.getControl()), MaterialLogisticsOrderCreateInfo::getListName);
        presenter.getValidator().bind(typeOfListControl.getErrorHandler(), MaterialLogisticsOrderCreateInfo::getOrderType);
        presenter.getValidator().bind(Handlers.defaultErrorHandler(noteControl.getControl()), MaterialLogisticsOrderCreateInfo::getNote);
        // The button stays disabled as long as the validator reports the bean invalid, and the
        // binding updates as the fields change.
        addToListButton.disableProperty().bind(presenter.getValidator().isValidProperty().not());
    }

    public void showDialog(IMSMaterialListSearchData imsMaterialListSearchData, int resultCount, boolean isCqlMaterialSearch, boolean isAccurate) {
        this.imsMaterialListSearchData = imsMaterialListSearchData;
        this.numberOfMaterialsToBeAdded = resultCount;
        materialsToBeAddedLabel.setText(formatTextForMaterialsToBeAddedLabel(resultCount, isCqlMaterialSearch, isAccurate));
        // showAndWait blocks the caller until the stage is closed, so code after a showDialog call
        // runs only once the dialog is gone.
        stage.showAndWait();
    }

    /**
     * Chooses the label text. Exactly one result uses the single text with no count. Otherwise a
     * CQL search picks the known or unknown count text by isAccurate, and any other search uses
     * the multiple text. Example: resultCount 0 with isCqlMaterialSearch false gives the multiple
     * text with 0.
     */
    private String formatTextForMaterialsToBeAddedLabel(int resultCount, boolean isCqlMaterialSearch, boolean isAccurate) {
        if (resultCount == 1) {
            return Translations.translate("desk.search.sendToImsList.materialsToBeAdded.single");
        } else {
            if (isCqlMaterialSearch) {
                return isAccurate
                        ? Translations.translate("desk.search.sendToImsList.materialsToBeAdded.cqlmaterialSearch.known", resultCount)
                        : Translations.translate("desk.search.sendToImsList.materialsToBeAdded.cqlmaterialSearch.unknown", resultCount);
            }
            return Translations.translate("desk.search.sendToImsList.materialsToBeAdded.multiple", resultCount);
        }
    }

    @Override
    public VBox getRoot() {
        return root;
    }

    @Override
    public void closePopUp() {
        this.stage.close();
    }

    @Override
    public StringProperty getListNameProperty() {
        return listNameControl.textProperty();
    }

    @Override
    public StringProperty getNoteProperty() {
        return noteControl.textProperty();
    }

    @Override
    public ObjectProperty<MaterialLogisticsOrderType> getTypeOfList() {
        return typeOfListControl.selectedItemProperty();
    }

    /**
     * The presenter reads this when sending, and it is null until showDialog has been called.
     */
    @Override
    public IMSMaterialListSearchData getImsMaterialListSearchData() {
        return this.imsMaterialListSearchData;
    }

    @FXML
    private void onCancelDialog() {
        closePopUp();
    }

    @FXML
    private void onAddToList() {
        // This is reached only while the button is enabled, that is, while the validator holds the
        // bean valid.
        presenter.sendMaterialsToIMS();
    }

}
